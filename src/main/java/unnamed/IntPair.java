/*
 * Abstract holder for two mutable public ints, first and second.
 */
package unnamed;

public abstract class IntPair {
    public int first;
    public int second;
}
