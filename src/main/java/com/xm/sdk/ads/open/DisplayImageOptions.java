/*
 * Groups the settings for showing an image (scale type, placeholder resources for loading, empty
 * URI and failure, cache flags and two further flags), built through a fluent Builder. The Builder
 * changes one private instance, and build() copies it field by field into a new object, so a built
 * result does not change with later Builder calls. Without any Builder calls, the values are
 * CENTER_CROP, memory and disk caching on, both flags off and no placeholders. The class has no
 * setters.
 */
package com.xm.sdk.ads.open;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

public class DisplayImageOptions {
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    /**
     * The placeholder resources are boxed Integers, so null means none was set.
     */
    private Integer imageResOnLoading;
    private Integer imageForEmptyUri;
    private Integer imageResOnFail;
    private boolean cacheInMemory = true;
    private boolean cacheOnDisk = true;
    private boolean isNeedShowAnim;

    private boolean isUserImage;

    private DisplayImageOptions() {
    }

    /**
     * Copies every field, so it can also clone an existing options object.
     */
    public DisplayImageOptions(DisplayImageOptions builder) {
        this.imageResOnLoading = builder.imageResOnLoading;
        this.imageForEmptyUri = builder.imageForEmptyUri;
        this.imageResOnFail = builder.imageResOnFail;
        this.scaleType = builder.scaleType;
        this.cacheInMemory = builder.cacheInMemory;
        this.cacheOnDisk = builder.cacheOnDisk;
        this.isNeedShowAnim = builder.isNeedShowAnim;
        this.isUserImage = builder.isUserImage;
    }

    /**
     * Each call returns a new instance with the default values.
     */
    public static DisplayImageOptions getDefaultOptions() {
        return new Builder().build();
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public Integer getImageForEmptyUri() {
        return imageForEmptyUri;
    }

    public Integer getImageResOnFail() {
        return imageResOnFail;
    }

    public Integer getImageResOnLoading() {
        return imageResOnLoading;
    }

    public boolean isCacheInMemory() {
        return cacheInMemory;
    }

    public boolean isCacheOnDisk() {
        return cacheOnDisk;
    }

    public boolean isNeedShowAnim() {
        return isNeedShowAnim;
    }

    public boolean isUserImage() {
        return isUserImage;
    }

    public static class Builder {
        /**
         * One instance per Builder; calling build again after more setter calls returns a new copy
         * with the changes and leaves earlier results as they were.
         */
        private DisplayImageOptions displayImageOptions = new DisplayImageOptions();

        public DisplayImageOptions build() {
            return new DisplayImageOptions(displayImageOptions);
        }

        public Builder cacheInMemory(boolean cacheInMemory) {
            displayImageOptions.cacheInMemory = cacheInMemory;
            return this;
        }

        public Builder cacheOnDisk(boolean cacheOnDisk) {
            displayImageOptions.cacheOnDisk = cacheOnDisk;
            return this;
        }

        public Builder scaleType(ImageView.ScaleType scaleType) {
            displayImageOptions.scaleType = scaleType;
            return this;
        }

        public Builder setNeedShowAnim(boolean needShowAnim) {
            displayImageOptions.isNeedShowAnim = needShowAnim;
            return this;
        }

        public Builder setUserImage(boolean isUserImage) {
            displayImageOptions.isUserImage = isUserImage;
            return this;
        }

        /**
         * Passing null clears a resource that was set before.
         */
        public Builder showImageForEmptyUri(@DrawableRes Integer resId) {
            displayImageOptions.imageForEmptyUri = resId;
            return this;
        }

        public Builder showImageOnFail(@DrawableRes Integer resId) {
            displayImageOptions.imageResOnFail = resId;
            return this;
        }

        public Builder showImageOnLoading(@DrawableRes Integer resId) {
            displayImageOptions.imageResOnLoading = resId;
            return this;
        }
    }
}
