/*
 * Triggers the package-scoped backup broadcast in one of three ways: an alarm 5 minutes out, an
 * alarm an hour out, or an immediate sendBroadcast. Both alarm kinds build the same PendingIntent,
 * with request code 0 and the same action and package, so the most recent call replaces any alarm
 * still pending. A null context makes every method do nothing.
 */
package com.calvomex.lorlalia.appEngine.sinaapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class SAEManager {
	private static final String TAG = SAEManager.class.getSimpleName();
	
	private static long BACKUP_INTERVAL_RETRY = 60*60*1000; // 1 hour
	private static long BACKUP_INTERVAL_LAZY = 5*60*1000;   // 5 minutes.
	
	public static void setupLazyBackupAlarm(Context context) {
		Log.i(TAG, "setup lazy backup alarm");
		setupBackupAlarm(context, BACKUP_INTERVAL_LAZY);
	}
	
	public static void setupRetryBackupAlarm(Context context) {
		Log.i(TAG, "setup retry backup alarm");
		setupBackupAlarm(context, BACKUP_INTERVAL_RETRY);
	}
	
	private static void setupBackupAlarm(Context context, long interval) {
		if (context != null) {
			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent(new Intent("com.calvomex.lorlalia.broadcast.saebackup"));
			intent.setPackage(context.getPackageName()); // manifest receivers get no implicit broadcasts (API 26+)
			PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
			// Cancelling the matching PendingIntent drops any earlier alarm. A lazy call after a
			// retry call therefore moves the fire time from an hour out to 5 minutes out.
			am.cancel(pi);
			// RTC uses wall-clock time and does not wake a sleeping device, so the broadcast may
			// come later than the interval.
			am.set(AlarmManager.RTC, System.currentTimeMillis() + interval, pi);
			// The logged time is computed again, so it can differ by a few milliseconds from the
			// scheduled one.
			Log.i(TAG, "Schedule backup retry at time " + (System.currentTimeMillis() + interval) + " milliseconds" );
		}
	}
	
	public static void setupRealTimeBackupAlarm(Context context) {
		if (context != null) {
			Log.i(TAG, "setup real time backup alarm");
			Intent backupIntent = new Intent("com.calvomex.lorlalia.broadcast.saebackup");
			backupIntent.setPackage(context.getPackageName());
			context.sendBroadcast(backupIntent);
		}
	}
}
