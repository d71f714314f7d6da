package unnamed;

/**
 * Narrows the inherited getType to return a ValueType.
 */
public interface TypedElement3 extends Typed {
    @Override
    ValueType getType();
}
