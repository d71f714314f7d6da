/*
 * Serializable value that holds coordinates, an optional icon, a payload and a count, with
 * equality defined by coordinates, icon and payload.
 */
package unnamed;

import java.io.Serializable;

public final class PairKey implements Serializable {

    public double latitude;
    public double longitude;

    public Integer icon;

    public Serializable payload;

    public int count;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        Class<?> oc = obj != null ? obj.getClass() : null;
        if (!PairKey.class.equals(oc)) return false;

        PairKey other = (PairKey) obj;
        return (latitude == other.latitude) && (longitude == other.longitude) && kotlin.jvm.internal.Intrinsics.areEqual(icon, other.icon) && kotlin.jvm.internal.Intrinsics.areEqual(payload, other.payload);
    }


    @Override
    public final int hashCode() {
        // The hash uses only the coordinates and the icon, leaving out payload and count; objects
        // that are equal share those fields, so their hashes still match.
        int h = Double.hashCode(latitude);
        h = 31 * h + Double.hashCode(longitude);
        h = 31 * h + (icon != null ? icon : 0);
        return h;
    }
}
