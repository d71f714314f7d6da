package com.calvomex.lorlalia.ad;

import android.content.Context;

/** Reports to the ad server that one of the app's own ads was shown. */
public class ViewStatisticsParams extends AdRequestParams {
    public ViewStatisticsParams(Context context) {
        super(context);
        put("a", "view");
    }

    public void setAdId(int adId) {
        put("adId", adId);
    }
}
