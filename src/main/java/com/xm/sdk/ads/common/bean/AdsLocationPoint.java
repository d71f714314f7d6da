/*
 * Parcelable holder for a location's latitude, longitude, altitude and accuracy as floats.
 */
package com.xm.sdk.ads.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AdsLocationPoint implements Parcelable {
    /**
     * All four values default to 0 when the no-argument constructor is used.
     */
    private float latitude;
    private float longitude;
    private float altitude;
    private float accuracy;

    public AdsLocationPoint() {

    }

    /**
     * Reads the four floats in the order writeToParcel writes them; reordering one side without
     * the other swaps the values.
     */
    public AdsLocationPoint(Parcel in) {
        this.latitude = in.readFloat();
        this.longitude = in.readFloat();
        this.altitude = in.readFloat();
        this.accuracy = in.readFloat();
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getAltitude() {
        return altitude;
    }

    public void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.latitude);
        dest.writeFloat(this.longitude);
        dest.writeFloat(this.altitude);
        dest.writeFloat(this.accuracy);
    }

    /**
     * Lets Parcel and Intent extras rebuild instances through the Parcel constructor.
     */
    public static final Creator<AdsLocationPoint> CREATOR = new Creator<AdsLocationPoint>() {
        @Override
        public AdsLocationPoint createFromParcel(Parcel in) {return new AdsLocationPoint(in);}

        @Override
        public AdsLocationPoint[] newArray(int size) {return new AdsLocationPoint[size];}
    };
}
