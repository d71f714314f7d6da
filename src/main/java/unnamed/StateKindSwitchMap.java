/*
 * Ordinal 1 maps to label 1 and ordinal 2 to label 2; every other ordinal, 0 included, keeps 0.
 */
package unnamed;

// Maps StateKind ordinals to switch labels
public abstract class StateKindSwitchMap {
    public static final int[] $SwitchMap$unnamed$StateKind;

    static {
        int[] map = new int[StateKind.values().length];
        try {
            map[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$StateKind = map;
    }
}
