/*
 * Immutable pair of an int index and an arbitrary, possibly null value, with value-based equality,
 * hashing and text form.
 */
package unnamed;

public final class IndexedValue {
    public final int index;
    public final Object value;

    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexedValue)) {
            return false;
        }
        IndexedValue indexedValue = (IndexedValue) obj;
        if (this.index != indexedValue.index || !Intrinsics.areEqual(this.value, indexedValue.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The index is weighted by 31 and the value's hash is added, with null counting as 0. For
        // example, index 2 with a null value hashes to 62.
        int hashCode = Integer.hashCode(this.index) * 31;
        Object obj = this.value;
        return hashCode + (obj == null ? 0 : obj.hashCode());
    }

    @Override
    public final String toString() {
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ')';
    }
}
