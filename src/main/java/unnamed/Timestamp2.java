/*
 * Mutable holder for a single long time value in milliseconds.
 */
package unnamed;

public final class Timestamp2 {

    public long timeMillis;
}
