/*
 * Common view of a native ad: read its text and image fields, attach it to a container with its
 * views, register an event listener, then pass resume and destroy through.
 */
package com.ly.adpoymer.model;

import android.content.Context;
import android.view.View;

import com.ly.adpoymer.listener.NativeInfoListener;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public interface LyNativeAdData {

    String getDesc();

    String getTitle();

    List<String> getImgList();

    String getImgUrl();

    String getIconUrl();

    boolean isAppAd();

    void bindAdToView(Context context, NativeAdContainer nativeAdContainer, List<View> views);

    void setNativeInfoListener(NativeInfoListener nativeInfoListener);

    void resume();

    void destroy();

}
