/*
 * Builds the table switches use to map Platform ordinals to case numbers: ordinal 1 to 1, ordinal
 * 0 to 2, ordinal 2 to 3, and any other to 0.
 */
package unnamed;

public abstract class OsSwitchMap {
    public static final int[] $SwitchMap$unnamed$Platform;

    static {
        int[] iArr = new int[Platform.values().length];
        try {
            iArr[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$Platform = iArr;
    }
}
