/*
 * A span given as start and length. toBounds builds bounds from the end position, so start 3 with
 * length 4 gives 7. initialBounds builds bounds from 0.
 */
package unnamed;

public abstract class SpanRange {
    public final int length;
    public final int start;

    /**
     * The first argument is the start and the second is the length.
     */
    public SpanRange(int i, int i2) {
        this.start = i;
        this.length = i2;
    }

    public static SpanBounds toBounds(SpanRange range) {
        return new SpanBounds(range.start + range.length, 1);
    }

    public static SpanBounds initialBounds() {
        return new SpanBounds(0, 1);
    }
}
