/*
 * Calls a reflected method whose receiver comes as the first element of the argument array. It
 * checks the arguments and the receiver, then passes the remaining elements on. For example, [obj,
 * a, b] gives the receiver obj and the arguments [a, b].
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveCall extends MethodCaller
{
    @Override
    public Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
        // A null array throws NullPointerException here.
        args.getClass();
        CornerTreatmentFactory.checkArguments(this, args);
        final int length = args.length;
        super.checkReceiver(ArrayUtils.first(args));
        // The first argument is the receiver; the rest are passed on
        Object[] rest;
        if (length <= 1) {
            rest = new Object[0];
        }
        else {
            rest = ArrayUtils.copyOfRange(args, 1, args.length);
        }
        // callMethod is given null and only the trailing arguments. The receiver has already been
        // checked through checkReceiver.
        return super.callMethod(null, rest);
    }

    public ReflectiveCall(Method method, boolean flag, int count) {
        super(method, flag, count);
    }
}
