/*
 * Holds two object references as a serializable value, with equality that compares each field
 * through rp0.g.
 */
package unnamed;

import java.io.Serializable;

public final class Pair implements Serializable {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Pair)) return false;

        final Pair pair = (Pair) o;
        if (!rp0.g(first, pair.first)) return false;
        if (!rp0.g(second, pair.second)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hash is first's hash times 31 plus second's hash, with null counting as 0; for example
        // (null, null) hashes to 0.
        int result = (first != null ? first.hashCode() : 0) * 31;
        return result + (second != null ? second.hashCode() : 0);
    }

    @Override
    public String toString() {
        // A null field prints as "null", e.g. "(1, null)".
        return "(" + first + ", " + second + ")";
    }
}
