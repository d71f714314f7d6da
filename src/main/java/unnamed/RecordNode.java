package unnamed;

/**
 * Identifies one fuel record inside a server warning: its time in milliseconds, its odometer
 * value and its kind (the record's replenish type), plus an optional extra attribute that tells
 * apart records sharing those three.
 */
public final class RecordNode {
    public final long time;
    public final double value;
    public final Integer kind;
    public final String attributeKey;
    public final String attributeValue;

    public RecordNode(long time, double value, Integer kind, String attributeKey, String attributeValue) {
        this.time = time;
        this.value = value;
        this.kind = kind;
        this.attributeKey = attributeKey;
        this.attributeValue = attributeValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RecordNode)) return false;
        RecordNode other = (RecordNode) o;
        return time == other.time && Double.compare(value, other.value) == 0
                && java.util.Objects.equals(kind, other.kind)
                && java.util.Objects.equals(attributeKey, other.attributeKey)
                && java.util.Objects.equals(attributeValue, other.attributeValue);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(time, value, kind, attributeKey, attributeValue);
    }

    @Override
    public String toString() {
        return "RecordNode(time=" + time + ", value=" + value + ", kind=" + kind + ", attributeKey=" + attributeKey + ", attributeValue=" + attributeValue + ")";
    }
}
