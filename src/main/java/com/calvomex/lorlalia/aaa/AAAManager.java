/*
 * Exchanges a stored third-party OAuth token (Weibo, QQ or Weixin) for an app-server session, then
 * syncs account details with that server, refreshes the user's profile and logs out. One shared
 * instance reads and writes the session state in AccessTokenStore. requestAuthorization saves the
 * server auth token, syncAccount sends it along with device, location and car details and stores
 * the returned AccountInfo, and logout2 checks the authorized flag that requestAuthorization sets.
 * refreshUserInfo and logout2 pick the provider by the token's auth type. Authorization, sync and
 * profile results go out as EventBus events, while logout reports through an AuthCallback.
 */
package com.calvomex.lorlalia.aaa;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.aaa.event.AuthenticationFailureEvent;
import com.calvomex.lorlalia.aaa.event.AuthorizationFailedEvent;
import com.calvomex.lorlalia.aaa.event.AuthorizationSucceededEvent;
import com.calvomex.lorlalia.aaa.event.RefreshUserInfoFailureEvent;
import com.calvomex.lorlalia.aaa.event.RefreshUserInfoSuccessEvent;
import com.calvomex.lorlalia.aaa.event.SyncAccountInfoFailureEvent;
import com.calvomex.lorlalia.aaa.event.SyncAccountInfoSuccessEvent;
import com.calvomex.lorlalia.carmodel.CarModel;
import com.calvomex.lorlalia.carmodel.CarModelLookup;
import com.calvomex.lorlalia.location.LocationSharedPreference;
import com.calvomex.lorlalia.database.CarContract;
import com.calvomex.lorlalia.database.JsonUtil;
import com.calvomex.lorlalia.database.model.AccessToken;
import com.calvomex.lorlalia.database.model.CarRecord;
import com.calvomex.lorlalia.database.model.UserInfo;
import com.calvomex.lorlalia.util.DeviceUtil;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.LogoutAPI;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.sina.weibo.sdk.openapi.models.User;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import cz.msebera.android.httpclient.Header;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AAAManager {
    public static final String TAG = AAAManager.class.getSimpleName();
    /**
     * Created eagerly, so every caller shares this object and its context field.
     */
    private static AAAManager INSTANCE = new AAAManager();

    /**
     * Replaced on every getInstance call. The asynchronous callbacks below read it when they fire,
     * so they use the context most recently supplied, not the one in force when the request
     * started.
     */
    private Context context;

    private AAAManager() {
    }

    /**
     * Points the shared instance at the given context and returns it; the request methods all read
     * that context directly.
     */
    public static synchronized AAAManager getInstance(Context context) {
        INSTANCE.context = context;

        return INSTANCE;
    }

    /**
     * Posts a failure event at once, without a network call, when no third-party token is stored.
     * Otherwise it POSTs the auth type, uid, token and unionId, and on server status 0 saves the
     * returned auth token and sets the authorized flag.
     */
    public void requestAuthorization() {
        final AccessToken accessToken = AccessTokenStore.getInstance(context).getAccessToken();

        if (accessToken == null) {
            EventBus.getDefault().post(new AuthorizationFailedEvent(
                    context.getString(R.string.aaa_authorization_request_failure_not_authenticated)));
            return;
        }

        Log.i(TAG, "request authorization from " + accessToken.getAuthType() + " server. " +
                "uid=" + accessToken.getUid());
        RequestParams params = new RequestParams();

        params.put("authType", accessToken.getAuthType());
        params.put("authUid", accessToken.getUid());
        params.put("accessToken", accessToken.getToken());
        params.put("unionId", accessToken.getUnionId());

        // A new client is made for each call; its handler runs after this method has returned.
        AsyncHttpClient client = new AsyncHttpClient();
        String authRequestUrl = "https://www.app-server.example/api/auth.php";
        client.post(authRequestUrl, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.w(TAG, "onFailure 2: " + statusCode);
                EventBus.getDefault().post(new AuthorizationFailedEvent(
                        context.getString(R.string.aaa_authorization_request_failure)));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.w(TAG, "onSuccess 2: " + statusCode);

                try {
                    AuthorizationResponse authRsp = JsonUtil.fromJson(responseString, AuthorizationResponse.class);
                    // A null parse result counts as a server exception and status 0 as success.
                    // Any other status becomes an error event whose text embeds the server's
                    // message.
                    if (authRsp == null) {
                        Log.d(TAG, "Authorization exception occurred");
                        EventBus.getDefault().post(new AuthorizationFailedEvent(
                            context.getString(R.string.aaa_authorization_request_server_exception)));
                    } else if (authRsp.status == 0) {
                        Log.d(TAG, "Authorization succeeded");
                        // The token and flag are stored before the success event is posted, so a
                        // subscriber can call syncAccount straight away and find the auth token it
                        // needs.
                        AccessTokenStore.getInstance(context).setAuthToken(authRsp.authToken);
                        AccessTokenStore.getInstance(context).setAuthorized(true);
                        EventBus.getDefault().post(new AuthorizationSucceededEvent(
                            context.getString(R.string.aaa_authorization_request_success)));
                    } else {
                        String errorMessage = context.getString(
                                R.string.aaa_authorization_request_error, authRsp.message);
                        Log.d(TAG, "Authorization error, error code: " + authRsp.status + ", " +
                                "message:" + errorMessage);
                        EventBus.getDefault().post(new AuthorizationFailedEvent(errorMessage));
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new AuthorizationFailedEvent(
                        context.getString(
                            R.string.aaa_authorization_request_server_return_unexpected_data)));
                }
            }
        });
    }

    /**
     * Needs the auth token saved by a successful requestAuthorization; without it a failure event
     * is posted and nothing is sent. Every event carries requestId so a subscriber can match the
     * outcome to its own call.
     */
    public void syncAccount(final String requestId) {
        final String authToken = AccessTokenStore.getInstance(context).getAuthToken();
        if (authToken == null) {
            EventBus.getDefault().post(new SyncAccountInfoFailureEvent(requestId,
                    context.getString(R.string.aaa_sync_request_failure_not_authorized)));
            return;
        }

        Log.i(TAG, "Sync account information with authorization key");
        RequestParams params = new RequestParams();
        params.put("authToken", authToken);

        // App version and device id are sent on every sync, whatever else is missing.
        params.put("appVersion", DeviceUtil.getAppVersion(context));

        // 设备ID
        params.put("devId", DeviceUtil.getDeviceId(context));

        // 设置帐户昵称
        final UserInfo userInfo = AccessTokenStore.getInstance(context).getUserInfo();
        // The nickname is sent only if a profile has already been stored, for example by
        // refreshUserInfo.
        if (userInfo != null) {
            params.put("nickName", userInfo.getNickName());
        }

        // 用户所在的省份、城市，精确到区县
        LocationSharedPreference location = new LocationSharedPreference(context);
        params.put("province", location.getProvince());
        params.put("city", location.getCity());
        params.put("district", location.getDistrict());

        // 用户车辆信息
        CarRecord carRecord = CarContract.getSelectedCar(context);
        // Car fields are optional. With a selected car whose model the lookup can't find, only
        // uuid and cheXing are sent; pinPai and cheXi need a CarModel match.
        if (carRecord != null) {
            params.put("uuid", carRecord.getUUID());
            params.put("cheXing", carRecord.getModel());
            CarModel carModel = CarModelLookup.findByModel(context, carRecord.getModel());
            if (carModel != null) {
                params.put("pinPai", carModel.brand);
                params.put("cheXi", carModel.series);
            }
        }

        Log.d(TAG, "Syncing with params");

        AsyncHttpClient client = new AsyncHttpClient();
        String accountSyncUrl = "https://www.app-server.example/api/account_sync.php";
        // Sent as GET, so every parameter, the auth token included, goes into the query string.
        client.get(accountSyncUrl, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.w(TAG, "onFailure 2: " + statusCode
                            + " while requesting " + accountSyncUrl);
                EventBus.getDefault().post(new SyncAccountInfoFailureEvent(requestId, context.getString(
                            R.string.aaa_sync_request_failure)));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.w(TAG, "onSuccess 2: " + statusCode);

                try {
                    AccountResponse accountRsp = JsonUtil.fromJson(responseString, AccountResponse.class);
                    if (accountRsp == null) {
                        Log.d(TAG, "Sync exception occurred");
                        EventBus.getDefault().post(new SyncAccountInfoFailureEvent(requestId,
                            context.getString(R.string.aaa_sync_request_server_exception)));
                    } else if (accountRsp.status == 0) {
                        // Status 0 without an accountInfo object is still treated as a failure, so
                        // this method never stores a null AccountInfo.
                        if (accountRsp.accountInfo == null) {
                            Log.w(TAG, "Failed to parse the accountInfo: " + responseString);
                            EventBus.getDefault().post(new SyncAccountInfoFailureEvent(requestId,
                                    context.getString(R.string.aaa_sync_request_server_exception)));
                        } else {
                            Log.d(TAG, "sync succeeded, user data: " + responseString);
                            // The account info is stored before the success event is posted, so
                            // subscribers can read it while handling the event.
                            AccessTokenStore.getInstance(context).setAccountInfo(accountRsp.accountInfo);
                            EventBus.getDefault().post(new SyncAccountInfoSuccessEvent(requestId,
                                context.getString(R.string.aaa_sync_request_success)));
                        }
                    } else {
                        String errorMessage = context.getString(
                                R.string.aaa_sync_request_error, accountRsp.message);
                        Log.d(TAG, "sync error, error code: " + accountRsp.status + ", " +
                                "message:" + errorMessage);
                        // Status 1 is tagged TYPE_SERVER_REJECTED so subscribers can tell a
                        // rejection apart from other errors. Any other non-zero status uses the
                        // event's default type.
                        if (accountRsp.status == 1) {
                            EventBus.getDefault().post(new SyncAccountInfoFailureEvent(requestId,
                                    errorMessage,
                                    SyncAccountInfoFailureEvent.TYPE_SERVER_REJECTED));
                        } else {
                            EventBus.getDefault().post(new SyncAccountInfoFailureEvent(requestId, errorMessage));
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new SyncAccountInfoFailureEvent(requestId,
                            context.getString(
                                    R.string.aaa_sync_request_server_return_unexpected_data)));
                }
            }
        });
    }

    /**
     * Logout result: onSuccess2 takes no arguments and onFailure2 takes a readable failure
     * message.
     */
    public interface AuthCallback {
        void onSuccess2();
        void onFailure2(String message);
    }

    /**
     * Returns true on every path. When not authorized it does nothing. With no stored token it
     * just clears the flag locally. Type 1 goes to Weibo and type 2 to QQ. Any other type, such as
     * 3 (Weixin), calls no provider, invokes no callback and leaves the flag set.
     */
    public boolean logout2(final AuthCallback callback) {
        if (false == AccessTokenStore.getInstance(context).isAuthorized()) {
            return true;
        }

        AccessToken accessToken = AccessTokenStore.getInstance(context).getAccessToken();
        if (accessToken == null) {
            AccessTokenStore.getInstance(context).setAuthorized(false);
            return true;
        }

        switch (accessToken.getAuthType()) {
            case 1: // Weibo
                logoutWeibo(callback, accessToken);
                break;
            case 2: // QQ
                logoutQq(callback, accessToken);
                break;
        }

        return true;
    }

    /**
     * Revokes the Weibo token through the SDK's LogoutAPI. Success requires a JSON body whose
     * "result" equals "true" ignoring case: {"result":"TRUE"} succeeds, while {"result":"false"},
     * a missing key or an empty body fails.
     */
    private void logoutWeibo(final AuthCallback callback, AccessToken accessToken) {
        Oauth2AccessToken aToken = new Oauth2AccessToken(
                accessToken.getToken(), accessToken.getExpiresIn());
        LogoutAPI logoutAPI = new LogoutAPI(context, "YOUR_WEIBO_APP_KEY", aToken);

        logoutAPI.logout(new RequestListener() {
            @Override
            public void onComplete(String response) {
                // With a null callback it returns before reading the response, so the authorized
                // flag stays set even when revocation succeeded.
                if (null == callback) {
                    return;
                }

                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        String value = obj.getString("result");
                        if ("true".equalsIgnoreCase(value)) {
                            // The callback runs before the flag is cleared, so code inside
                            // onSuccess2 still sees isAuthorized() as true.
                            callback.onSuccess2();

                            AccessTokenStore.getInstance(context).setAuthorized(false);

                        } else {
                            callback.onFailure2(
                                    context.getString(R.string.aaa_authentication_revoke_failed));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.w(TAG, "response: " + response);
                        callback.onFailure2(
                                context.getString(R.string.aaa_authentication_revoke_failed));
                    }
                } else {
                    callback.onFailure2(
                            context.getString(R.string.aaa_authentication_revoke_failed));
                }
            }

            @Override
            public void onWeiboException(WeiboException e) {
                if (null == callback) {
                    return;
                }

                // The exception message is appended straight after the localized text, with no
                // separator.
                callback.onFailure2(
                        context.getString(R.string.aaa_authentication_revoke_failed) +
                                e.getMessage());
            }
        });
    }

    /**
     * Loads the stored token, expiry and openid into the Tencent instance so its logout acts on
     * this session. Success is reported right after logout() returns, without any server result.
     * The authorized flag is cleared only when a callback is supplied.
     */
    private void logoutQq(final AuthCallback callback, AccessToken accessToken) {
        Tencent tAPI = Tencent.createInstance(
                "YOUR_QQ_APP_ID", context.getApplicationContext());

        // 夹带我们自己的 access token 和 openid 各一份 java 备份给 Tencent 对象
        tAPI.setAccessToken(accessToken.getToken(), accessToken.getExpiresIn());
        tAPI.setOpenId(accessToken.getUid());

        tAPI.logout(context);
        if (null != callback) {
            callback.onSuccess2();

            AccessTokenStore.getInstance(context).setAuthorized(false);
        }
    }

    /**
     * With no stored token it posts AuthenticationFailureEvent, a different class from the refresh
     * failure events. Types 1, 2 and 3 go to Weibo, QQ and Weixin; any other type posts no event.
     */
    public void refreshUserInfo() {
        final AccessToken accessToken = AccessTokenStore.getInstance(context).getAccessToken();
        if (accessToken == null) {
            EventBus.getDefault().post(new AuthenticationFailureEvent(context.getString(
                            R.string.aaa_refresh_user_info_failure_not_authenticated)));
            return;
        }

        switch (accessToken.getAuthType()) {
            case 1: // Weibo
                refreshWeiboUserInfo(accessToken);
                break;

            case 2: // QQ
                refreshQqUserInfo(accessToken);
                break;
            case 3: // Weixin
                refreshWeixinUserInfo(accessToken);
                break;
        }
    }

    /**
     * Calls the Weixin sns/userinfo endpoint with the token and openid placed directly into the
     * query string, then stores a full six-field UserInfo.
     */
    private void refreshWeixinUserInfo(AccessToken token) {
        String accessToken = token.getToken();
        String uid = token.getUid();

        final String requestUrl = String.format("https://api.weixin.qq.com/sns/userinfo" +
                "?access_token=%s&openid=%s", accessToken, uid);

        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.get(requestUrl, null, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

                Log.w(TAG, "Failed to get Weixin user info. " +
                        "status code: " + statusCode + "," + "message:" + responseString);

                String errorMessage = context.getString(
                        R.string.aaa_refresh_user_info_failure_with_oauth_error);
                EventBus.getDefault().post(new RefreshUserInfoFailureEvent(errorMessage));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                // A null or empty JSON object, such as {}, is answered with the re-authenticate
                // failure instead of being parsed.
                if (response == null || response.length() == 0) {
                    Log.w(TAG, "Received empty message from Weixin " +
                            "when requesting user info");
                    String errorMsg = context.getString(
                            R.string.aaa_refresh_user_info_failure_retry_authentication);
                    EventBus.getDefault().post(new RefreshUserInfoFailureEvent(errorMsg));
                    return;
                }

                Log.d(TAG, response.toString());
                try {
                    // All six keys are required. getString or getInt throws JSONException on any
                    // missing key, which leads to the re-authenticate failure below.
                    String nickName = response.getString("nickname");
                    String userAvatar = response.getString("headimgurl");
                    int sex = response.getInt("sex");
                    // A sex value of 0 maps to UserInfo.Sex.male; every other value maps to
                    // female.
                    UserInfo.Sex userSex = (sex == 0) ? UserInfo.Sex.male : UserInfo.Sex.female;
                    String country = response.getString("country");
                    String province = response.getString("province");
                    String city = response.getString("city");

                    UserInfo userInfo = new UserInfo(nickName
                            , userAvatar
                            , userSex
                            , country
                            , province
                            , city);

                    AccessTokenStore.getInstance(context).setUserInfo(userInfo);

                    String message = context.getString(R.string.aaa_refresh_user_info_success);
                    Log.i(TAG, message);
                    EventBus.getDefault().post(new RefreshUserInfoSuccessEvent(message));
                } catch (JSONException e) {
                    e.printStackTrace();
                    String errorMsg = context.getString(
                            R.string.aaa_refresh_user_info_failure_retry_authentication);
                    EventBus.getDefault().post(new RefreshUserInfoFailureEvent(errorMsg));
                }
            }
        });
    }

    /**
     * The stored uid must parse as a long: "1234567890" becomes 1234567890L, while "abc" throws
     * NumberFormatException before any request is made and is caught below.
     */
    private void refreshWeiboUserInfo(AccessToken accessToken) {
        UsersAPI uAPI = new UsersAPI(context,
                "YOUR_WEIBO_APP_KEY",
                new Oauth2AccessToken(accessToken.getToken(), accessToken.getExpiresIn()));

        try {
            uAPI.show(Long.parseLong(accessToken.getUid()), new RequestListener() {
                @Override
                public void onComplete(String response) {

                    // Built once up front and reused for both the empty-response and the
                    // unparseable-response exits.
                    RefreshUserInfoFailureEvent errorResponse =
                            new RefreshUserInfoFailureEvent(context.getString(
                                R.string.aaa_refresh_user_info_failure_retry_authentication));

                    if (TextUtils.isEmpty(response)) {
                        Log.e(TAG, "response is empty");
                        EventBus.getDefault().post(errorResponse);
                        return;
                    }

                    User userInfo = User.parse(response);
                    if (userInfo == null) {
                        Log.e(TAG, "response is not a valid user info object");
                        EventBus.getDefault().post(errorResponse);
                        return;
                    }

                    Log.d(TAG, "用户昵称：" + userInfo.screen_name);
                    Log.d(TAG, "用户头像：" + userInfo.avatar_large);

                    // Only screen_name and avatar_large are kept; the two-argument UserInfo
                    // carries no sex or location.
                    UserInfo ui = new UserInfo(userInfo.screen_name, userInfo.avatar_large);
                    AccessTokenStore.getInstance(context).setUserInfo(ui);

                    String successMessage = context.getString(R.string.aaa_refresh_user_info_success);
                    Log.i(TAG, successMessage);
                    EventBus.getDefault().post(new RefreshUserInfoSuccessEvent(successMessage));
                }

                @Override
                public void onWeiboException(WeiboException e) {
                    String message = context.getString(
                            R.string.aaa_refresh_user_info_failure_with_oauth_error);
                    Log.e(TAG, message);
                    EventBus.getDefault().post(new RefreshUserInfoFailureEvent(message));
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();

            String errorMsg = context.getString(
                    R.string.aaa_refresh_user_info_failure_retry_authentication);
            Log.e(TAG, errorMsg);
            EventBus.getDefault().post(new RefreshUserInfoFailureEvent(errorMsg));
        }
    }

    private void refreshQqUserInfo(AccessToken accessToken) {
        Tencent tAPI = Tencent.createInstance(
                "YOUR_QQ_APP_ID", context.getApplicationContext());

        // 夹带我们自己的 access token 和 openid 各一份 java 备份给 Tencent 对象
        tAPI.setAccessToken(accessToken.getToken(), accessToken.getExpiresIn());
        tAPI.setOpenId(accessToken.getUid());

        // Fully qualified to keep the SDK's UserInfo apart from the app's UserInfo model used
        // below.
        com.tencent.connect.UserInfo uAPI = new com.tencent.connect.UserInfo(context, tAPI.getQQToken());
        uAPI.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                RefreshUserInfoFailureEvent errorResponse = new RefreshUserInfoFailureEvent(
                        context.getString(R.string.aaa_refresh_user_info_failure_retry_authentication));

                // Casting null is legal in Java, so a null response gets past this cast and
                // reaches the check that follows.
                JSONObject jsonObject = (JSONObject) response;
                if (null == response) {
                    Log.e(TAG, "response is null");
                    EventBus.getDefault().post(errorResponse);
                    return;
                }

                try {
                    int ret = jsonObject.getInt("ret");
                    // A non-zero "ret" is a server-side failure; the response is logged
                    // pretty-printed with an indent of 4.
                    if (0 != ret) {
                        Log.e(TAG, "Server response failure: " + jsonObject.toString(4));
                        EventBus.getDefault().post(errorResponse);
                        return;
                    }

                    String nickname = jsonObject.getString("nickname");
                    nickname = (nickname == null) ? "" : nickname;

                    // figureurl_qq_2 is preferred when non-empty, otherwise figureurl_qq_1 is
                    // used. Both keys must exist or a JSONException ends the refresh.
                    String headerUrl = jsonObject.getString("figureurl_qq_1");
                    String headerUrl2 = jsonObject.getString("figureurl_qq_2");
                    if (!TextUtils.isEmpty(headerUrl2)) {
                        headerUrl = headerUrl2;
                    }

                    UserInfo ui = new UserInfo(nickname, headerUrl);
                    AccessTokenStore.getInstance(context).setUserInfo(ui);

                    String successMessage = context.getString(R.string.aaa_refresh_user_info_success);
                    Log.i(TAG, successMessage);
                    EventBus.getDefault().post(new RefreshUserInfoSuccessEvent(successMessage));
                } catch (JSONException e) {
                    Log.e(TAG, "Invalid json object returned from server");
                    e.printStackTrace();

                    EventBus.getDefault().post(errorResponse);
                }
            }

            @Override
            public void onError(UiError uiError) {
                String message = context.getString(
                        R.string.aaa_refresh_user_info_failure_with_oauth_error);
                Log.e(TAG, message);
                EventBus.getDefault().post(new RefreshUserInfoFailureEvent(message));
            }

            // A user cancel is reported as a refresh failure carrying the canceled-authentication
            // text.
            @Override
            public void onCancel() {
                String message = context.getString(R.string.aaa_authentication_canceled);
                Log.i(TAG, message);
                EventBus.getDefault().post(new RefreshUserInfoFailureEvent(message));
            }
        });
    }

    /**
     * Parse target for the auth endpoint: status 0 means success, and authToken is the session
     * token that syncAccount sends.
     */
    private class AuthorizationResponse {
        public int status = -1;
        public String message = "";
        public String authToken;
    }

    /**
     * Parse target for the sync endpoint: status 0 means success, 1 means server rejection, and
     * any other value is a general error.
     */
    private class AccountResponse {
        public int status = -1;
        public String message = "";
        public AccountInfo accountInfo;
    }
}
