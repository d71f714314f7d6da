/*
 * Mutable holder for three ints, each zero until assigned.
 */
package unnamed;

public final class IndexTriple {

    public int first;

    public int second;

    public int third;

    public IndexTriple() {
    }

}
