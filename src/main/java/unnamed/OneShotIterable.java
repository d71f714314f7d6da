package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

public final class OneShotIterable implements Sequence {
   public final AtomicReference<Sequence> source;

   public OneShotIterable(Sequence sequence) {
      this.source = new AtomicReference<>(sequence);
   }

   @Override
   public final Iterator iterator() {
      // getAndSet(null) hands the source to exactly one caller, even across threads. Every later
      // call throws IllegalStateException.
      Sequence sequence = this.source.getAndSet(null);
      if (sequence != null) {
         return sequence.iterator();
      } else {
         Intrinsics.throwIllegalState("This sequence can be consumed only once.");
         return null;
      }
   }
}
