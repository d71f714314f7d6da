package unnamed;

/**
 * Narrows the inherited getType to return a ValueType.
 */
public interface TypedElement extends Typed {
    @Override
    ValueType getType();
}
