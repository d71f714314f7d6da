package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the WeChat sign-in result that WXEntryActivity broadcasts for a WeChatLoginHelper:
 * loginOkAction hands the auth code ("CODE") to the callback's first method, loginFailedAction the
 * message ("MSG") to logInfo; either way the receiver is then unregistered. The kind is kept as the
 * helper passes it (2).
 */
public final class ActionReceiver extends BroadcastReceiver {
    public final WeChatLoginHelper helper;
    public final int kind;

    public ActionReceiver(WeChatLoginHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        OpenConfigHelper callback = helper.callback;
        if (WeChatLoginHelper.loginOkAction.equals(action)) {
            if (callback != null) {
                callback.logError(intent.getStringExtra("CODE"));
            }
        } else if (WeChatLoginHelper.loginFailedAction.equals(action)) {
            if (callback != null) {
                callback.logInfo(intent.getStringExtra("MSG"));
            }
        } else {
            return;
        }
        helper.unregister();
    }
}
