/*
 * Receiver value with no usable type. Every getType() call throws IllegalStateException, so
 * callers must never ask for one.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/** Placeholder whose type must never be requested. */
public final class NoTypeProvider implements ReceiverValue {
   @Override
   public KotlinType getType() {
      throw new IllegalStateException("This method should not be called");
   }
}
