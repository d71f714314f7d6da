/*
 * Carries a dirty flag and a back-reference to a cell; CellRecord.resolveFormat checks the flag on
 * the holder stored in its pendingState field.
 */
package unnamed;

public final class FormatHolder {
  public static final WarningLogger logger =
    BoxRegistry.a();
    public boolean dirty;
    public CellRecord cell;

    static {
        Object sharedEntry = sm0.c;
        int defaultValue = aw.a;
        new sm0((byte) 2);
        new sm0((byte) 2);
        new sm0((byte) 2);
        new sm0((byte) 2);
        new sm0((byte) 2);
        new sm0((byte) 2);
        new sm0((byte) 2);
        new sm0((byte) 2);
    }
}
