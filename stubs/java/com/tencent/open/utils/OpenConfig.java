// Stand-in for the Tencent QQ open SDK's OpenConfig (not served): the per-app switches the SDK
// fetches from QQ's server. No config is fetched here, so every switch reads as off.
package com.tencent.open.utils;

import android.content.Context;

public class OpenConfig {
    public static OpenConfig getInstance(Context context, String appId) {
        return new OpenConfig();
    }

    public boolean getBoolean(String key) {
        return false;
    }
}
