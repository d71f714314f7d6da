/*
 * Mutable longitude, latitude and altitude point that can be copied, compared, hashed, printed as
 * comma-separated values, and written to a Parcel in that field order.
 */
package unnamed;


import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public final class GeoCoordinate implements GeoPoint, Parcelable, Serializable, Cloneable {


    public double longitude;

    public double latitude;

    public double altitude;

    public GeoCoordinate() {
        // 空构造函数
    }

    /**
     * Altitude stays 0.0 with this constructor.
     */
    public GeoCoordinate(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public final Object clone() {
        // Returns a new GeoCoordinate with all three fields copied, without going through
        // Object.clone.
        double longitude = this.longitude;
        double latitude = this.latitude;
        double altitude = this.altitude;
        GeoCoordinate geoCoordinate = new GeoCoordinate();
        geoCoordinate.longitude = longitude;
        geoCoordinate.latitude = latitude;
        geoCoordinate.altitude = altitude;
        return geoCoordinate;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(
            Object other) {
        if (other == null) {
            return false;
        } else {
            if (other == this) {
                return true;
            } else {
                // Only the exact class matches, and the doubles are compared with ==, so 0.0
                // equals -0.0 while a NaN field never matches, even against the same value.
                if (other.getClass() == GeoCoordinate.class) {
                    GeoCoordinate coordinate = (GeoCoordinate) other;
                    if (coordinate.longitude == this.longitude && coordinate.latitude == this.latitude && coordinate.altitude == this.altitude) {
                        return true;
                    }
                }

                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Each coordinate is scaled by 1e-6 and truncated before mixing, so degree-sized values
        // add 0. For example, (116.4, 39.9, 50.7) hashes to (0*17+0)*37+50 = 50; equal objects
        // still hash equally.
        return ((int) (this.longitude * 1.0E-6D) * 17 + (int) (this.latitude * 1.0E-6D)) * 37 + (int) this.altitude;
    }

    @Override
    public final String toString() {
        return this.longitude + "," + this.latitude + "," + this.altitude;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The three doubles are written as longitude, latitude, altitude, and CREATOR must read
        // them back in that order.
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.altitude);
    }

    public static final Parcelable.Creator<GeoCoordinate> CREATOR = new ParcelCreator((byte) 6);
}
