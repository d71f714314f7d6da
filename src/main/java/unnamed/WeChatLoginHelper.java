/*
 * Starts a WeChat sign-in and waits for its outcome as a broadcast. login stores the callback,
 * registers the receiver for two action names and sends an auth request through the WeChat API;
 * when sending fails, the callback gets a message and the receiver is removed again. unregister
 * removes the receiver and ignores the error when it was never registered.
 */
package unnamed;

import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class WeChatLoginHelper {
    public static final String loginOkAction;
    public static final String loginFailedAction;
    public OpenConfigHelper callback;
    public final FragmentActivity activity;
    public final Handler handler;
    public final IWXAPI api;
    public final ActionReceiver receiver;

    static {
        String simpleName = WeChatLoginHelper.class.getSimpleName();
        // Action names are the class's simple name plus a suffix, such as
        // "WeChatLoginHelperLOGIN_OK", and the broadcaster must use the same strings.
        loginOkAction = simpleName.concat("LOGIN_OK");
        loginFailedAction = simpleName.concat("LOGIN_FAILED");
    }

    public WeChatLoginHelper(FragmentActivity activity) {
        this.activity = activity;
        // Bound to the main looper, so whatever is posted here runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        receiver = new ActionReceiver(this, 2);
    }

    public final void unregister() {
        try {
            activity.unregisterReceiver(this.receiver);
        } catch (Exception e) {
            // the receiver may not be registered
        }
    }

    public final void login(OpenConfigHelper callback) {
        // Replaced on every call and may be null; with null, a send failure is not reported.
        this.callback = callback;
        IntentFilter filter = new IntentFilter();
        filter.addAction(loginOkAction);
        filter.addAction(loginFailedAction);
        ActionReceiver receiver = this.receiver;
        // The receiver is registered before the request is sent, so a result broadcast cannot
        // arrive unheard. The receiver is not exported, so only this app can deliver results.
        ContextCompat.registerReceiver(activity, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "androilas_weixin_api_state";
        // sendReq returns false when the request cannot be handed to WeChat; no result broadcast
        // follows, so the receiver is removed at once.
        if (!api.sendReq(req)) {
            if (callback != null) {
                callback.logInfo("发送登录请求失败！");
            }
            unregister();
        }
    }

    public final FragmentActivity getActivity() {
        return activity;
    }
}
