// Stand-in for the Sina Weibo open SDK's RequestListener (not served): hears an open-API reply.
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface RequestListener {
    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
