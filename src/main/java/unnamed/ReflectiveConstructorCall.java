/*
 * Invokes a reflected constructor with the given arguments. It null-checks the array, validates
 * the arguments against this caller through a shared check, then passes a copy of the array to
 * newInstance; failures from the constructor surface as InvocationTargetException.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.Arrays;

public final class ReflectiveConstructorCall extends ReflectiveCaller {

    public ReflectiveConstructorCall(Member member, Type returnType, Class instanceClass, Type[] parameterTypes) {
        super(member, returnType, instanceClass, parameterTypes);
    }

    @Override
    public Object call(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException {
        args.getClass();
        CornerTreatmentFactory.checkArguments(this, args);
        Constructor constructor = (Constructor)this.member;
        Object copy = Arrays.copyOf(args, args.length);
        return constructor.newInstance(((Object[])copy));
    }
}
