/*
 * Mutable pair of a float value and the long timestamp that goes with it.
 */
package unnamed;

public final class TimedValue {
    public float value;
    public long timestamp;
}
