package com.calvomex.lorlalia.ad;

import android.content.Context;

/** Reports to the ad server that one of the app's own ads was clicked. */
public class ClickStatisticsParams extends AdRequestParams {
    public ClickStatisticsParams(Context context) {
        super(context);
        put("a", "click");
    }

    public void setAdId(int adId) {
        put("adId", adId);
    }
}
