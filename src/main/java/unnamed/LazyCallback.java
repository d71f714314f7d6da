/*
 * Three-argument callback that forwards each call to the LazyCallback held by its property's lazy
 * value, fetched again on every call, and returns Unit; source and original both report that
 * property.
 */
package unnamed;

public final class LazyCallback extends BaseLambda implements VarargFunction {

    public final LazyProperty property;

    public LazyCallback(LazyProperty lazyProperty) {
        this.property = lazyProperty;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        ((LazyCallback) property.lazyValue.getValue()).call(p1, p2, p3);
        return UnitValue.INSTANCE;
    }

    @Override
    public final ChartSeries getSource() {
        return property;
    }

    @Override
    public final OriginalProvider getOriginal() {
        return property;
    }
}
