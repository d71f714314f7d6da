/*
 * Shows an alert for the one notification set beforehand with setNotification; show does nothing
 * while none is set. When the action type is "link", OK reports the click on a separate thread, so
 * the button does not wait for it, and then opens WebActivity with the action URL under the "URL"
 * extra. A cancel button just closes. Any other type gets only an OK button that closes.
 */
package com.calvomex.lorlalia.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.calvomex.lorlalia.app.WebActivity;
import com.calvomex.lorlalia.biz.NotificationBiz;
import com.calvomex.lorlalia.models.NotificationBean;

/**
 * Shows one server notification (title and brief); a "link" notification offers to open its page.
 */
public class NotificationDialog {
    private final Context context;
    private NotificationBean notification;

    public NotificationDialog(Context context) {
        this.context = context;
    }

    public void setNotification(NotificationBean notification) {
        this.notification = notification;
    }

    public void show() {
        if (notification == null) return;
        // Kept in a final local so the click handler uses the notification shown, even if another
        // is set later.
        final NotificationBean n = notification;
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(n.getTitle())
                .setMessage(n.getBrief());
        // Comparing from the literal sends a null action type to the plain OK branch.
        if ("link".equals(n.getAction_type())) {
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            NotificationBiz.INSTANCE.reportDetailClicked(n);
                        }
                    }).start();
                    context.startActivity(new Intent(context, WebActivity.class).putExtra("URL", n.getAction_url()));
                }
            }).setNegativeButton(android.R.string.cancel, null);
        } else {
            builder.setPositiveButton(android.R.string.ok, null);
        }
        builder.show();
    }
}
