package com.calvomex.lorlalia.ad;

import android.content.Context;

import com.calvomex.lorlalia.util.DeviceUtil;
import com.loopj.android.http.RequestParams;

/** Parameters of an ad request to the ad server: the device and app, and the kind of ad asked. */
public class AdRequestParams extends RequestParams {
    public AdRequestParams(Context context) {
        put("a", "query");
        put("devId", DeviceUtil.getDeviceId(context));
        put("appVersion", DeviceUtil.getAppVersion(context));
        put("os", "android");
    }

    public void setAdType(String adType) {
        put("adType", adType);
    }
}
