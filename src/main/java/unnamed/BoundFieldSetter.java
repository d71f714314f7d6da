/*
 * Writes a reflected field on the receiver fixed at construction, using a value picked from the
 * call's arguments, after the arguments are passed to b.
 */
package unnamed;

import java.lang.reflect.Field;

public final class BoundFieldSetter extends xj implements pg {

    public final Object receiver;

    public BoundFieldSetter(Field member, boolean isAccessible, Object receiver) {
        super(member, isAccessible, false);
        this.receiver = receiver;
    }

    @Override
    public Object call(Object[] args) throws IllegalAccessException {
        b(args);
        // the last argument is the value to assign
        ((Field) a).set(receiver, q6.y(args));
        return ch2.a;
    }
}
