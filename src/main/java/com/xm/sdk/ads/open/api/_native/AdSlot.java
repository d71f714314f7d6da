/*
 * Describes one ad-slot request: the slot id, the slot type, how many ads to fetch, the accepted
 * image size, the accepted template view size in dp, deep-link support, and the reward name and
 * amount used by rewarded ads. Values are collected in Builder and copied into a new AdSlot by
 * build(). AdSlot has a private constructor and only getters, so a built slot's fields cannot
 * change. The Builder keeps its values after build, so one Builder can produce several slots.
 */
package com.xm.sdk.ads.open.api._native;

/**
 * 功能介绍：代码位参数
 */
public class AdSlot {

    /**
     * 信息流广告
     */
    public static final int TYPE_FEED = 1;

    /*
     * 广告代码位id
     */
    private String posId;
    /**
     * 广告被获取期望宽高（图片的期望宽高）
     */
    private int imgAcceptedWidth;
    /**
     * Pairs with imgAcceptedWidth; both stay 0 unless setImageAcceptedSize is called.
     */
    private int imgAcceptedHeight;
    /**
     * 玩法布局期望宽高：dp
     */
    private float expressViewAcceptedWidth;
    /**
     * Pairs with expressViewAcceptedWidth; both stay 0 unless setExpressViewAcceptedSize is
     * called.
     */
    private float expressViewAcceptedHeight;

    /**
     * Slot type meant to match constants such as TYPE_FEED (1); if setNativeAdType is never called
     * it is 0, which matches no constant declared here.
     */
    private int nativeAdType;

    /**
     * The Builder sets this to 1; setAdCount stores any int as given, including 0 or negatives.
     */
    private int adCount;

    private boolean isSupportDeepLink;

    /*
     * 激励广告所需
     */
    private String rewardName; //奖励名称
    /**
     * Stays 0, and rewardName stays null, unless the reward setters are called.
     */
    private int rewardAmount;  //奖励数量

    private AdSlot() {

    }

    /**
     * 广告数量
     */
    public int getAdCount() {
        return adCount;
    }

    /**
     * 玩法布局期望宽高
     */
    public float getExpressViewAcceptedHeight() {
        return expressViewAcceptedHeight;
    }

    public float getExpressViewAcceptedWidth() {
        return expressViewAcceptedWidth;
    }

    /**
     * 广告被获取图片期望：高
     */
    public int getImgAcceptedHeight() {
        return imgAcceptedHeight;
    }

    public int getImgAcceptedWidth() {
        return imgAcceptedWidth;
    }


    /**
     * 代码位类型
     */
    public int getNativeAdType() {
        return nativeAdType;
    }

    public String getPosId() {
        return posId;
    }

    /**
     * 是否支持deeplink
     */
    public boolean isSupportDeepLink() {
        return isSupportDeepLink;
    }

    @Override
    public String toString() {
        return "AdSlot{" +
                "posId='" + posId + '\'' +
                ", imgAcceptedWidth=" + imgAcceptedWidth +
                ", imgAcceptedHeight=" + imgAcceptedHeight +
                ", expressViewAcceptedWidth=" + expressViewAcceptedWidth +
                ", expressViewAcceptedHeight=" + expressViewAcceptedHeight +
                ", adCount=" + adCount +
                ", isSupportDeepLink=" + isSupportDeepLink +
                ", rewardName='" + rewardName + '\'' +
                ", rewardAmount=" + rewardAmount +
                '}';
    }

    //激励广告参数
    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }


    /**
     * builder设计模式：adslot
     */
    public static class Builder {

        private String posId;
        private int nativeAdType;
        /**
         * Default of one ad when setAdCount is never called.
         */
        private int adCount = 1;
        private int imgAcceptedWidth;
        private int imgAcceptedHeight;
        private boolean isSupportDeepLink;
        private float expressViewAcceptedWidth;
        private float expressViewAcceptedHeight;

        private String rewardName;
        private int rewardAmount;

        public Builder setPosId(String posId) {
            this.posId = posId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        /**
         * Both values are in dp, per the field comment, and are always set together.
         */
        public Builder setExpressViewAcceptedSize(float expressViewAcceptedWidth, float expressViewAcceptedHeight) {
            this.expressViewAcceptedWidth = expressViewAcceptedWidth;
            this.expressViewAcceptedHeight = expressViewAcceptedHeight;
            return this;
        }

        /**
         * Sets both image dimensions in one call, so one cannot be set without the other.
         */
        public Builder setImageAcceptedSize(int width, int height) {
            this.imgAcceptedWidth = width;
            this.imgAcceptedHeight = height;
            return this;
        }


        public Builder setNativeAdType(int nativeAdType) {
            this.nativeAdType = nativeAdType;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            isSupportDeepLink = supportDeepLink;
            return this;
        }


        /**
         * 激励视频参数：调用相关参数
         * @param rewardName 奖励名称
         */
        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        /**
         * 激励视频参数：调用相关参数
         * @param rewardAmount 奖励数量
         */
        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        /**
         * 创建实例
         */
        public AdSlot build() {
            // Copies the Builder's current values into a new AdSlot; the Builder is not reset, so
            // calling build twice gives two equal but separate slots.
            AdSlot adSlot = new AdSlot();
            adSlot.posId = this.posId;
            adSlot.nativeAdType = this.nativeAdType;
            adSlot.adCount = this.adCount;
            adSlot.isSupportDeepLink = this.isSupportDeepLink;
            adSlot.imgAcceptedWidth = this.imgAcceptedWidth;
            adSlot.imgAcceptedHeight = this.imgAcceptedHeight;
            adSlot.expressViewAcceptedWidth = this.expressViewAcceptedWidth;
            adSlot.expressViewAcceptedHeight = this.expressViewAcceptedHeight;
            adSlot.rewardName = this.rewardName;
            adSlot.rewardAmount = this.rewardAmount;

            return adSlot;
        }
    }

}
