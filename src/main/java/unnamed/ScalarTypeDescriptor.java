/*
 * A type descriptor of kind 3 that wraps the annotated type taken from an Errors object, always
 * reports itself nullable, and returns itself unchanged from bindTo.
 */
package unnamed;

public final class ScalarTypeDescriptor extends AbstractTypeDescriptor {

    public final AnnotatedTypeBase type;

    public ScalarTypeDescriptor(Errors type) {
        super();
        this.type = type.getAnnotatedType();
    }

    @Override
    public final int getKind() {
        return 3;
    }

    @Override
    public final boolean isNullable() {
        return true;
    }

    @Override
    public final TypedMember bindTo(TypeRefinement to) {
        return this;
    }

    @Override
    public Annotations getType() {
        return type;
    }
}
