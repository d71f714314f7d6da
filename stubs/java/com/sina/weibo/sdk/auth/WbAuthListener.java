// Stand-in for the Sina Weibo open SDK (not served): the sign-in result listener type only.
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
}
