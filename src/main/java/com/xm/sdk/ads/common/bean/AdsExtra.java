/*
 * Parcelable ad extra holding a key and a timeout, plus static helpers that build keys of the form
 * EAI_type_package_ and test whether a key contains one. Parcel data follows the superclass state
 * in one fixed order shared by the Parcel constructor and writeToParcel.
 */
package com.xm.sdk.ads.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import com.my.sxg.core_framework.utils.text.StringUtils;
import com.my.sxg.core_framework.utils.NullCheckUtils;

public class AdsExtra extends Type {
    public static boolean isInvalid(Ads ads) {
        if(NullCheckUtils.isNull(ads)) return true;
        if(NullCheckUtils.isNull(ads.getAdsExtra())) return true;
        return false;
    }

    /**
     * Example: buildKey("banner", "com.a") gives "EAI_banner_com.a_"; the trailing underscore
     * keeps it from matching inside a key built for "com.ab".
     */
    public static String buildKey(String adsType, String adsPackage) {
        return PREFIX + "_" + adsType + "_" + adsPackage + "_";
    }

    public static boolean containsKeyFor(String key, String adsType, String adsPackage) {
        return StringUtils.contains(key, buildKey(adsType, adsPackage));
    }

    /**
     * Appends the elapsed realtime and a number from 100 to 999 (Math.random() * 900 + 100,
     * truncated), e.g. "EAI_banner_com.a_123456_537"; containsKeyFor still matches such keys by
     * their prefix.
     */
    public static String buildUniqueKey(String adsType, String adsPackage) {
        return buildKey(adsType, adsPackage) + SystemClock.elapsedRealtime() + "_" + (long) (Math.random() * 900 + 100);
    }

    private String key;
    /**
     * Default kept until setTimeout or the Parcel constructor replaces it.
     */
    private long timeout = 5000;

    public AdsExtra() {

    }

    /**
     * Reads the superclass part first, then key and timeout, mirroring writeToParcel; the two
     * orders must change together.
     */
    public AdsExtra(Parcel in) {
        super(in);
        this.key = in.readString();
        this.timeout = in.readLong();
    }

    public String getKey() {
        return key;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean containsKey(String adsType, String adsPackage) {
        return containsKeyFor(key, adsType, adsPackage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(key);
        dest.writeLong(timeout);
    }

    public static final Parcelable.Creator<AdsExtra> CREATOR = new Parcelable.Creator<AdsExtra>() {
        @Override
        public AdsExtra createFromParcel(Parcel in) {return new AdsExtra(in);}

        @Override
        public AdsExtra[] newArray(int size) {return new AdsExtra[size];}
    };

    private static final String PREFIX = "EAI";
}
