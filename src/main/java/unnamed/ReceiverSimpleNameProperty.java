package unnamed;

public final class ReceiverSimpleNameProperty extends SyntheticPropertyReference implements DescriptorCallable {

    @Override
    public final Descriptor getDescriptor() {
        // Requires the reflected callable to implement DescriptorCallable.
        return ((DescriptorCallable) getReflected()).getDescriptor();
    }

    @Override
    public final CallableMember computeReflected() {
        return ImplLoader.IMPL.reflectOn(this);
    }

    /**
     * Returns the simple name of the receiver's runtime class; a null receiver throws
     * NullPointerException.
     */
    @Override
    public final Object invoke() {
        Object value = this.receiver;
        return value.getClass().getSimpleName();
    }

    public ReceiverSimpleNameProperty(Object obj, Class callableClass, String name, String descriptor, int flags) {
        super(obj, callableClass, name, descriptor, flags);
    }
}
