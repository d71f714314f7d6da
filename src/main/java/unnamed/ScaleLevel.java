/*
 * Ordered levels, each pairing a number with a strict flag. A fixed table of twelve instances is
 * built once, and a comparison decides whether one level covers another.
 */
package unnamed;

public final class ScaleLevel {
    public static final ScaleLevel ZERO = new ScaleLevel(0, false);
    public static final ScaleLevel TWO;
    public static final ScaleLevel FOUR;
    public static final ScaleLevel SIX;
    public static final ScaleLevel NINE_STRICT;
    public static final ScaleLevel[] VALUES;
    public final int level;
    public final boolean strict;

    static {
        // Entries 0 to 10 hold levels whose number equals their index. Index 11 holds a second
        // level 10 that is strict.
        ScaleLevel[] levels = new ScaleLevel[12];
        ScaleLevel one = new ScaleLevel(1, true);
        TWO = new ScaleLevel(2, false);
        ScaleLevel three = new ScaleLevel(3, true);
        FOUR = new ScaleLevel(4, false);
        ScaleLevel five = new ScaleLevel(5, true);
        SIX = new ScaleLevel(6, false);
        ScaleLevel seven = new ScaleLevel(7, true);
        ScaleLevel eight = new ScaleLevel(8, false);
        NINE_STRICT = new ScaleLevel(9, true);
        ScaleLevel ten = new ScaleLevel(10, false);
        ScaleLevel tenStrict = new ScaleLevel(10, true);
        levels[0] = ZERO;
        levels[1] = one;
        levels[2] = TWO;
        levels[3] = three;
        levels[4] = FOUR;
        levels[5] = five;
        levels[6] = SIX;
        levels[7] = seven;
        levels[8] = eight;
        levels[9] = NINE_STRICT;
        levels[10] = ten;
        levels[11] = tenStrict;
        VALUES = levels;
    }

    public ScaleLevel(int level, boolean strict) {
        this.level = level;
        this.strict = strict;
    }

    public final boolean covers(ScaleLevel other) {
        int i = other.level;
        int i2 = this.level;
        // A lower number covers any higher one. Equal numbers cover only when this level is not
        // strict or is exactly NINE_STRICT, compared by identity. For example, TWO covers FOUR;
        // the strict 3 does not cover itself; NINE_STRICT covers any level-9 object.
        return i2 < i || (!this.strict || NINE_STRICT == this) && i2 == i;
    }
}
