/*
 * Holds one native ad's display fields together with its source object and config, and reports its
 * impression and click. onDisplay and onClick share the impressFinish flag. Only the "fmobi"
 * ration sets that flag and reports the impression list of the origin Creative, and a click is
 * reported only once that has happened. When iLike is set and the config's isTcr is true,
 * onDisplay also hands the view to ImpressionTracker.
 */
package com.ly.adpoymer.model;

import android.content.Context;
import android.view.View;

import com.ly.adpoymer.tracker.ImpressionTracker;
import com.ly.adpoymer.report.EventReporter;

public class NativeInfo {
    String userAgentString;
    private String description;
    private String imgUrl;
    private String iconUrl;
    private boolean isApp;
    private String link;
    private String title;
    private String BaiduLogoUrl;
    private String ration;
    private int iconWidth;
    private int iconHeight;
    private String AdLogoUrl;
    private Object origin;
    /**
     * Set only on the "fmobi" path, so an impression is reported at most once per object; for
     * other rations it stays false.
     */
    private boolean impressFinish = false;
    private boolean iLike;
    private int mPosition;
    private ConfigResponseModel.Config mBean;

    public String getAdLogoUrl() {
        return AdLogoUrl;
    }

    public void setAdLogoUrl(String adLogoUrl) {
        AdLogoUrl = adLogoUrl;
    }

    public String getBaiduLogoUrl() {
        return BaiduLogoUrl;
    }

    public void setBaiduLogoUrl(String baiduLogoUrl) {
        BaiduLogoUrl = baiduLogoUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public void setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Object getOrigin() {
        return origin;
    }

    public void setOrigin(Object origin) {
        this.origin = origin;
    }

    public String getRation() {
        return ration;
    }

    public void setRation(String ration) {
        this.ration = ration;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isApp() {
        return isApp;
    }

    public void setApp(boolean app) {
        isApp = app;
    }

    public String getUserAgentString() {
        return userAgentString;
    }

    public void setUserAgentString(String userAgentString) {
        this.userAgentString = userAgentString;
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public void setmBean(ConfigResponseModel.Config mBean) {
        this.mBean = mBean;
    }

    /**
     * Does nothing for a null view. For a non-"fmobi" ad impressFinish never becomes true, so the
     * ImpressionTracker branch can run again on every call.
     */
    public void onDisplay(Context context,View adView) {
        if (adView == null) {
            return;
        }
        if (!impressFinish) {
            // mBean is read only when iLike is true, so it must have been set through setmBean
            // before displaying an iLike ad.
            if (isiLike()&&mBean.isTcr()){
                ImpressionTracker.getInstance(context).trackImpression(origin,context,mBean,ration,adView);
            }
            if (ration.equals("fmobi")){
                // The flag is set before reporting, so a second onDisplay call for this ad reports
                // nothing more.
                impressFinish = true;
                ServerParam.Creative ad = (ServerParam.Creative) this.origin;
                EventReporter.reportImpression(ad.getImpresstion(),context);
            }
        }
    }

    /**
     * Drops clicks with a null view, and drops clicks that come before onDisplay has reported the
     * "fmobi" impression; origin must then be a Creative.
     */
    public void onClick(Context context, View adViews) {
        if (adViews != null) {
            if (this.impressFinish && this.ration.equals("fmobi")) {
                EventReporter.reportClick(context,(ServerParam.Creative) this.origin,mBean);
            }
        }
    }

    public boolean isiLike() {
        return iLike;
    }

    public void setiLike(boolean iLike) {
        this.iLike = iLike;
    }
}
