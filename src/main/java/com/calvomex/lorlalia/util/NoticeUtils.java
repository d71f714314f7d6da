/*
 * Reports a result to the user either as a dialog whose single OK button only dismisses it, or as
 * a long toast showing the title, a line break, then the message.
 */
package com.calvomex.lorlalia.util;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

/** Result notices of the export preferences: a dialog, or a short toast. */
public class NoticeUtils {
    public static void showNotice(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void showToast(Context context, String title, String message) {
        Toast.makeText(context, title + "\n" + message, Toast.LENGTH_LONG).show();
    }
}
