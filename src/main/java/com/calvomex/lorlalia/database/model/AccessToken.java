/*
 * Holds one set of sign-in credentials from a third-party account, tagged with an int provider
 * code from AuthType. Instances are built directly or converted from a Weibo SDK token, and no
 * field can change after construction.
 */
package com.calvomex.lorlalia.database.model;

import android.content.Context;

import com.calvomex.lorlalia.R;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class AccessToken {
    /**
     * Provider codes that are stored in authType, plus a lookup from a code to its localized
     * display name.
     */
    public static class AuthType {
        public static final int WeiBo = 1;
        public static final int QQ = 2;
        public static final int WX = 3;

        /**
         * Returns an empty string when context is null or the code matches none of the three
         * constants, so callers never have to handle null.
         */
        public static String getName(Context context, int authType) {
            if (context == null) {
                return "";
            }
            String name;
            switch (authType) {
                case WeiBo:
                    name = context.getString(R.string.aaa_sn_name_weibo);
                    break;
                case QQ:
                    name = context.getString(R.string.aaa_sn_name_qq);
                    break;
                case WX:
                    name = context.getString(R.string.aaa_sn_name_wx);
                    break;
                default:
                    name = "";
                    break;
            }
            return name;
        }
    }

    private int authType;
    private String uid;
    private String token;
    private String expiresIn;
    private String refreshToken;
    private String unionId;

    public AccessToken(int authType, String uid, String token, String expiresIn, String refreshToken, String unionId) {
        this.authType = authType;
        this.uid = uid;
        this.token = token;
        this.expiresIn = expiresIn;
        this.refreshToken = refreshToken;
        this.unionId = unionId;
    }

    /**
     * Leaves refreshToken and unionId null; fromWeiBoAccessToken builds its tokens through this
     * constructor.
     */
    public AccessToken(int authType, String uid, String token, String expiresIn) {
        this.authType = authType;
        this.uid = uid;
        this.token = token;
        this.expiresIn = expiresIn;
    }

    public static AccessToken fromWeiBoAccessToken(Oauth2AccessToken oauth2AccessToken) {
        // A null SDK token yields null. The SDK's expiry time is turned into its decimal string
        // and kept in expiresIn, and no refresh token or union id is taken from it.
        return oauth2AccessToken == null ? null : new AccessToken(AuthType.WeiBo, oauth2AccessToken.getUid(), oauth2AccessToken.getToken(), "" + oauth2AccessToken.getExpiresTime());
    }

    public int getAuthType() {
        return authType;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getUnionId() {
        return unionId;
    }

    @Override
    public String toString() {
        return "AccessToken{" +
                "authType=" + authType +
                ", uid='" + uid + '\'' +
                ", token='" + token + '\'' +
                ", expiresIn='" + expiresIn + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", unionId='" + unionId + '\'' +
                '}';
    }
}
