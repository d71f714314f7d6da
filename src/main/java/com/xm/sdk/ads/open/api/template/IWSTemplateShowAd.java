/*
 * Declares a template-rendered ad that reports its interaction type and whether it has expired,
 * and a listener told of each show along with an int type.
 */
package com.xm.sdk.ads.open.api.template;

import android.view.View;

import com.xm.sdk.ads.business.base.AdBase;

/**
 * 功能介绍：模版渲染数据
 */
public interface IWSTemplateShowAd<T extends IWSTemplateShowAd.AdTemplateInteractionShowListener, Q> extends AdBase<Q> {

    int getInteractionType();

    boolean isExpired();

    interface AdTemplateInteractionShowListener {

        void onAdShow(View view, int type);

    }


}
