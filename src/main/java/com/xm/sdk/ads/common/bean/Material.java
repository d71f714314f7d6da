/*
 * Parcelable ad creative carrying title, description, link and media URLs, a list of Pic entries
 * and an optional Video, along with static checks on an Ads object's material. The image and video
 * checks pass when a part is absent and fail only when usable media is present but hasIdAndDesc
 * rejects the material. Parcel data follows the superclass state in one fixed order shared by the
 * constructor and writeToParcel.
 */
package com.xm.sdk.ads.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.my.sxg.core_framework.utils.NullCheckUtils;

import java.util.ArrayList;

public class Material extends Type {
    /**
     * True when ads is null or has no material.
     */
    public static boolean isMissing(Ads ads) {
        if(NullCheckUtils.isNull(ads)) return true;
        if(NullCheckUtils.isNull(ads.getMaterial())) return true;
        return false;
    }

    public static boolean isMissing(Material material) {
        if(NullCheckUtils.isNull(material)) return true;
        return false;
    }

    /**
     * Returns true for a null ads, material or pics list and when no picture has a resource URL;
     * it returns false only when a picture with a URL exists and hasIdAndDesc fails.
     */
    public static boolean hasValidImages(Ads ads) {
        if(NullCheckUtils.isNull(ads)) return true;
        final Material material = ads.getMaterial();
        if(NullCheckUtils.isNull(material)) return true;
        final ArrayList<Pic> pics = material.getPics();
        if(NullCheckUtils.isNull(pics)) return true;
        Pic pic = null;
        // Picks the first non-null Pic with a non-null resource URL. Example: pics [null, pic
        // without URL, pic with URL] and a description that NullCheckUtils.isNotEmpty rejects
        // picks the third entry, and the method returns false.
        for(Pic t : pics) {
            if(NullCheckUtils.isNull(t) || NullCheckUtils.isNull(t.getResourceUrl())) {
                continue;
            }
            pic = t;
            break;
        }
        if(!NullCheckUtils.isNull(pic) && !NullCheckUtils.isNull(pic.getResourceUrl())) {
            if(!hasIdAndDesc(material)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Requires both materialId and desc to pass NullCheckUtils.isNotEmpty; a null material counts
     * as passing.
     */
    private static boolean hasIdAndDesc(Material material) {
        if(NullCheckUtils.isNull(material)) return true;
        if(!NullCheckUtils.isNotEmpty(material.getMaterialId()) || !NullCheckUtils.isNotEmpty(material.getDesc())) {
            return false;
        }
        return true;
    }

    /**
     * Checks the Video's own URLs, not this class's videoUrl and coverUrl fields; the id and
     * description rule applies only when the Video has both a video URL and a cover URL.
     */
    public static boolean hasValidVideo(Ads ads) {
        if(NullCheckUtils.isNull(ads)) return true;
        final Material material = ads.getMaterial();
        if(NullCheckUtils.isNull(material)) return true;
        final Video video = material.getVideo();
        if(NullCheckUtils.isNull(video)) return true;
        if(!NullCheckUtils.isNull(video.getVideoUrl()) && !NullCheckUtils.isNull(video.getCoverUrl())) {
            if(!hasIdAndDesc(material)) {
                return false;
            }
        }
        return true;
    }

    private String materialId;
    private String title;
    private String desc;
    private String imageUrl;
    private String videoUrl;
    private String link;
    private String downloadUrl;
    private String coverUrl;
    /**
     * Starts as an empty list, but setPics or the Parcel constructor can leave it null, which
     * hasValidImages treats as passing.
     */
    private ArrayList<Pic> pics = new ArrayList<Pic>();
    private Video video;

    public Material() {

    }

    /**
     * Reads the superclass part first, then eight strings, the pics list and the video, in the
     * order writeToParcel writes them; the two methods must change together.
     */
    public Material(Parcel in) {
        super(in);
        this.materialId = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.imageUrl = in.readString();
        this.videoUrl = in.readString();
        this.link = in.readString();
        this.downloadUrl = in.readString();
        this.coverUrl = in.readString();
        // A null list written by writeList reads back as null here.
        this.pics = in.readArrayList(Pic.class.getClassLoader());
        this.video = in.readParcelable(Video.class.getClassLoader());
    }

    public String getTitle() {
        return this.title;
    }

    public void setVideo(Video video) {this.video = video;}

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPics(ArrayList<Pic> pics) {this.pics = pics;}

    public Video getVideo() {return video;}

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    /**
     * Returns the stored list itself, so caller changes affect this material.
     */
    public ArrayList<Pic> getPics() {return pics;}

    public String getMaterialId() {
        return materialId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.materialId);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.imageUrl);
        dest.writeString(this.videoUrl);
        dest.writeString(this.link);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.coverUrl);
        dest.writeList(this.pics);
        dest.writeParcelable(this.video, 1);
    }

    public String getDesc() {return desc;}

    public void setDesc(String desc) {this.desc = desc;}

    public String getImageUrl() {return imageUrl;}

    public void setImageUrl(String imageUrl) {this.imageUrl = imageUrl;}

    public String getVideoUrl() {return videoUrl;}

    public void setVideoUrl(String videoUrl) {this.videoUrl = videoUrl;}

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public static final Parcelable.Creator<Material> CREATOR = new Parcelable.Creator<Material>() {
        @Override
        public Material createFromParcel(Parcel in) {return new Material(in);}

        @Override
        public Material[] newArray(int size) {return new Material[size];}
    };
}
