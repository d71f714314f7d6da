/*
 * Turns third-party login outcomes into token requests for the user info activity. logError
 * receives an auth code and logReport a platform code, uid, access token and union id; both fill a
 * BRThirdToken and launch the same coroutine task, kind 29, in the activity's scope. logWarning
 * shows the given error text, or a fixed message when it is null, and closes the progress
 * indicator. logWarning and logReport do nothing once the activity is no longer active.
 */
package unnamed;

import com.calvomex.lorlalia.app.user.info.UserInfoActivity;
import com.calvomex.lorlalia.model.BRThirdToken;

public final class UserInfoLoginCallback extends CommonUtils {
    public final UserInfoActivity activity;

    public UserInfoLoginCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void logError(String authCode) {
        // authCode must be non-null; getClass throws NullPointerException otherwise.
        authCode.getClass();
        BRThirdToken token = new BRThirdToken();
        token.setAuthType(BRThirdToken.Companion.getZFB());
        token.setAlipay_auth_code(authCode);
        token.setAlipay_app_id("YOUR_ALIPAY_APP_ID");
        int state = UserInfoActivity.DEFAULT_STATE;
        BaseActivity host = this.activity;
        CommonUtils.launchAtomic(host.getScope(), null, new CarCoroutineLambda(host, token, null, ((byte)29)), 3);
    }

    @Override
    public final void logWarning(String errorMsg) {
        BaseActivity host = this.activity;
        // Results that arrive after the activity is no longer active are dropped, so neither the
        // toast nor the progress dismissal reaches it.
        if(!host.isActive()) {
            return;
        }

        String message = "\u767B\u5F55\u5931\u8D25\uFF01";
        if(errorMsg != null) {
            message = errorMsg;
        }

        host.showToast(message);
        host.dismissProgress();
    }

    @Override
    public final void logReport(String platform, String uid, String accessToken, String unionId) {
        BaseActivity host = this.activity;
        if(!host.isActive()) {
            return;
        }

        // A null platform throws NullPointerException at this switch. Each of the four known codes
        // starts a worker with its own label; any other code starts nothing here and then returns
        // at the second switch.
        switch(platform) {
            case "QQ": {
                AppUtils2.startWorker("QQ\u8D26\u53F7");
                break;
            }
            case "WX": {
                AppUtils2.startWorker("\u5FAE\u4FE1\u8D26\u53F7");
                break;
            }
            case "ALIPAY": {
                AppUtils2.startWorker("\u652F\u4ED8\u5B9D\u8D26\u53F7");
                break;
            }
            case "WEI_BO": {
                AppUtils2.startWorker("\u5FAE\u535A\u8D26\u53F7");
                break;
            }
        }

        BRThirdToken token = new BRThirdToken();
        // The auth type comes from the same four codes; for example "WX" gives the WX type, while
        // "EMAIL" returns before any token is built or sent.
        switch(platform) {
            case "QQ": {
                token.setAuthType(BRThirdToken.Companion.getQQ());
                break;
            }
            case "WX": {
                token.setAuthType(BRThirdToken.Companion.getWX());
                break;
            }
            case "ALIPAY": {
                token.setAuthType(BRThirdToken.Companion.getZFB());
                break;
            }
            case "WEI_BO": {
                token.setAuthType(BRThirdToken.Companion.getWEI_BO());
                break;
            }
            default: {
                return;
            }
        }

        token.setUid(uid);
        token.setToken(accessToken);
        token.setUnionId(unionId);
        int state = UserInfoActivity.DEFAULT_STATE;
        CommonUtils.launchAtomic(host.getScope(), null, new CarCoroutineLambda(host, token, null, ((byte)29)), 3);
    }
}
