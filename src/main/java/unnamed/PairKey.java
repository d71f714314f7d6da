package unnamed;

import java.io.Serializable;

public final class PairKey implements Serializable {

    public double firstValue;
    public double secondValue;

    public Integer tag;

    public Serializable payload;

    public int count;

    /**
     * count plays no part in equality. payload is compared here but left out of hashCode, which
     * still keeps equal keys hashing alike.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        Class<?> oc = obj != null ? obj.getClass() : null;
        // Requires an exact class match; null is never equal.
        if (!PairKey.class.equals(oc)) return false;

        PairKey other = (PairKey) obj;
        return (firstValue == other.firstValue) && (secondValue == other.secondValue) && kotlin.jvm.internal.Intrinsics.areEqual(tag, other.tag) && kotlin.jvm.internal.Intrinsics.areEqual(payload, other.payload);
    }


    @Override
    public final int hashCode() {
        int h = Double.hashCode(firstValue);
        h = 31 * h + Double.hashCode(secondValue);
        h = 31 * h + (tag != null ? tag : 0);
        return h;
    }
}
