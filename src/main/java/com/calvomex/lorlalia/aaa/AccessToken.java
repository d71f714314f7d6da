/*
 * Holds the credentials from a login in a form Gson can serialize: auth type, user id, token,
 * expiry and, when supplied, a refresh token and union id. fromWeiBoAccessToken converts a Weibo
 * SDK token into this form. Each field is marked @Expose, so a Gson instance that requires the
 * annotation still writes all six.
 */
package com.calvomex.lorlalia.aaa;

import com.google.gson.annotations.Expose;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class AccessToken{

    @Expose
    private int authType;
    @Expose
    private String uid;

    @Expose
    private String token;

    @Expose
    private String expiresIn;
    @Expose
    private String refreshToken;
    @Expose
    private String unionId;

    /**
     * Leaves refreshToken and unionId null.
     */
    public AccessToken(int type, String uid, String token, String expires){
        this.authType = type;
        this.uid = uid;
        this.token = token;
        this.expiresIn = expires;
    }
    public AccessToken(int type, String uid, String token, String expiresIn, String refreshToken, String unionId){
        this.authType = type;
        this.uid = uid;
        this.token = token;
        this.expiresIn = expiresIn;
        this.refreshToken = refreshToken;
        this.unionId = unionId;
    }
    public static AccessToken fromWeiBoAccessToken(Oauth2AccessToken weibo) {
        if(weibo == null){
            return null;
        }

        // Weibo tokens get auth type 1, and the expiry time is turned into a string by
        // concatenation.
        return new AccessToken(1,weibo.getUid(),weibo.getToken(),weibo.getExpiresTime()+"");
    }

    public int getAuthType(){ return authType;}
    public String getUid(){ return uid; }
    public String getToken() { return token; }
    public String getExpiresIn() { return expiresIn;}
    public String getRefreshToken() { return refreshToken; }
    public String getUnionId() { return unionId; }

    @Override
    public String toString(){ return "AccessToken{" +"authType=" + authType +", uid=\'" + uid + '\'' +", token=\'" + token + '\'' +", expiresIn=\'" + expiresIn + '\''+", refreshToken=\'" + refreshToken + '\'' +", unionId=\'" + unionId + '\'' +'}'; }

}
