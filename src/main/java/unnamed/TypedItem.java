package unnamed;

/**
 * Narrows the inherited getType so that items of this kind report a CellType.
 */
public interface TypedItem extends TypedItem2 {
    @Override
    CellType getType();
}
