/*
 * Parcelable record that ties one download to its config, the ad it came from, its URL, id, tag
 * and package name. The nested config and ad are written as parcelables and read back with their
 * own classes' loaders. The Parcel constructor must read the fields in the order writeToParcel
 * writes them. APK_EXTENSION is the suffix that DownLoadReceiver checks on the config's file name
 * to decide whether to install.
 */
package com.xm.sdk.ads.common.download.system.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.xm.sdk.ads.common.bean.Ads;
import com.xm.sdk.ads.common.download.system.SystemFileDownloadConfig;

public class Download implements Parcelable {
    public static final Creator<Download> CREATOR = new Creator<Download>() {
        @Override
        public Download createFromParcel(Parcel source) {
            return new Download(source);
        }

        @Override
        public Download[] newArray(int size) {
            return new Download[size];
        }
    };
    /**
     * Suffix matched against a config's file name: "app.apk" matches, "app.zip" does not.
     */
    public static final CharSequence APK_EXTENSION = ".apk";
    private SystemFileDownloadConfig config;
    private Ads ads;
    private String downloadUrl;
    /**
     * Held as a string; DownLoadReceiver looks records up by the system download id turned into a
     * string.
     */
    private String downloadId;
    private String downloadTag;
    private String packageName;

    public Download() {
    }

    /**
     * Each nested parcelable is read with its own class's loader so its class can be resolved. A
     * null written for config or ads reads back as null.
     */
    public Download(Parcel source) {
        config = source.readParcelable(SystemFileDownloadConfig.class.getClassLoader());
        ads = source.readParcelable(Ads.class.getClassLoader());
        downloadUrl = source.readString();
        downloadId = source.readString();
        downloadTag = source.readString();
        packageName = source.readString();
    }

    public Ads getAds() {
        return ads;
    }

    public void setAds(Ads ads) {
        this.ads = ads;
    }

    public void setConfig(SystemFileDownloadConfig config) {
        this.config = config;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public SystemFileDownloadConfig getConfig() {
        return config;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadTag(String tag) {
        this.downloadTag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDownloadTag() {
        return downloadTag;
    }

    /**
     * The nested config and ad appear through their own toString output.
     */
    @Override
    public String toString() {
        return "Download{" +
                "systemFileDownloadConfig=" + config +
                ", ads=" + ads +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", downloadId='" + downloadId + '\'' +
                ", downloadTag='" + downloadTag + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested values are written before the strings, matching the constructor's read order; a
        // null config or ad is written as a null marker.
        dest.writeParcelable(config, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(ads, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(downloadUrl);
        dest.writeString(downloadId);
        dest.writeString(downloadTag);
        dest.writeString(packageName);
    }
}
