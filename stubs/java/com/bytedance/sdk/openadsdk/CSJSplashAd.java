// Stand-in for the Pangle (bytedance openadsdk) ad SDK (not served): a splash ad, which never fills.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;

public interface CSJSplashAd {
    interface SplashAdListener {
    }

    void setSplashAdListener(SplashAdListener listener);

    MediationSplashManager getMediationManager();
}
