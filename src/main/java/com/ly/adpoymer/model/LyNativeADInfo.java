/*
 * Wraps one native ad: it holds display text, image and icon addresses, and the SDK-side ad object
 * in origin, and exposes them through LyNativeAdData. The ration string picks the path. For
 * "zxrold", origin is cast to NativeUnifiedADData, and binding, listener, resume and destroy calls
 * go straight to it. For any other value, work happens only when a listener is set, through a new
 * NativeAdHandler. Callers fill the object with setters first and should call bindAdToView before
 * setNativeInfoListener, so the handler path has a context, container and views.
 */
package com.ly.adpoymer.model;

import android.content.Context;
import android.view.View;

import com.ly.adpoymer.listener.NativeInfoListener;
import com.ly.adpoymer.handler.NativeAdHandler;
import com.ly.adpoymer.view.AdEventReporter;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class LyNativeADInfo implements LyNativeAdData {

    private String desc;
    private String title;
    private List<String> imgUrlList;
    private String imgUrl;
    private boolean isAppAd;
    private NativeInfoListener infoListener;
    private Context context;
    private boolean isShow;
    /**
     * Chooses the ad path; it must be set before bindAdToView, setNativeInfoListener, resume or
     * destroy, since each of them calls equals on it.
     */
    private String ration;
    /**
     * With ration "zxrold" this must be a NativeUnifiedADData, or the casts below throw
     * ClassCastException; otherwise it is passed to NativeAdHandler as it is.
     */
    private Object origin;
    private List<View> views;
    private int mPosition;
    private String AdLogoUrl;
    private String iconUrl;
    /**
     * Config passed to AdEventReporter with each SDK event on the "zxrold" path and to
     * NativeAdHandler on the other path.
     */
    private ConfigResponseModel.Config mBean;
    private String link;
    private NativeAdContainer nativeAdContainer;

    public LyNativeADInfo(){

    }



    @Override
    public String getDesc() {
        return this.desc;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public List<String> getImgList() {
        return this.imgUrlList;
    }

    @Override
    public String getImgUrl() {
        return this.imgUrl;
    }

    @Override
    public boolean isAppAd() {
        return this.isAppAd;
    }

    @Override
    public void bindAdToView(Context context, NativeAdContainer container, List<View> views) {
        this.context = context;
        this.nativeAdContainer = container;
        this.views = views;
        if (ration.equals("zxrold")){
            NativeUnifiedADData ad = (NativeUnifiedADData)origin;
            ad.bindAdToView(context,container,null,views);
        }

    }


    @Override
    public void setNativeInfoListener(final NativeInfoListener infoListener) {
        this.infoListener = infoListener;
        // On the "zxrold" path each SDK event is reported through AdEventReporter and then
        // forwarded to the caller's listener. The callbacks read the context field when they fire,
        // so they see the latest bindAdToView value.
        if (ration.equals("zxrold")){
            NativeUnifiedADData ad = (NativeUnifiedADData)origin;
            ad.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                    AdEventReporter.report(context,mBean,2,"0");
                    infoListener.onADExposed();
                }

                @Override
                public void onADClicked() {
                    AdEventReporter.report(context,mBean,3,"0");
                    infoListener.onADClicked();
                }

                @Override
                public void onADError(AdError adError) {
                    // Error code 6000 reports the SDK message instead of a code; any other code is
                    // reported as its decimal text, so code 5004 becomes "5004".
                    AdEventReporter.report(context,mBean,1,adError.getErrorCode() == 6000 ? adError.getErrorMsg()
                            : adError.getErrorCode() + "");
                    infoListener.onADError(adError.getErrorMsg());
                }

                // Status changes are neither reported nor forwarded.
                @Override
                public void onADStatusChanged() {
                }
            });
        }else {
            // Builds a fresh handler on each call from the fields stored by bindAdToView, which
            // are still null if binding has not happened yet; this object, origin and mBean go
            // with it.
            NativeAdHandler adHandler = new NativeAdHandler();
            adHandler.setListener(this.infoListener);
            adHandler.bindAd(this.context,nativeAdContainer,this.views,ration,origin,this,mBean);
        }
    }

    @Override
    public void resume() {
        // Only the "zxrold" SDK object has a resume to forward; other paths do nothing here.
        if (ration.equals("zxrold")){
            NativeUnifiedADData ad = (NativeUnifiedADData)origin;
            ad.resume();
        }
    }

    @Override
    public void destroy() {
        // As with resume, only the "zxrold" object is destroyed here.
        if (ration.equals("zxrold")){
            NativeUnifiedADData ad = (NativeUnifiedADData)origin;
            ad.destroy();
        }
    }

    public boolean isShow() {
        return isShow;
    }

    public String getRation() {
        return ration;
    }

    public Object getOrigin() {
        return origin;
    }


    public void setAppAd(boolean appAd) {
        isAppAd = appAd;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Returns the same list as getImgList.
     */
    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setRation(String ration) {
        this.ration = ration;
    }

    public void setOrigin(Object origin) {
        this.origin = origin;
    }

    public String getAdLogoUrl() {
        return AdLogoUrl;
    }

    public void setAdLogoUrl(String adLogoUrl) {
        AdLogoUrl = adLogoUrl;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setmBean(ConfigResponseModel.Config mBean) {
        this.mBean = mBean;
    }

    public ConfigResponseModel.Config getmBean() {
        return mBean;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    public NativeInfoListener getInfoListener() {
        return infoListener;
    }
}
