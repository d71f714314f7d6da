/*
 * Started service that runs two independent cloud backups, one for system data and one for JSON
 * data, and skips each one whose dirty flag is clear. The system backup runs SysBackupTask on a
 * new worker thread using the stored account and password. The JSON backup goes through the data
 * manager's callback. Two static flags record when each part has finished, and stopIfFinished
 * stops the service once both are set. Each part posts its result under its own notification id,
 * so a new result replaces the earlier one for that part.
 */
package com.calvomex.lorlalia.appEngine.sinaapp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import androidx.core.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.aaa.AAAManager;
import com.calvomex.lorlalia.aaa.AccessTokenStore;
import com.calvomex.lorlalia.database.model.UserInfo;
import com.calvomex.lorlalia.SysInfoProvider;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SAEBackupService extends Service {
    private static final String TAG = SAEBackupService.class.getSimpleName();

    /**
     * Both flags are cleared at the start of each command and set to true on every completion path
     * of their part, including skips and failures.
     */
    private static boolean sysBackupDone = false;
    private static boolean jsonBackupDone = false;

    @Override
    public IBinder onBind(Intent intent) {
        // The service does not support binding; it is used only through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "Backup Service Started");

        // Resetting both flags before either part begins means a part that finishes at once cannot
        // stop the service while the other part is still pending.
        sysBackupDone = false;
        jsonBackupDone = false;

        backupSysData();

        backupJsonData();

        // Returns the base Service restart mode unchanged.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Builds a notification with a custom layout showing the title, the current time as HH:mm and
     * the message, then posts it under the given id, replacing any earlier one with that id.
     */
    private void showNotification(int id, String title, String message) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                getApplicationContext());
        mBuilder.setSmallIcon(R.drawable.androilapp);
        // Auto-cancel removes the notification once the user taps it.
        mBuilder.setAutoCancel(true);

        // Explicit component, so tapping any of these notifications opens LorlaliaAct.
        Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
        notificationIntent.setComponent(new ComponentName(
                "com.calvomex.lorlalia", "com.calvomex.lorlalia.LorlaliaAct"));

        // Every notification uses request code 0 and the same intent, so they all share one
        // immutable PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        mBuilder.setContentIntent(pendingIntent);

        Notification notification = mBuilder.build();

        RemoteViews contentView =
                new RemoteViews(getPackageName(),
                        R.layout.notification_simple);
        contentView.setImageViewResource(R.id.image,
                R.drawable.androilapp);
        contentView.setTextViewText(R.id.title, title);

        SimpleDateFormat dateFormat =
                new SimpleDateFormat("HH:mm");
        String dateString = dateFormat.format(new Date());
        contentView.setTextViewText(R.id.time, dateString);

        contentView.setTextViewText(R.id.text,
                message);
        // The content view is assigned to the built notification, replacing the layout the builder
        // produced.
        notification.contentView = contentView;

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(id, notification);
    }

    private void backupSysData() {

        Log.i(TAG, "Started to backup sys data");
        final Context context = getApplicationContext();

        // A clean flag counts as finished right away, so the service can stop as soon as the JSON
        // part is done.
        if (!BackupInfo.isSysDirty(context)) {
            Log.i(TAG, "Local sys data not dirty.");
            sysBackupDone = true;
            stopIfFinished();

        } else {

            new Thread(
                    new Runnable() {
                        @Override
                        public void run() {

                            String account =
                                    BackupInfo.getBackupAccount(context);
                            String password =
                                    BackupInfo.getBackupPassword(context);

                            // Missing or empty credentials, or disabled backup, clear the dirty
                            // flag and mark the part done, so the data is not retried until it is
                            // marked dirty again.
                            if (account == null || password == null
                                    || account.length() == 0 || password.length() == 0
                                    || !BackupInfo.isBackupEnabled(context)) {
                                Log.i(TAG,
                                        "Abort to backup sys data because of backup settings");
                                BackupInfo.setSysDirty(context, false);
                                sysBackupDone = true;
                                stopIfFinished();
                                return;
                            }

                            // Prepares a Looper for this worker thread before the task is built
                            // and run; each run creates a new thread, so prepare is called only
                            // once per thread.
                            Looper.prepare();

                            SysBackupTask task =
                                    new SysBackupTask(
                                            context,
                                            account,
                                            password,
                                            SysInfoProvider.getSysInfo());

                            // execute() runs synchronously on this worker thread and reports
                            // success as a boolean.
                            if (task.execute()) {
                                Log.i(TAG, "Succeeded to backup sys data");
                                BackupInfo.setSysDirty(context, false);
                                notifySysBackupSuccess();

                            } else {
                                Log.w(TAG, "Failed to backup sys data");
                                // After a failure the dirty flag stays set, so the next start of
                                // the service tries the system backup again.
                                CloudBackupComparator.recordFailure(context);
                                notifySysBackupFailure();
                            }

                            // The part is marked done whether it succeeded or failed, so a failure
                            // never keeps the service running.
                            sysBackupDone = true;
                            stopIfFinished();
                        }
                    }).start();
        }
    }

    private void notifySysBackupSuccess() {
        String title = getString(R.string.aeBackup_notification_title_success);
        String account =
                BackupInfo.getBackupAccount(getApplicationContext());
        // Null values become empty strings so the formatted message never contains the word
        // "null".
        if (account == null)
            account = "";

        String password =
                BackupInfo.getBackupPassword(getApplicationContext());
        if (password == null)
            password = "";

        String message = getString(
                R.string.aeBackup_notification_message_success,
                account, password);

        // Id 1 is shared by the success and failure notices for system data, so each replaces the
        // previous one.
        showNotification(1, title, message);
    }

    private void notifySysBackupFailure() {
        String title = getString(R.string.aeBackup_notification_title_failure);
        String message = getString(R.string.aeBackup_notification_content_failure);
        showNotification(1, title, message);
    }

    private void backupJsonData() {

        Log.i(TAG, "Started to backup json data");
        final Context context = getApplicationContext();

        if (!BackupInfo.isJsonDirty(context)) {
            Log.i(TAG, "Local json data not dirty.");
            jsonBackupDone = true;
            stopIfFinished();

        } else {
            // The backup runs through the manager, and completion arrives through one of the two
            // callbacks below.
            SAEJSONDataManager manager = SAEJSONDataManager.getInstance(context);
            manager.backup(new SAEJSONDataManager.BackupCallback() {

                @Override
                public void onSuccess(int version) {
                    Log.i(TAG,
                            "Succeeded to backup local json data to server with backup version "
                                    + version);
                    // The dirty flag is cleared and the version returned by the server is saved
                    // only on success.
                    BackupInfo.setJsonDirty(context, false);
                    jsonBackupDone = true;
                    BackupInfo.saveBackupVersion(context, version);
                    stopIfFinished();
                    notifyJsonBackupSuccess();
                    // The sync uses its own source tag, so CloudRestoreAct's subscriber ignores
                    // the resulting success event.
                    AAAManager.getInstance(context).syncAccount("SyncAccountInfoInSAEBackupService");
                }

                @Override
                public void onFailure(String errorMessage) {
                    // A null error message is logged as an empty string.
                    Log.i(TAG, "Failed to backup local json data to server:"
                            + ((errorMessage == null) ? "" : errorMessage));
                    // The dirty flag is left set on failure, so the JSON data is sent again on the
                    // next run.
                    CloudBackupComparator.recordFailure(context);
                    jsonBackupDone = true;
                    stopIfFinished();
                    notifyJsonBackupFailure();
                }

            });
        }
    }

    private void notifyJsonBackupSuccess() {
        String title =
                getString(R.string.cloudBackup_backup_success_notification_title);

        String messageWithoutBinding =
                getString(R.string.cloudBackup_backup_success_notification_with_binding_inquiry);

        // The default message is used when no user info is stored; if user info exists, it is
        // replaced by a message formatted with the nickname.
        String message = messageWithoutBinding;

        UserInfo userInfo =
                AccessTokenStore.getInstance(this).getUserInfo();

        if (userInfo != null) {
            String nickName = userInfo.getNickName();
            message = getString(
                    R.string.cloudBackup_backup_success_notification_content,
                    nickName);
        }
        // Id 2 is shared by both JSON backup notices, separate from the id used for system data.
        showNotification(2, title, message);
    }

    private void notifyJsonBackupFailure() {
        String title = getString(R.string.cloudBackup_backup_failure_notification_title);

        String message = getString(R.string.cloudBackup_backup_failure_notification_content);

        showNotification(2, title, message);
    }

    private void stopIfFinished() {
        Log.i(TAG, "try to stop self service："
                + sysBackupDone + "/" + jsonBackupDone);
        // Each part calls this method when it finishes, so the first call only logs and the second
        // one, with both flags set, stops the service.
        if (sysBackupDone && jsonBackupDone) {
            stopSelf();
            Log.i(TAG, "Backup Service Stopped");
        }
    }

}
