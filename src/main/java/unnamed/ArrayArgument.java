/*
 * An Argument holding an array of raw values. toValueList wraps each value, in order, into a typed
 * Argument.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

public final class ArrayArgument extends Argument {
   public final Object[] values;

   public ArrayArgument(Identifier name, Object[] values) {
      super(name);
      this.values = values;
   }

   public final ArrayList toValueList() {
      Object[] values = this.values;
      int count = values.length;
      ArrayList result = new ArrayList(count);

      for(int index = 0; index < count; ++index) {
         Object value = values[index];
         // getClass throws on a null element, so the array must not hold nulls.
         Class valueClass = value.getClass();
         List types = ArgumentTypes.types;
         Object argument;
         // The checks run in this order: enum, annotation, Object[], Class, then plain value. A
         // nested Object[] becomes another ArrayArgument that is not expanded here. A primitive
         // array such as int[] is not an Object[], so it ends up in a ValueArgument.
         if (Enum.class.isAssignableFrom(valueClass)) {
            // Element arguments are always built with a null name.
            argument = new EnumArgument((Identifier)null, (Enum)value);
         } else if (value instanceof Annotation) {
            argument = new AnnotationArgument((Identifier)null, (Annotation)value);
         } else if (value instanceof Object[]) {
            argument = new ArrayArgument((Identifier)null, (Object[])value);
         } else if (value instanceof Class) {
            argument = new ClassArgument((Identifier)null, (Class)value);
         } else {
            argument = new ValueArgument((Identifier)null, value);
         }

         result.add(argument);
      }

      return result;
   }
}
