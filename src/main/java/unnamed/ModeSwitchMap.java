/*
 * Ordinal 2 maps to label 1, ordinal 1 to 2 and ordinal 0 to 3; any other ordinal reads 0.
 */
package unnamed;

// Maps enum ordinals to switch labels
public abstract class ModeSwitchMap {
    public static final int[] map = new int[EnumSupport.values(3).length];

    static {
        try {
            map[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[0] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
