/*
 * Routes notification broadcasts to notification and download actions. It reads a NotifyMsg from
 * the "msg" extra and switches on the intent action. Most branches first call
 * NotificationActions.clearNotices and then run one action: keep-alive, opening an app, a browser
 * or an H5 page, or installing. The start and pause branches pass the message id, as a string, to
 * DownloadControl. Every branch except the self keep-alive one does nothing when the message is
 * absent.
 */
package com.xm.sdk.ads.common.download.customize.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.my.sxg.core_framework.utils.NullCheckUtils;
import com.xm.sdk.ads.common.download.manager.DownloadControl;
import com.xm.sdk.ads.common.download.customize.notification.NotificationActions;
import com.xm.sdk.ads.common.download.customize.bean.NotifyMsg;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The message is read before the action is checked and may be null when the extra is
        // missing; each branch that uses it checks for null itself.
        NotifyMsg msg = intent.getParcelableExtra("msg");
        String action = intent.getAction();
        // Returning here also keeps the String switch below from throwing a NullPointerException
        // on a null action.
        if (NullCheckUtils.isNullOrEmpty(action)) {
            return;
        }
        switch (action) {
            // Self keep-alive needs no message, so it runs even when msg is null.
            case "com.xm.sdk.ads.action.alive_self_app":
                NotificationActions.clearNotices(context);
                NotificationActions.keepAliveSelf(context);
                break;
            case "com.xm.sdk.ads.actiono.alive_third_app":
                if (!NullCheckUtils.isNull(msg)) {
                    NotificationActions.clearNotices(context);
                    NotificationActions.keepAliveThird(context, msg);
                }
                break;
            case "com.xm.sdk.ads.action.notice_app":
                if (!NullCheckUtils.isNull(msg)) {
                    NotificationActions.clearNotices(context);
                    NotificationActions.openApp(context, msg);
                }
                break;
            // Closing a notice dismisses only the notice with this message's id and leaves any
            // others in place.
            case "com.xm.sdk.ads.action.close_notice":
                if (!NullCheckUtils.isNull(msg)) {
                    NotificationActions.dismissNotice(context, msg.getId());
                }
                break;
            case "com.xm.sdk.ads.action.notice_browser":
                // The browser branch also needs a non-empty URL, because that URL is the only
                // thing it passes on.
                if (!NullCheckUtils.isNull(msg) && !NullCheckUtils.isNullOrEmpty(msg.getUrl())) {
                    NotificationActions.clearNotices(context);
                    NotificationActions.openBrowser(context, msg.getUrl());
                }
                break;
            // Start and pause leave existing notices alone, unlike the install branch below, which
            // clears them first.
            case "com.xm.sdk.ads.action.down_load_start":
                if (!NullCheckUtils.isNull(msg)) {
                    // Concatenating with "" turns the id into the string key that DownloadControl
                    // takes; for example, id 42 becomes "42".
                    DownloadControl.start(context, "" + msg.getId());
                }
                break;
            case "com.xm.sdk.ads.action.down_load_pause":
                if (!NullCheckUtils.isNull(msg)) {
                    DownloadControl.pause(context, "" + msg.getId());
                }
                break;
            case "com.xm.sdk.ads.action.down_load_install":
                if (!NullCheckUtils.isNull(msg)) {
                    NotificationActions.clearNotices(context);
                    DownloadControl.install(context, "" + msg.getId());
                }
                break;
            case "com.xm.sdk.ads.action.open_h5":
                if (!NullCheckUtils.isNull(msg)) {
                    NotificationActions.clearNotices(context);
                    NotificationActions.openH5(context, msg);
                }
                break;
        }
    }
}
