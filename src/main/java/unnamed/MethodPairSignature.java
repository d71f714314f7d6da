/*
 * Holds a getter and setter method pair. Its tag is the getter's method signature, so the setter
 * does not affect it.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodPairSignature extends PayResultUtils {
   public final Method getter;
   public final Method setter;

   public MethodPairSignature(Method getter, Method setter) {
      this.getter = getter;
      this.setter = setter;
   }

   @Override
   public final String getTag() {
      return OverridingUtil.methodSignature(this.getter);
   }
}
