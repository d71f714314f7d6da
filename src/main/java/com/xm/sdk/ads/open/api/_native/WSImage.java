/*
 * Carries one ad image as a URL with an optional width and height.
 */
package com.xm.sdk.ads.open.api._native;

import com.my.sxg.core_framework.utils.NullCheckUtils;

/*
 * 信息流返回参数
 *
 */
public class WSImage {

    private int width;
    private int height;
    private String imageUrl;

    public WSImage(int width, int height, String imageUrl) {
        this.width = width;
        this.height = height;
        this.imageUrl = imageUrl;
    }

    /**
     * Width and height stay 0 with this constructor, so a size of 0 means the size is unknown.
     */
    public WSImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getHeight() {
        return height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getWidth() {
        return width;
    }

    /**
     * The image counts as valid when its URL is not empty; size is not checked, so an image built
     * from a URL alone passes.
     */
    public boolean isValid() {
        return !NullCheckUtils.isEmpty(imageUrl);
    }

    @Override
    public String toString() {
        return "WSImage{" +
                "height=" + height +
                ", width=" + width +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }
}
