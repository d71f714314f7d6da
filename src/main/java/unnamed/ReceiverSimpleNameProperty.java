/*
 * Bound, argument-less Kotlin property reference whose value is the simple class name of the
 * receiver it was created with. getDescriptor is delegated to the reflected callable, which
 * computeReflected obtains through Reflection.property0. The cast there throws ClassCastException
 * if that callable is not a DescriptorCallable.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty0;

public final class ReceiverSimpleNameProperty extends PropertyReference0 implements DescriptorCallable {

    @Override
    public final KProperty0.Getter getDescriptor() {
        return ((DescriptorCallable) getReflected()).getDescriptor();
    }

    @Override
    public final KCallable computeReflected() {
        return Reflection.property0(this);
    }

    @Override
    public final Object get() {
        Object value = this.receiver;
        // A null receiver throws NullPointerException here instead of yielding a name.
        return value.getClass().getSimpleName();
    }

    public ReceiverSimpleNameProperty(Object obj, Class callableClass, String name, String descriptor, int flags) {
        super(obj, callableClass, name, descriptor, flags);
    }
}
