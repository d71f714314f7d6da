/*
 * Defines three single-bit flag constants (1, 2 and 4), which can be OR-combined, plus
 * per-instance enabled, mode and count fields.
 */
package unnamed;

public final class BitFlags {
    public static final int flagHigh;
    public static final int flagLow;
    public static final int flagMid;
    public boolean enabled;
    public int mode;
    public int count;

    static {
        // Runs before the flag constants are assigned.
        StaticInit.ensure();

        flagLow = 1 << 0;
        flagMid = 1 << 1;
        flagHigh = 1 << 2;
    }
}
