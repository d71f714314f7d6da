/*
 * Implements canAccess by calling a stored Method reflectively on the accessible object, with the
 * target object as its argument, and returns the Boolean result.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;

public final class MethodAccessChecker extends AccessChecker {
    public final Method method;

    public MethodAccessChecker(Method method) {
        this.method = method;
    }

    @Override
    public final boolean canAccess(Object obj, AccessibleObject obj2) {
        try {
            return (Boolean) this.method.invoke(obj2, obj);
        } catch (Exception th) {
            // Failures from the reflective call, from the Boolean cast or from unboxing a null are
            // passed with their cause to throwRuntimeWithCause; false is returned only if that
            // helper returns.
            ExceptionThrowers.throwRuntimeWithCause("Failed invoking canAccess", th);
            return false;
        }
    }
}
