package com.calvomex.lorlalia.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.ResourceCursorAdapter;

import com.calvomex.lorlalia.R;

/**
 * App version facts and the plain dialogs of the older screens, plus the cursor list adapter
 * their history lists share (one selected row, compact or expanded rows).
 */
public class AppInfoUtil {

    public interface WhatsNewCallback {
        void onDismiss();
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The installed version name, "" when unknown. */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The installed version code, 0 when unknown. */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Asks with OK/Cancel; OK runs the listener. */
    public static void showConfirmDialog(Context context, String title, String message,
                                         DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void showConfirmDialog(Context context, int titleResId, int messageResId,
                                         DialogInterface.OnClickListener okListener) {
        showConfirmDialog(context, context.getString(titleResId), context.getString(messageResId), okListener);
    }

    public static void showResConfirmDialog(Context context, int titleResId, int messageResId,
                                            DialogInterface.OnClickListener okListener) {
        showConfirmDialog(context, titleResId, messageResId, okListener);
    }

    /** Tells with one OK button, which runs the listener. */
    public static void showMessageDialog(Context context, String title, String message,
                                         DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener)
                .show();
    }

    /** Shows what is new in this version; the callback runs when the dialog goes away. */
    public static void showWhatsNew(Context context, final WhatsNewCallback callback) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.old_whats_new_title, getVersionName(context)))
                .setMessage(R.string.old_whats_new_text)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (callback != null) {
                            callback.onDismiss();
                        }
                    }
                })
                .show();
    }

    /** Lets the user pick an app to send the text with. */
    public static void share(Context context, String chooserTitle, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    /**
     * A cursor adapter over one row layout with one selected position (-1: none) and a compact or
     * expanded row mode.
     */
    public abstract static class BaseArrayAdapter extends ResourceCursorAdapter {
        protected int selectedPosition = -1;
        private boolean expanded;

        public BaseArrayAdapter(Context context, int layout) {
            super(context, layout, null, 0);
        }

        public void selectPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
            notifyDataSetChanged();
        }

        public void toggleExpanded() {
            setExpanded(!expanded);
        }
    }
}
