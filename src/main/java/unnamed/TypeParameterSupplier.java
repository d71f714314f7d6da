/*
 * Defers lookup of one declared type parameter of a class descriptor. Each invoke reads the
 * owner's current declared type parameter list at the stored index and returns that entry as a
 * TypeParameterDescriptor.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class TypeParameterSupplier extends Lambda implements Function0 {
   public final ClassDescriptor owner;
   public final int index;

   public TypeParameterSupplier(ClassDescriptor owner, int index) {
      super(0);
      this.owner = owner;
      this.index = index;
   }

   @Override
   public final Object invoke() {
      Object parameter = this.owner.getDeclaredTypeParameters().get(this.index);
      return (TypeParameterDescriptor)parameter;
   }
}
