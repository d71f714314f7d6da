/*
 * Holds the ad SDK's process-wide settings as one lazily created instance on top of CoreConfig,
 * supplying the SDK version string and turning an incoming app qid into a persisted one.
 * setContext hands the Application to the parent and then sets the qid "gf". operateAppQid needs
 * that context: it always records the latest input qid, but builds the derived qid only once and
 * reuses the stored value after that. The crash-handler flag is a plain in-memory switch with a
 * chaining setter.
 */
package com.xm.sdk.ads.global;

import android.app.Application;

import com.my.sxg.core_framework.config.CoreConfig;
import com.my.sxg.core_framework.utils.DateUtils;
import com.my.sxg.core_framework.utils.NullCheckUtils;
import com.my.sxg.core_framework.utils.SpUtils;
import com.my.sxg.core_framework.utils.text.StringUtils;

public class WSSdkAdsConfig extends CoreConfig {


    /**
     * ad-sdk版本号：SDK_VERSION_NAME
     */
    public final static String SDK_VERSION_NAME = "1.0.1";


    /**
     * api版本号
     */
    public final static String API_VER = "v1";

    /**
     * ad-sdk的应用主体id
     */
    public final static String SDK_APPTYPE_ID = "888888";

    private static WSSdkAdsConfig mInstance;


    private WSSdkAdsConfig(){}

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static WSSdkAdsConfig getInstance() {
        if (mInstance == null) {
            synchronized(WSSdkAdsConfig.class) {
                if (mInstance == null) {
                    mInstance = new WSSdkAdsConfig();
                }
            }
        }
        return mInstance;
    }

    /**
     * Starts false and is only read or written through the two accessors below.
     */
    private boolean isSdkCrashHandler = false;

    public void reset() {

    }

    @Override
    public String initSdkVersionName() {
        return SDK_VERSION_NAME;
    }

    @Override
    public CoreConfig setContext(Application context) {
        // The parent stores the context first, so getContext returns it for the steps that follow.
        super.setContext(context);
        this.setAppQid("gf");
        return this;
    }

    @Override
    protected String operateAppQid(String descQid) {
        final Application context = getContext();
        // Without a context nothing can be persisted, so the input qid is returned unchanged.
        if (NullCheckUtils.isNull(context)) return descQid;

        //更新appQidOrigin值
        SpUtils.put(context, "com_xm_sdk_ads_app_qid_origin", descQid);

        // Once a derived qid is stored it wins over every later input, so the value stays fixed
        // across calls and launches while only the origin key follows the latest input.
        String sdkAppQid = SpUtils.get(context, "com_xm_sdk_ads_sdk_app_qid");
        if (!StringUtils.isEmpty(sdkAppQid)) return sdkAppQid;

        // 首次生成：记录安装时间，并以安装日期作为后缀
        long installTime = System.currentTimeMillis();
        SpUtils.put(context, "com_xm_sdk_ads_install_time", installTime + "");
        String time = DateUtils.format(installTime, "yyMMdd");
        // On first run, an input of "gf" becomes "gf" followed by six yyMMdd digits of the install
        // day; the install time itself is saved as a millisecond string.
        sdkAppQid = descQid + time;
        SpUtils.put(context, "com_xm_sdk_ads_sdk_app_qid", sdkAppQid);

        return sdkAppQid;
    }

    @Override
    public String getAdsQid() {
        // Returns the inherited adsQid field as is; this class never assigns it.
        return adsQid;
    }

    public boolean isSdkCrashHandler() {
        return isSdkCrashHandler;
    }

    public WSSdkAdsConfig setSdkCrashHandler(boolean sdkCrashHandler) {
        isSdkCrashHandler = sdkCrashHandler;
        return this;
    }
}
