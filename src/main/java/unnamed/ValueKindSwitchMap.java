package unnamed;

/**
 * Maps ValueKind ordinals to switch labels: ordinal 1 to 1, 0 to 2, 2 to 3. Any other ordinal
 * stays 0.
 */
public abstract class ValueKindSwitchMap {
    public static final int[] $SwitchMap$unnamed$ValueKind;

    static {
        int[] map = new int[ValueKind.values().length];
        try {
            map[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ValueKind = map;
    }
}
