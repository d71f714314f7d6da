/*
 * Decorates a TypeDescriptor so that a MutableStateFlow is described by the shape of the value it
 * holds: nullability, elements, element names, optional flags and kind all come from the delegate.
 * Only the serial name differs, fixed to the MutableStateFlow class name whatever the delegate is.
 */
package unnamed;

public final class MutableStateFlowWrapper implements TypeDescriptor {
    public final TypeDescriptor delegate;

    public MutableStateFlowWrapper(TypeDescriptor delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean isNullable() {
        return this.delegate.isNullable();
    }

    @Override
    public final int elementsCount() {
        return this.delegate.elementsCount();
    }

    @Override
    public final String getElementName(int i) {
        return this.delegate.getElementName(i);
    }

    @Override
    public final TypeDescriptor getElementDescriptor(int i) {
        return this.delegate.getElementDescriptor(i);
    }

    @Override
    public final String getSerialName() {
        return "kotlinx.coroutines.flow.MutableStateFlow";
    }

    @Override
    public final boolean isElementOptional(int i) {
        return this.delegate.isElementOptional(i);
    }

    @Override
    public final ReflectionSupport getKind() {
        return this.delegate.getKind();
    }
}
