// Stand-in for the Sina Weibo open SDK's WeiboException (not served).
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
