package com.xm.sdk.ads.open.api._native;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.xm.sdk.ads.business.base.AdBase;

import java.util.List;

/**
 * 功能介绍：信息流数据
 */
public interface IWSNativeAd<T extends IWSNativeAd.AdInteractionListener, Y> extends AdBase<Y> {

    /**
     * 广告的标题
     *
     * @return 广告的标题
     */
    String getTitle();

    /**
     * 广告的描述
     *
     * @return 广告的描述
     */
    String getDescription();

    /**
     * 获取广告的icon
     *
     * @return 广告的icon
     */
    WSImage getIconImage();


    /**
     * 获取视频封面图
     *
     * @return 视频封面或者null
     */
    WSImage getVideoCoverImage();

    /**
     * 广告的图片列表
     *
     * @return 图片列表
     */
    List<WSImage> getImageList();

    /**
     * 广告的图片模式
     *
     * @return 图片模式
     */
    int getImageMode();

    /**
     * 广告的交互类型：广告点击后的行为（例如应用下载、应用内展示落地页、外链到第三方等）
     *
     * @return 广告的交互类型
     */
    int getInteractionType();


    /**
     * 广告的来源描述
     *
     * @return 广告来源信息
     */
    String getSource();


    /**
     * 判断广告是否过期
     *
     * @return 广告是否过期
     */
    boolean isExpired();


    /**
     * 打开广告
     *
     * @param context context
     */
    void onAdOpen(Context context);


    /**
     * 注册广告展示响应布局事件
     *
     * @param container  根布局
     * @param clickViews 布局交互内容
     * @param listener   布局交互回调
     */
    void registerViewForInteraction(ViewGroup container, List<View> clickViews, T listener);

    /**
     * 功能介绍：自定义融合广告的交互接口
     */
    interface AdInteractionListener {

        /**
         * T in IWSNativeAd must extend this interface. Any listener passed to
         * registerViewForInteraction therefore receives both the show and the click callbacks,
         * each with the view involved.
         */
        void onAdShow(View view);

        void onAdClicked(View view);
    }


    /**
     * 获取广告Logo
     *
     * @return 广告Logo
     */
    Bitmap getAdLogo();


}
