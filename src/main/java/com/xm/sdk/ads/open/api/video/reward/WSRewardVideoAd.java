/*
 * Declares a rewarded video ad: callers set download and interaction listeners, then call
 * showRewardVideoAd on the main thread with a Context. The interaction listener takes the template
 * interaction callbacks and adds callbacks for reward verification, skipping, completion, closing
 * and video errors.
 */
package com.xm.sdk.ads.open.api.video.reward;

import android.content.Context;

import androidx.annotation.MainThread;

import com.xm.sdk.ads.business.base.AdBase;
import com.xm.sdk.ads.open.api.download.WSAppDownloadListener;
import com.xm.sdk.ads.open.api.template.IWSTemplateAd;

/**
 * 功能介绍：激励视频
 */
public interface WSRewardVideoAd<T> extends AdBase<T> {

    int getInteractionType();

    boolean isExpired();

    /**
     * 展示广告
     * @param activity context
     */
    @MainThread
    void showRewardVideoAd(Context activity);

    void setDownloadListener(WSAppDownloadListener downloadListener);

    void setRewardAdInteractionListener(RewardAdInteractionListener rewardAdInteractionListener);

    /**
     * The reward verification callback reports the reward amount and name, which AdSlot also
     * carries for rewarded ads.
     */
    interface RewardAdInteractionListener extends IWSTemplateAd.AdTemplateInteractionListener {

        /**
         * 激励视频中奖励验证结果
         */
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        /**
         * 激励视频中跳过视频
         */
        void onSkippedVideo();

        /**
         * 激励视频中广告完成播放
         */
        void onVideoComplete();

        /**
         * 激励视频关闭说明
         */
        void onAdClose();

        /**
         * 激励视频错误展示
         */
        void onVideoError();

    }
}
