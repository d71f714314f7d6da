/*
 * Pairs a record index with a server warning as a value, so equal pairs collapse in sets and map
 * keys.
 */
package unnamed;

/**
 * A server warning matched to the record at index in the local record list.
 */
public final class TypoMatch {
    public final int index;
    public final Warning warning;

    public TypoMatch(int index, Warning warning) {
        this.index = index;
        this.warning = warning;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TypoMatch)) return false;
        TypoMatch other = (TypoMatch) o;
        // warning must be non-null, because both equals and hashCode call methods on it.
        return index == other.index && warning.equals(other.warning);
    }

    @Override
    public int hashCode() {
        // Example: index 2 contributes 62 to the hash.
        return index * 31 + warning.hashCode();
    }

    @Override
    public String toString() {
        return "TypoMatch(index=" + index + ", warning=" + warning + ")";
    }
}
