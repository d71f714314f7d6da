/*
 * Ordered levels 0 to 10, each marked exact or not, with five named constants and a table of
 * twelve instances. Comparison goes through covers on the byte level.
 */
package unnamed;

public final class ScopeLevel {

    public static final ScopeLevel EMPTY;
    public static final ScopeLevel HIGH;
    public static final ScopeLevel LOW;
    public static final ScopeLevel MAX;
    public static final ScopeLevel MEDIUM;
    /**
     * Index i holds level i for 0 to 9, and indices 10 and 11 both hold level 10, first non-exact
     * and then exact.
     */
    public static final ScopeLevel[] values;
    public final boolean exact;
    public final byte level;

    static {
        ScopeLevel scopeLevel = new ScopeLevel(0, false);
        EMPTY = scopeLevel;
        ScopeLevel scopeLevel2 = new ScopeLevel(2, false);
        LOW = scopeLevel2;
        ScopeLevel scopeLevel3 = new ScopeLevel(4, false);
        MEDIUM = scopeLevel3;
        ScopeLevel scopeLevel4 = new ScopeLevel(6, false);
        HIGH = scopeLevel4;
        ScopeLevel scopeLevel5 = new ScopeLevel(9, true);
        MAX = scopeLevel5;
        values = new ScopeLevel[]{
                scopeLevel, new ScopeLevel(1, true), scopeLevel2, new ScopeLevel(3, true), scopeLevel3, new ScopeLevel(5, true), scopeLevel4, new ScopeLevel(7, true),
                new ScopeLevel(8, false), scopeLevel5, new ScopeLevel(10, false), new ScopeLevel(10, true)};
    }

    public ScopeLevel(int i, boolean z) {
        this.level = (byte) i;
        this.exact = z;
    }

    /**
     * A strictly lower level covers: LOW (2) covers MEDIUM (4), but MEDIUM does not cover LOW. LOW
     * also covers LOW, while the exact level 1 does not cover another level 1.
     */
    public final boolean covers(ScopeLevel scopeLevel) {
        byte b = scopeLevel.level;
        byte b2 = this.level;
        if (b2 < b) {
            return true;
        }
        // On an equal level, exact levels other than MAX do not cover.
        return (!this.exact || MAX == this) && b2 == b;
    }
}
