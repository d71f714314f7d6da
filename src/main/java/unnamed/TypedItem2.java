/*
 * Contract for items that expose a name and a cell type.
 */
package unnamed;

public interface TypedItem2 {
    String getName();

    CellType getType();
}
