/*
 * Holds the settings for one file download and carries them across Parcels: URL, target file name,
 * title, channel id, notification, resume, retry and auto-install flags, and ad type. Static
 * factories build a config from an ad of type 3 whose material description holds the download URL,
 * or from a bare URL. buildAds goes the other way and wraps a URL into an ad of that shape.
 * Configs are assembled through the nested Builder, whose withDownloadUrl also sets a default file
 * name that a later withFileName call overrides. The Parcel write order and the read order must
 * match field for field.
 */
package com.xm.sdk.ads.common.download.system;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.URLUtil;

import com.my.sxg.core_framework.utils.HashUtils;
import com.my.sxg.core_framework.utils.NullCheckUtils;
import com.xm.sdk.ads.business.AdsBusinessUtils;
import com.xm.sdk.ads.common.bean.Ads;
import com.xm.sdk.ads.common.bean.Material;

public class SystemFileDownloadConfig implements Parcelable {
    /**
     * Android uses this creator to rebuild instances through the Parcel constructor, and to
     * allocate arrays of them.
     */
    public static final Creator<SystemFileDownloadConfig> CREATOR = new Creator<SystemFileDownloadConfig>() {
        @Override
        public SystemFileDownloadConfig createFromParcel(Parcel source) {
            return new SystemFileDownloadConfig(source);
        }

        @Override
        public SystemFileDownloadConfig[] newArray(int size) {
            return new SystemFileDownloadConfig[size];
        }
    };
    private String title;
    private String appName;
    private String downloadUrl;
    private String channelId;
    private String fileName;
    /**
     * Until something sets them, autoInstall starts true and maxRetries starts at -1; the
     * factories below set maxRetries to 3.
     */
    private boolean autoInstall = true;
    private boolean notifiable;
    private boolean resumable;
    private int adType;
    private int maxRetries = -1;

    public SystemFileDownloadConfig() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; any change to one side must
     * be mirrored on the other.
     */
    public SystemFileDownloadConfig(Parcel source) {
        title = source.readString();
        appName = source.readString();
        downloadUrl = source.readString();
        channelId = source.readString();
        fileName = source.readString();
        // readValue returns an Object, and the cast unboxes the Boolean that writeValue stored.
        autoInstall = (boolean) source.readValue(ClassLoader.getSystemClassLoader());
        notifiable = (boolean) source.readValue(ClassLoader.getSystemClassLoader());
        resumable = (boolean) source.readValue(ClassLoader.getSystemClassLoader());
        adType = source.readInt();
        maxRetries = source.readInt();
    }


    /**
     * Returns null for a null or empty URL. Otherwise it builds an ad of type 3 with the URL in
     * the material description, which is the shape buildConfig accepts. The image URL is set only
     * when it is non-empty.
     */
    public static Ads buildAds(String downloadUrl, String imageUrl) {
        if (NullCheckUtils.isNullOrEmpty(downloadUrl)) {
            return null;
        }
        Ads ads = new Ads();
        ads.setAdType(3);
        Material material = new Material();
        material.setDesc(downloadUrl);
        if (!NullCheckUtils.isNullOrEmpty(imageUrl)) {
            material.setImageUrl(imageUrl);
        }
        ads.setMaterial(material);
        return ads;
    }

    /**
     * Takes the reFormat path, so the file name guessed from the URL is replaced by a hash of the
     * URL and posId.
     */
    public static SystemFileDownloadConfig createConfig(Context ctx, Ads ads, String posId) {
        return buildConfig(ctx, ads, posId, true);
    }

    /**
     * Returns null when the ad or its material is missing, when the ad type is not 3, or when the
     * description (the URL) is empty. Otherwise the config gets the material title, notification
     * on, resume on and 3 retries.
     */
    private static SystemFileDownloadConfig buildConfig(Context ctx, Ads ads, String posId, boolean reFormat) {
        if (NullCheckUtils.isNull(ads)) {
            return null;
        }
        Material material = ads.getMaterial();
        if (NullCheckUtils.isNull(material)) {
            return null;
        }
        String downloadUrl = material.getDesc();
        if (ads.getAdType() != 3 || NullCheckUtils.isNullOrEmpty(downloadUrl)) {
            return null;
        }
        SystemFileDownloadConfig.Builder builder = new SystemFileDownloadConfig.Builder()
                .withTitle(material.getTitle())
                .withDownloadUrl(downloadUrl)
                .withNotifiable(true)
                .withResumable(true)
                .withMaxRetries(3);
        // The hash covers downloadUrl + posId, so one URL shown at two positions gets two file
        // names. For example, url "u" with posId "p" hashes "up" twice.
        if (reFormat) {
            String key = HashUtils.encode(HashUtils.encode(downloadUrl + posId));
            builder.withFileName(key);
        }

        // A channel id is set only when a context is given and it yields a non-empty id;
        // createConfigFromAds passes a null context, so its configs get none.
        if (!NullCheckUtils.isNull(ctx)) {
            String channelId = AdsBusinessUtils.getChannelId(ctx);
            if (!NullCheckUtils.isNullOrEmpty(channelId)) {
                builder.withChannelId(channelId);
            }
        }
        return builder.build();
    }

    /**
     * With no context, an empty posId and reFormat false, the result keeps the file name guessed
     * from the URL and has no channel id.
     */
    public static SystemFileDownloadConfig createConfigFromAds(Ads ads) {
        return buildConfig(null, ads, "", false);
    }


    /**
     * Unlike the ad path, this config has no title and resumable stays false; notification is on
     * and retries are 3.
     */
    public static SystemFileDownloadConfig createConfigFromUrl(String url) {
        if (NullCheckUtils.isNullOrEmpty(url)) {
            return null;
        }
        return new SystemFileDownloadConfig.Builder()
                .withDownloadUrl(url)
                .withNotifiable(true)
                .withMaxRetries(3)
                .build();
    }

    public String getTitle() {
        return title;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setAutoInstall(boolean bol) {
        autoInstall = bol;
    }

    public String getAppName() {
        return appName;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNotifiable(boolean bol) {
        notifiable = bol;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setResumable(boolean bol) {
        resumable = bol;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }


    public boolean isAutoInstall() {
        return autoInstall;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAdType() {
        return adType;
    }

    public boolean isNotifiable() {
        return notifiable;
    }

    public boolean isResumable() {
        return resumable;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Returns the same field as getAdType.
     */
    public int getAdTypeCode() {
        return adType;
    }

    public String getChannelId() {
        return channelId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(appName);
        dest.writeString(downloadUrl);
        dest.writeString(channelId);
        dest.writeString(fileName);
        // The booleans are written as boxed values with writeValue, which is why the Parcel
        // constructor reads them with readValue.
        dest.writeValue(autoInstall);
        dest.writeValue(notifiable);
        dest.writeValue(resumable);
        dest.writeInt(adType);
        dest.writeInt(maxRetries);
    }

    /**
     * The builder fills one config instance and build returns that same instance, so any with-call
     * made after build still changes the config already returned.
     */
    public static class Builder {
        SystemFileDownloadConfig config = new SystemFileDownloadConfig();

        public Builder withAdType(int adType) {
            config.adType = adType;
            return this;
        }

        public Builder withTitle(String title) {
            config.setTitle(title);
            return this;
        }

        public Builder withAutoInstall(boolean auto) {
            config.setAutoInstall(auto);
            return this;
        }

        public SystemFileDownloadConfig build() {
            return config;
        }

        public Builder withMaxRetries(int max) {
            config.maxRetries = max;
            return this;
        }

        public Builder withAppName(String appName) {
            config.setAppName(appName);
            return this;
        }

        public Builder withNotifiable(boolean auto) {
            config.notifiable = auto;
            return this;
        }

        /**
         * Sets the file name as a side effect, so a withFileName call made before this one is
         * overwritten.
         */
        public Builder withDownloadUrl(String downloadUrl) {
            config.setDownloadUrl(downloadUrl);
            // hashed name is the fallback when the file name cannot be guessed from the url
            String code = HashUtils.encode(HashUtils.encode(downloadUrl));
            try {
                code = URLUtil.guessFileName(downloadUrl, null, null);
            } catch (Exception e) {

            }
            withFileName(code);
            return this;
        }

        public Builder withResumable(boolean auto) {
            config.resumable = auto;
            return this;
        }

        public Builder withFileName(String fileName) {
            config.setFileName(fileName);
            return this;
        }

        public Builder withChannelId(String channelId) {
            config.setChannelId(channelId);
            return this;
        }
    }
}
