package unnamed;

/**
 * An Annotated declaration that also exposes its KotlinType.
 */
public interface TypedDeclaration extends Annotated {
   KotlinType getType();
}
