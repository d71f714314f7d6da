/*
 * Wraps a type parameter for reuse in another declaration. Every property is read from the wrapped
 * original except the containing declaration, which is its own, and the index, which is shifted by
 * indexOffset. toString marks the copy, and getContainer and getOriginal both resolve through the
 * wrapped parameter's own original.
 */
package unnamed;


import java.util.List;

public final class InnerTypeParameterCopy implements PrimitiveType {

    public final PrimitiveType original;
    public final Content containingDeclaration;
    public final int indexOffset;

    public InnerTypeParameterCopy(PrimitiveType original, Content containingDeclaration, int indexOffset) {
        this.original = original;
        this.containingDeclaration = containingDeclaration;
        this.indexOffset = indexOffset;
    }

    @Override
    public final TypeVariance getVariance() {
        return this.original.getVariance();
    }

    @Override
    public final boolean isReified() {
        return this.original.isReified();
    }

    @Override
    public final TypeBound getBound() {
        return this.original.getBound();
    }

    @Override
    public final Object accept(DescriptorVisitor visitor, Object data) {
        return this.original.accept(visitor, data);
    }

    @Override
    public final Content getContainingDeclaration() {
        return this.containingDeclaration;
    }

    @Override
    public final SetLike getAnnotations() {
        return this.original.getAnnotations();
    }

    @Override
    public final int getIndex() {
        // The index is the original's index shifted by the offset: an original at index 1 with
        // offset 2 reports 3.
        return this.original.getIndex() + this.indexOffset;
    }

    @Override
    public final Identifier getName() {
        return this.original.getName();
    }

    @Override
    public final AdConstants getSource() {
        return this.original.getSource();
    }

    @Override
    public final List getUpperBounds() {
        return this.original.getUpperBounds();
    }

    @Override
    public final TypeConstructorRef getConstructor() {
        return this.original.getConstructor();
    }

    @Override
    public final boolean isMarkedNullable() {
        return this.original.isMarkedNullable();
    }

    @Override
    public final int getDepth() {
        return this.original.getDepth();
    }

    /**
     * The suffix makes a copy easy to tell apart from its original in output.
     */
    @Override
    public final String toString() {
        return this.original + "[inner-copy]";
    }

    /**
     * The container is taken from the original's original, not from containingDeclaration.
     */
    @Override
    public final Content getContainer() {
        return this.original.getOriginal();
    }

    /**
     * This delegates to the wrapped parameter's getOriginal, so callers never get this copy back
     * as the original.
     */
    @Override
    public final PrimitiveType getOriginal() {
        return this.original.getOriginal();
    }
}
