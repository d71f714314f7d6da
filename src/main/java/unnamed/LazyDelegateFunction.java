/*
 * Acts as a two-argument getter whose invoke resolves the owner's lazily created getter on each
 * call and forwards both receivers to it; the owner also serves as its callable and its property.
 */
package unnamed;

public final class LazyDelegateFunction extends PropertyAccessor implements BiGetter {
    public final TwoReceiverProperty owner;

    public LazyDelegateFunction(TwoReceiverProperty propertyReference) {
        owner = propertyReference;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LazyDelegateFunction) owner.lazyGetter.getValue()).call(obj, obj2);
    }

    @Override
    public final CallableMember getCallable() {
        return owner;
    }

    @Override
    public final PropertyMember getProperty() {
        return owner;
    }
}
