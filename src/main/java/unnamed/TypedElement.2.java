package unnamed;

/**
 * Narrows the inherited getType result to Annotations.
 */
public interface TypedElement extends Typed {
    @Override
    Annotations getType();
}
