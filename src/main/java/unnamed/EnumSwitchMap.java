/*
 * Holds a lookup table built once at class load, translating enum positions into switch case
 * numbers.
 */
package unnamed;

/**
 * 用于记录枚举在switch内部顺序的map
 */
public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$unnamed$MappedEnum;

    static {
        // Slots 0..2 become cases 1..3; any later slot stays 0.
        int[] map = new int[MappedEnum.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$MappedEnum = map;
    }
}
