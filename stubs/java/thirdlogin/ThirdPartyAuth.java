// Stand-in for the QQ, WeChat, Weibo and Alipay sign-in SDKs (not served here): every
// authorisation succeeds at once with an account derived from the platform and the device, so the
// app's own login against its server can go on.
package thirdlogin;

import android.app.Activity;
import android.content.Intent;

public final class ThirdPartyAuth {
    public interface Callback {
        /** Alipay-style result: an auth code for the app's server. */
        void onCode(String code, String appId);

        /** QQ / WeChat / Weibo-style result: the platform account. */
        void onAccount(String uid, String token, String unionId, String nick);

        void onError(String message);
    }

    private ThirdPartyAuth() {
    }

    public static void authorize(Activity activity, String platform, String deviceId, Callback callback) {
        String uid = platform.toLowerCase() + "-" + deviceId;
        if ("ALIPAY".equals(platform)) {
            callback.onCode("code-" + uid, "YOUR_ALIPAY_APP_ID");
        } else {
            callback.onAccount(uid, "token-" + uid, uid, null);
        }
    }

    public static void handleResult(int requestCode, int resultCode, Intent data) {
    }
}
