/*
 * Starts an account-authorization flow for a wallet app from an Activity, sending results to one
 * shared AuthResultCallback. launchPay builds an auth URL that carries a fresh state token and
 * hands it to a new AuthTaskRunner. It rejects the request when that runner is already running, or
 * when a launch was accepted less than 3000 ms earlier. Otherwise it opens the wallet app through
 * a deep link when a suitable package is found, or falls back to an in-app H5 page.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.sdk.app.H5OpenAuthActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class AlipayLauncher {
    public final Activity activity;
    public String authState;
    /**
     * Created once per launcher and handed to every AuthTaskRunner this launcher creates, so all
     * launches report to the same callback.
     */
    public final AuthResultCallback callback;
    public CommonUtils orderInfo;

    public AlipayLauncher(Activity activity) {
        this.activity = activity;
        this.callback = new AuthResultCallback(this);
    }

    public final void launchPay(CommonUtils orderInfo) {
        // Throws NullPointerException on a null order before any state changes.
        orderInfo.getClass();
        this.orderInfo = orderInfo;
        // The timestamp makes the state token differ between calls; the token is appended to the
        // auth URL as its state parameter.
        this.authState = ViewUtils.md5Hex("sampleandroid" + System.currentTimeMillis() + "_alipay_md5");
        HashMap map = new HashMap();
        map.put("url", "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state=" + this.authState);
        AuthTaskRunner task = new AuthTaskRunner(this.activity);
        AuthResultCallback resultCallback = this.callback;
        Activity activity = task.activity;
        AuthContext context = new AuthContext(activity, String.valueOf(map), "oa-AccountAuth");
        task.callback = resultCallback;
        if (task.running) {
            task.handler.post(new AuthErrorPoster(task, 4000, "该 OpenAuthTask 已在执行"));
        } else {
            task.running = true;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // lastStartTime is static and is only updated below, so the window runs from the last
            // accepted launch of any runner. For example, a last start at 10000 ms and now 12500
            // ms gives 2500 <= 3000, so this call is rejected.
            if (elapsedRealtime - AuthTaskRunner.lastStartTime <= 3000) {
                task.handler.post(new AuthErrorPoster(task, 5000, "3s 内重复支付"));
            } else {
                AuthTaskRunner.lastStartTime = elapsedRealtime;
                SdkConfig.setup("");
                String notifyName = CloseHelper.randomString(32);
                HashMap params = new HashMap(map);
                params.put("mqpPkgName", task.activity.getPackageName());
                params.put("mqpScene", "sdk");
                ArrayList packageList = SdkSettings.getInstance().packageList;
                SdkSettings.getInstance().getClass();
                List walletPackages = SdkConfig.walletPackages;
                ConflictResult wallet = CloseHelper.findWallet(context, task.activity, walletPackages);
                // Falls back when no wallet is found, when it is restricted or invalid, or when
                // its versionCode is below 122.
                if (wallet == null || wallet.isRestricted(context) || wallet.isInvalid() || ((PackageInfo) wallet.packageInfo).versionCode < 122) {
                    // No usable wallet app: fall back to the H5 auth page
                    params.put("mqpScheme", "samplealipay");
                    params.put("mqpNotifyName", notifyName);
                    params.put("mqpScene", "landing");
                    Intent intent = new Intent(task.activity, (Class<?>) H5OpenAuthActivity.class);
                    // The encoded params are URI-encoded again so they survive as a single scheme
                    // query value.
                    intent.putExtra("url", "https://render.alipay.com/p/s/i?scheme=" + Uri.encode(AuthTaskRunner.encodeParams(params)));
                    AuthContextRegistry.attach(context, intent);
                    task.activity.startActivity(intent);
                    return;
                }
                String encodedParams;
                try {
                    // A failure building the location entry is only logged, and the launch
                    // continues without mqpLoc; a failure encoding the params aborts with error
                    // 4000.
                    try {
                        HashMap locMap = AuthContext.buildLocMap(context);
                        locMap.put("ts_scheme", String.valueOf(SystemClock.elapsedRealtime()));
                        params.put("mqpLoc", new JSONObject(locMap).toString());
                    } catch (Throwable th) {
                        AdLogger.logError(context, "biz", "OpenAuthLocEx", th);
                    }
                    encodedParams = AuthTaskRunner.encodeParams(params);
                } catch (Throwable th3) {
                    task.handler.post(new AuthErrorPoster(task, 4000, "业务参数错误"));
                    AdLogger.submit(context, activity, "", context.extraInfo);
                    return;
                }
                // The random 32-character name keys both this callback and, further down, the
                // pending AuthContext, and it is also passed to buildPayload.
                AuthTaskRunner.callbacks.put(notifyName, task.callback);
                String payload;
                try {
                    payload = task.buildPayload(elapsedRealtime, notifyName, encodedParams);
                } catch (JSONException e) {
                    AdLogger.logError(context, "biz", "JSONEx", e);
                    payload = null;
                }
                if (TextUtils.isEmpty(payload)) {
                    task.handler.post(new AuthErrorPoster(task, 4000, "参数错误"));
                    AdLogger.submit(context, activity, "", context.extraInfo);
                    return;
                }
                // appendQueryParameter encodes each value, so the payload needs no escaping here.
                Uri uri = new Uri.Builder().scheme("alipays").authority("platformapi").path("startapp").appendQueryParameter("appId", "20001129").appendQueryParameter("payload", payload).build();
                Intent walletIntent = new Intent("android.intent.action.VIEW", uri);
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK; setPackage then pins the intent to
                // the wallet package found above.
                walletIntent.addFlags(268435456);
                walletIntent.setPackage(((PackageInfo) wallet.packageInfo).packageName);
                try {
                    AdLogger.logEvent(context, "biz", "PgOpenStarting", elapsedRealtime + "");
                    HashMap contexts = AuthContextRegistry.contexts;
                    if (!TextUtils.isEmpty(notifyName)) {
                        AuthContextRegistry.pending.put(notifyName, context);
                    }
                    task.activity.startActivity(walletIntent);
                } catch (Throwable th2) {
                    AdLogger.logError(context, "biz", "StartWalletEx", th2);
                }
                return;
            }
        }
        // Reached only after one of the two rejections above, since every other path has already
        // returned.
        AdLogger.submit(context, activity, "", context.extraInfo);
    }
}
