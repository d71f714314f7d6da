/*
 * Invokes a reflected method with the first argument as the receiver and the rest as call
 * arguments: [obj, a, b] calls invokeMethod(obj, [a, b]), and [obj] passes an empty array.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInvoker extends MethodBase {
    @Override
    public Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
        args.getClass();
        CornerTreatmentFactory.validate(this, args);
        Object obj = args[0];
        return invokeMethod(obj, args.length <= 1 ? new Object[0] : ArrayUtils.copyOfRange(args, 1, args.length));
    }

    public MethodInvoker(Method method, boolean requiresInstance, int flags) {
        super(method, requiresInstance, flags);
    }
}
