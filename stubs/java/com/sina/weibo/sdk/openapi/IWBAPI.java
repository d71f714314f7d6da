// Stand-in for the Sina Weibo open SDK (not served): the API handle type only; the app never
// creates one here, so Weibo sign-in is not offered and the app's own login flow is used.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;

import com.sina.weibo.sdk.auth.WbAuthListener;

public interface IWBAPI {
    void authorize(Activity activity, WbAuthListener listener);
}
