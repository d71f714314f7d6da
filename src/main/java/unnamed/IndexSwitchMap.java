/*
 * Static int table sized by Modes.entries(3), with slot 0 set to 1 and all others 0.
 */
package unnamed;

public abstract class IndexSwitchMap {
    public static final int[] map;

    static {
        int[] iArr = new int[Modes.entries(3).length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        map = iArr;
    }
}
