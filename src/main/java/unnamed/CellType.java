/*
 * Named cell-kind constants that compare by reference, since equals is not overridden. toString
 * returns the display name given at construction.
 */
package unnamed;

public final class CellType {
    public static final CellType EMPTY = new CellType("Empty");
    public static final CellType LABEL = new CellType("Label");
    public static final CellType NUMBER = new CellType("Number");
    public static final CellType STRING_FORMULA = new CellType("String Formula");
    public final String name;

    public CellType(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
