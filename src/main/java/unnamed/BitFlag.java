package unnamed;

public final class BitFlag extends BitMaskBase {
    /** Returns whether the bit at {@code shift} is set in {@code mask}. */
    public final Boolean isFlagSet(int mask) {
        // For example, shift 3 tests bit value 8. Java masks the shift to 0..31, so a shift of 35
        // also tests bit 3.
        return (0 != (mask & (1 << shift)));
    }

    public BitFlag(int offset, int mask) {
        super(offset, mask);
    }
}
