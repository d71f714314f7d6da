package unnamed;

public abstract class NumberConversions {

    /**
     * Converts a long to an int, capping values above Integer.MAX_VALUE
     *
     * @param d The long to convert
     * @return The int converted from the long
     */
    public static final int saturatedToInt(long d) {
        // Only the upper bound is capped: 3000000000L becomes 2147483647.
        return d > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) d;
    }

}
