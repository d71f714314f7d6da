/*
 * Calls the wrapped method reflectively with a null receiver, after args pass a null check and
 * CornerTreatmentFactory.checkArguments.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInvoker2 extends ReflectiveCaller {
    public MethodInvoker2(Method method, boolean isStatic, int firstParamIndex) {
        super(method, isStatic, firstParamIndex);
    }

    @Override
    public Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
        // getClass() throws NullPointerException when args is null.
        args.getClass();
        CornerTreatmentFactory.checkArguments(this, args);
        Object instance = null;
        return invokeMethod(instance, args);
    }
}
