// Stand-in for the Sina Weibo open SDK's LogoutAPI (not served): no Weibo server is reached; the
// token is given up on this device only, so the revoke reports success.
package com.sina.weibo.sdk.openapi;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

public class LogoutAPI {
    public LogoutAPI(Context context, String appKey, Oauth2AccessToken token) {
    }

    public void logout(RequestListener listener) {
        listener.onComplete("{\"result\":\"true\"}");
    }
}
