/*
 * Immutable value describing a warning of a given kind about a record, with optional neighbouring
 * records prev and next, an optional Integer suggestion and a breaksOrder flag. Equality and
 * hashing cover all six fields, so two warnings match only when every field matches. kind and
 * record are dereferenced directly in equals and hashCode and must be non-null; the other
 * reference fields may be null.
 */
package unnamed;

public final class Warning {
    public final Integer suggestion;
    public final RecordNode record;
    public final RecordNode prev;
    public final RecordNode next;
    public final String kind;
    public final boolean breaksOrder;

    public Warning(String str, RecordNode record, RecordNode record2, RecordNode record3, Integer num, boolean z) {
        this.kind = str;
        this.record = record;
        this.prev = record2;
        this.next = record3;
        this.suggestion = num;
        this.breaksOrder = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Warning)) {
            return false;
        }
        Warning warning = (Warning) obj;
        // Intrinsics.areEqual treats two nulls as equal, which the nullable prev, next and
        // suggestion need; kind and record use plain equals.
        return this.kind.equals(warning.kind) && this.record.equals(warning.record) && kotlin.jvm.internal.Intrinsics.areEqual(this.prev, warning.prev) && kotlin.jvm.internal.Intrinsics.areEqual(this.next, warning.next) && kotlin.jvm.internal.Intrinsics.areEqual(this.suggestion, warning.suggestion) && this.breaksOrder == warning.breaksOrder;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with a factor of 31 and a null contributes 0, so warnings that
        // equals calls equal get equal hashes.
        int hashCode = ((this.kind.hashCode() * 31) + this.record.hashCode()) * 31;
        RecordNode record = this.prev;
        int hashCode2 = (hashCode + (record != null ? record.hashCode() : 0)) * 31;
        RecordNode record2 = this.next;
        int hashCode3 = (hashCode2 + (record2 != null ? record2.hashCode() : 0)) * 31;
        Integer num = this.suggestion;
        return ((hashCode3 + (num != null ? num.hashCode() : 0)) * 31) + Boolean.hashCode(this.breaksOrder);
    }

    @Override
    public final String toString() {
        // Lists the fields by name, with an absent neighbour or suggestion printed as null.
        return "Warning(kind=" + this.kind + ", record=" + this.record + ", prev=" + this.prev + ", next=" + this.next + ", suggestion=" + this.suggestion + ", breaksOrder=" + this.breaksOrder + ')';
    }
}
