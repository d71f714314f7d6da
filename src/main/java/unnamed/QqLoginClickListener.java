/*
 * On click, builds a parameter bundle from the login state's access token and platform settings,
 * posts it asynchronously to a remote cgi endpoint if the starting activity is still reachable,
 * then dismisses the dialog and reports success to the optional callback with the stored item. The
 * callback runs right after the request is queued, not when it completes, and also when no request
 * was sent.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import java.lang.ref.Reference;
import java.util.concurrent.RejectedExecutionException;

public final class QqLoginClickListener extends DialogClickListener {
   public final LoginCallback callback;
   public final Object item;
   public final ListenerHolder parent;

   public QqLoginClickListener(ListenerHolder parent, Dialog dialog, LoginCallback callback, Object item) {
      super(dialog);
      this.parent = parent;
      this.callback = callback;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      LoginState state = this.parent.state;
      Bundle optionsBundle = new Bundle();
      AccessToken token = (AccessToken) state.token;

      optionsBundle.putString("appid", "YOUR_QQ_APP_ID");
      // Key fields are added only when the token reports authority; hopenid is added only for a
      // non-null openId.
      if (token.authority()) {
         optionsBundle.putString("keystr", token.accessToken);
         optionsBundle.putString("keytype", "0x80");
      }
      String openId = token.openId;
      if (openId != null) {
         optionsBundle.putString("hopenid", openId);
      }
      optionsBundle.putString("platform", "androidqz");
      Context appContext = FuelRecordChecks.appContext;
      SharedPreferences preferences = (appContext == null ? null : appContext).getSharedPreferences("pfStore", 0);
      // Desktop mode builds pf as desktop_m_qq- followed by app version, OS name and build id,
      // joined by hyphens.
      if (ApiRequestBundle.isDesktop) {
         optionsBundle.putString(
            "pf",
            "desktop_m_qq-"
               + ApiRequestBundle.appVersion
               + "-android-"
               + ApiRequestBundle.osName
               + "-"
               + ApiRequestBundle.buildId
         );
      } else {
         optionsBundle.putString("pf", preferences.getString("pf", "openmobile_android"));
         optionsBundle.putString("pf", "openmobile_android");
      }

      optionsBundle.putString("sdkv", "3.5.16.lite");
      optionsBundle.putString("sdkp", "a");
      Reference activityRef = state.activityRef;

      // The activity is held through a Reference and may have been cleared; then no request is
      // made.
      if (activityRef != null) {
         Activity activity = (Activity) activityRef.get();
         if (activity != null) {
            AccessToken requestToken = (AccessToken) state.token;
            ProtoTypeTable.logInfo("openSDK_LOG.HttpUtils", "OpenApi requestAsync");
            ApiRequest request = new ApiRequest(requestToken, activity, "https://appsupport.qq.com/cgi-bin/qzapps/mapp_addapp.cgi", optionsBundle, "POST", null);
            try {
               // A rejected task is dropped without notice; the dialog and callback steps below
               // still run.
               ThreadPool.executor.execute(request);
            } catch (RejectedExecutionException ignored) {
            }
         }
      }

      Dialog dialog = this.dialog;
      if (dialog.isShowing()) {
         dialog.dismiss();
      }

      LoginCallback callback = this.callback;
      if (callback != null) {
         callback.onSuccess(this.item);
      }
   }
}
