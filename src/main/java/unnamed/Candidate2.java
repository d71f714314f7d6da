/*
 * Immutable holder of an int value, a kind string, an adjacency flag and an optional deviation,
 * with field-by-field equality, a matching hash and a readable text form.
 */
package unnamed;

public final class Candidate2 {

    public final Double dev;
    public final boolean adjacent;
    public final String kind;
    public final int value;

    public Candidate2(int value, String kind, boolean adjacent, Double dev) {
        this.value = value;
        this.kind = kind;
        this.adjacent = adjacent;
        this.dev = dev;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;

        if (this != other) {
            if (other instanceof Candidate2) {

                Candidate2 candidate = (Candidate2)other;

                // All four fields must match; dev is compared in a null-aware way, so two null
                // deviations count as equal, while kind is compared with its own equals.
                if (this.value == candidate.value && this.kind.equals(candidate.kind) && this.adjacent == candidate.adjacent && kotlin.jvm.internal.Intrinsics.areEqual(this.dev, candidate.dev)) {
                    result = true;
                    return result;
                }
            }
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with the usual 31 multiplier in the order value, kind, adjacent, dev. A
        // null dev adds 0, which agrees with equals treating two null devs as equal.
        int hashCode = ((Integer.hashCode(this.value) * 31 + kind.hashCode()) * 31 + Boolean.hashCode(adjacent)) * 31;
        Double doubleValue = dev;
        int result = hashCode + (doubleValue != null ? doubleValue.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "Candidate(value=" + this.value + ", kind=" + this.kind + ", adjacent=" + this.adjacent + ", dev=" + this.dev + ")";
    }
}
