/*
 * Adapts a ReflectProperty into a function reference. invoke reads the property's getter value,
 * casts it to FunctionRefImpl and calls it with the argument. getFunction and getProperty both
 * return the same wrapped property.
 */
package unnamed;

public final class FunctionRefImpl extends FunctionReferenceBase implements FunctionReferenceLike {
    public final ReflectProperty property;

    public FunctionRefImpl(ReflectProperty property) {
        this.property = property;
    }

    @Override
    public final Object invoke(Object obj) {
        return ((FunctionRefImpl) property.getter.getValue()).call(obj);
    }

    @Override
    public final KPropertyLike getFunction() {
        return property;
    }

    @Override
    public final KPropertyImplLike getProperty() {
        return property;
    }
}
