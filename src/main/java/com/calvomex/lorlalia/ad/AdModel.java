package com.calvomex.lorlalia.ad;

import android.text.TextUtils;

import java.util.Arrays;

/**
 * A splash ad as the ad server sends it: id (0 for a third-party platform's ad, above 0 for the
 * app's own), the picture, texts and source shown, where a click leads (deep link or url), how
 * long it shows (seconds; 0 for the default) and the tracking urls of views and clicks.
 */
public class AdModel {
    public int id;
    public String imgUrl;
    public String url;
    public String deepLink;
    public String display_title;
    public String display_text;
    public String ad_source;
    public String ad_platform;
    public int duration;
    public String[] iurls;
    public String[] curls;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AdModel)) return false;
        AdModel m = (AdModel) o;
        return id == m.id && duration == m.duration && TextUtils.equals(imgUrl, m.imgUrl)
                && TextUtils.equals(url, m.url) && TextUtils.equals(deepLink, m.deepLink)
                && TextUtils.equals(display_title, m.display_title)
                && TextUtils.equals(display_text, m.display_text)
                && TextUtils.equals(ad_source, m.ad_source) && TextUtils.equals(ad_platform, m.ad_platform)
                && Arrays.equals(iurls, m.iurls) && Arrays.equals(curls, m.curls);
    }

    @Override
    public int hashCode() {
        return id * 31 + (imgUrl == null ? 0 : imgUrl.hashCode());
    }
}
