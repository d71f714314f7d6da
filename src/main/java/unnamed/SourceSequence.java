/*
 * Sequence that wraps one source object and, on each iterator() call, builds an iterator from that
 * source according to the kind fixed at construction.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;

public final class SourceSequence implements ItemSequence {
   public final byte kind;
   public final Object source;

   public SourceSequence(Object source, byte kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Iterator iterator() {
      // Kinds: 0 array, 1 Iterable, 2 Function2 builder, 3 stored iterator, 4 SourceIterator, and
      // any other value iterates via this. Kind 3 returns the same iterator each time, so a second
      // pass continues where the first stopped.
      switch(this.kind) {
      case 0:
         return new ArrayIterator((Object[])this.source);
      case 1:
         return ((Iterable)this.source).iterator();
      case 2:
         return SequenceBuilders.buildIterator((Function2)this.source);
      case 3:
         return (Iterator)this.source;
      case 4:
         return new SourceIterator(this.source, (byte)0);
      default:
         return new SequenceIterator(this);
      }
   }
}
