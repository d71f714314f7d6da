/*
 * A Number that keeps its original string and parses it again on each conversion; equality and
 * hashing use the text, so "1" and "1.0" are not equal.
 */
package unnamed;

import java.math.BigDecimal;

public final class StringNumber extends Number {
    public final String value;

    public StringNumber(String value) {
        this.value = value;
    }

    public final double doubleValue() {
        return Double.parseDouble(value);
    }

    public final boolean equals(Object obj) {
        return this == obj ||
                (obj instanceof StringNumber &&
                        (this.value == ((StringNumber) obj).value ||
                                this.value.equals(((StringNumber) obj).value))
                );
    }

    public final float floatValue() {
        return Float.parseFloat(value);
    }

    public final int hashCode() {
        return value.hashCode();
    }

    /**
     * Tries an int parse, then a long parse truncated to 32 bits ("4294967297" gives 1), then
     * BigDecimal for decimals ("3.9" gives 3).
     */
    public final int intValue() {
        String s = value;
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException igored) {
        }

        try {
            long v = Long.parseLong(s);
            return (int) v;
        } catch (NumberFormatException ignored) {
        }

        // Text that BigDecimal cannot parse throws NumberFormatException here.
        return new BigDecimal(s).intValue();
    }

    /**
     * Uses the same fallback without the int step: "7.5" fails Long.parseLong, and BigDecimal then
     * gives 7.
     */
    public final long longValue() {
        String s = value;
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException ignored) {
        }

        return new BigDecimal(s).longValue();
    }

    public final String toString() {
        return value;
    }
}
