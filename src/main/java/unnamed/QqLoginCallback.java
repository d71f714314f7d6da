/*
 * Handles the outcomes of a login for a LoginFragment. Cancel, error, empty or failed results
 * launch a LogoutTask in the activity's lifecycle scope, each with its own code byte. A result
 * holding a token, an expiry and an openid stores them on the fragment's auth client and queues a
 * GET of the simple user info on a thread pool, with a QqLoginListener receiving the reply.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.concurrent.RejectedExecutionException;

import org.json.JSONObject;

public final class QqLoginCallback implements LoginCallback {

    public final LoginFragment owner;

    public QqLoginCallback(LoginFragment owner) {
        this.owner = owner;
    }

    /**
     * 登陆过程中取消登录时触发此回调
     */
    @Override
    public final void onCancel() {
        LoginFragment owner = this.owner;
        // Code 0 marks cancellation; the other codes used in this class are 1 for a null result, 2
        // for empty JSON, 5 for an exception and 6 for an error.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(owner.getActivity()), null, new LogoutTask(owner, null, (byte) 0), 3);
    }

    /**
     * 登陆成功时触发此回调
     *
     * @param obj
     */
    @Override
    public final void onComplete(Object obj) {
        LoginFragment owner = this.owner;
        OpenAuthClient openAuthClient = owner.authClient;
        if (obj == null) {
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(owner.getActivity()), null, new LogoutTask(owner, null, (byte) 1), 3);
        } else {
            JSONObject resultJson = (JSONObject) obj;
            // An empty JSON object counts as a failure, just like null.
            if (resultJson.length() == 0) {
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(owner.getActivity()), null, new LogoutTask(owner, null, (byte) 2), 3);
            } else {
                try {
                    // getString throws when a key is missing, which lands in the catch below and
                    // launches code 5.
                    String accessToken = resultJson.getString("access_token");
                    String expires_in = resultJson.getString("expires_in");
                    final String openId = resultJson.getString("openid");

                    //必须要保存的3个值
                    if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expires_in) && !TextUtils.isEmpty(openId)) {
                        if (openAuthClient != null) {
                            openAuthClient.setAccessToken2(accessToken, expires_in);
                        }

                        if (openAuthClient != null) {
                            openAuthClient.setOpenId2(openId);
                        }

                        owner.getActivity();
                        //获取用户信息
                        QqAccessToken token;
                        if (openAuthClient != null) {
                            SdkLog.info("openSDK_LOG.Tencent", "getQQToken()");
                            OpenAuthClient.reportApiCall("getQQToken");
                            // Without an auth client the token stays null and is still passed on
                            // to the request.
                            token = (QqAccessToken) ((AuthAgent) openAuthClient.agent).token;
                        } else {
                            token = null;
                        }
                        BaseApi api = new ApiRequestBundle(token);
                        QqLoginListener qqLoginListener = new QqLoginListener(owner, openId, accessToken);
                        Bundle params = api.buildParams();
                        ExtensionWriter listenerWrapper = new ExtensionWriter(qqLoginListener);
                        Context context = AppContextHolder.context;
                        SdkLog.info("openSDK_LOG.HttpUtils", "OpenApi requestAsync");
                        // The wrapped listener receives the response; the request is a GET to
                        // user/get_simple_userinfo with the parameters built from the token.
                        ApiRequest request = new ApiRequest(token, context, "user/get_simple_userinfo", params, "GET", listenerWrapper);
                        try {
                            // A rejected task is dropped silently, so the listener never hears
                            // back and no logout task runs.
                            RequestExecutors.pool.execute(request);
                        } catch (RejectedExecutionException ignored) {
                        }
                    }
                } catch (Exception e) {
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(owner.getActivity()), null, new LogoutTask(owner, null, (byte) 5), 3);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 登录异常时触发此回调
     *
     * @param error
     */
    @Override
    public final void onError(ConflictResult error) {
        LoginFragment owner = this.owner;
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(owner.getActivity()), null, new LogoutTask(owner, null, (byte) 6), 3);
    }


}
