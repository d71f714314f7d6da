// Stand-in for the Tencent QQ open SDK's QQToken (not served): the token and openid set on Tencent.
package com.tencent.connect.auth;

public class QQToken {
    private String accessToken;
    private String openId;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
