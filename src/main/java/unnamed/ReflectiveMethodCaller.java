/*
 * Invokes a Method on a receiver fixed at construction. call checks the argument array through
 * CallerChecks, then passes the receiver and the arguments to callMethod, so callers supply only
 * the method's arguments.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveMethodCaller extends MethodCallerBase implements InvocationCaller {
    public final Object receiver;

    public ReflectiveMethodCaller(Object obj, Method method) {
        super(method, false, 4);
        this.receiver = obj;
    }

    @Override
    public Object call(Object[] objArr) throws IllegalAccessException, InvocationTargetException {
        CallerChecks.checkArguments(this, objArr);
        return callMethod(this.receiver, objArr);
    }
}
