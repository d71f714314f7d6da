/*
 * Wraps a type bound with warning annotations and keeps those annotations attached as the type is
 * transformed. Refining through a type context ignores the context and rebuilds the wrapper around
 * the same delegate. Substitution and nullability changes go to the delegate first, and the result
 * is passed with the annotations to TypeEnhancementUtils.substituteTypeInternal. withDelegate
 * swaps the wrapped bound but keeps the annotations.
 */
package unnamed;


import java.util.Objects;

public final class EnhancedWarningsType extends DelegatingType implements EnhancedTypeMarker {

    public final Annotations annotations;
    public final TypeBound delegate;

    public EnhancedWarningsType(TypeBound delegate, Annotations annotations) {
        this.delegate = delegate;
        this.annotations = annotations;
    }

    @Override
    public final Annotations getAnnotations() {
        return this.annotations;
    }

    @Override
    public final TypeResult getDelegate() {
        return this.delegate;
    }

    @Override
    public final EnhancedWarningsType refine(TypeContext typeContext) {
        // requireNonNull throws NullPointerException when annotations is null, so refining a
        // wrapper built without annotations fails.
        return new EnhancedWarningsType(this.delegate, Objects.requireNonNull(this.annotations));
    }

    @Override
    public final TypeBound refineAsDelegate(TypeContext typeContext) {
        return refine(typeContext);
    }

    @Override
    public final TypeResult refineTypeWith(TypeSubstitution typeSubstitution) {
        return refineType(typeSubstitution);
    }

    @Override
    public final TypeBound refineType(TypeSubstitution typeSubstitution) {
        return (TypeBound) TypeEnhancementUtils.substituteTypeInternal(this.delegate.refineType(typeSubstitution), this.annotations);
    }

    @Override
    public final TypeBound getUnderlying() {
        return this.delegate;
    }

    @Override
    public final DelegatingType withDelegate(TypeBound typeBound) {
        return new EnhancedWarningsType(typeBound, this.annotations);
    }

    @Override
    public final TypeBound withNullability(boolean z) {
        // Nullability is applied both to the delegate and to the annotations' default type, so the
        // two stay in step.
        return (TypeBound) TypeEnhancementUtils.substituteTypeInternal(this.delegate.withNullability(z), this.annotations.getDefaultType().toNullability(z));
    }

    @Override
    public final String toString() {
        return "[@EnhancedForWarnings(" + this.annotations + ")] " + this.delegate;
    }

    @Override
    public final TypeResult refineWith(TypeContext typeContext) {
        return refine(typeContext);
    }
}
