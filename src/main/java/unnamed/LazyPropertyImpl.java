/*
 * Reflected property whose descriptor is built lazily by a LazyInitializer in PUBLICATION mode.
 * Concurrent first reads may each run the initializer, but all of them get one published value.
 */
package unnamed;

public final class LazyPropertyImpl extends ReflectProperty implements ReflectPropertyLike {
    public final kotlin.Lazy lazyValue;

    public LazyPropertyImpl(ReflectBase base, String proto, String name, Object obj) {
        super(base, proto, name, obj);
        lazyValue = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new LazyInitializer(this, (byte) 19));
    }

    @Override
    public final ReflectDescriptor resolveDescriptor() {
        // The lazy value is cast to PropertySetter. Both constructors create the same initializer,
        // so either one resolves the descriptor the same way.
        return (PropertySetter) lazyValue.getValue();
    }

    public LazyPropertyImpl(ReflectBase base, ProtoHolder holder) {
        super(base, holder);
        lazyValue = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new LazyInitializer(this, (byte) 19));
    }
}
