package com.calvomex.lorlalia.appEngine.sinaapp;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvomex.lorlalia.R;

/**
 * The cloud backup state kept in the app's preferences: the dirty flags and account of
 * SAESettingManager, plus the backup versions (the one last stored on the server and the one this
 * client's data is at) and whether a backup is scheduled or needed.
 */
public final class BackupInfo {
	private static final String KEY_BACKUP_VERSION = "ref.aeBackup.version";
	private static final String KEY_CLIENT_BACKUP_VERSION = "ref.aeBackup.client.version";
	private static final String KEY_BACKUP_SCHEDULED = "ref.aeBackup.scheduled";

	private BackupInfo() {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(context.getString(R.string.shared_preference_name),
				Context.MODE_PRIVATE);
	}

	/** Local data changed (or not) since the last backup: both the sys and JSON flags. */
	public static void setChanged(Context context, boolean changed) {
		SAESettingManager.markLocalDataDirty(context, changed);
	}

	public static void setDataChanged(Context context, boolean changed) {
		setChanged(context, changed);
	}

	public static void setDirty(Context context, boolean dirty) {
		setChanged(context, dirty);
	}

	public static void setLocalDataDirty(Context context, boolean dirty) {
		setChanged(context, dirty);
	}

	/** Whether the data still needs a backup to the server (both dirty flags). */
	public static void setNeedBackup(Context context, boolean need) {
		setChanged(context, need);
	}

	public static boolean needBackup(Context context) {
		return isSysDirty(context) || isJsonDirty(context);
	}

	public static boolean isSysDirty(Context context) {
		return SAESettingManager.isLocalSysDirty(context);
	}

	public static void setSysDirty(Context context, boolean dirty) {
		SAESettingManager.markLocalSysDirty(context, dirty);
	}

	public static boolean isJsonDirty(Context context) {
		return SAESettingManager.isLocalJsonDirty(context);
	}

	public static void setJsonDirty(Context context, boolean dirty) {
		SAESettingManager.markLocalJsonDirty(context, dirty);
	}

	public static String getBackupAccount(Context context) {
		return SAESettingManager.getBackupName(context);
	}

	public static String getBackupPassword(Context context) {
		return SAESettingManager.getBackupCode(context);
	}

	public static boolean isBackupEnabled(Context context) {
		return SAESettingManager.isAutoBackup(context);
	}

	/** How often the user was asked to sign in for the cloud backup. */
	public static int getLoginPromptCount(Context context) {
		return SAESettingManager.getPromptTimesOfSetBackupName(context);
	}

	public static void setLoginPromptCount(Context context, int times) {
		SAESettingManager.setPromptTimesOfSetBackupName(context, times);
	}

	/** The version of the newest backup stored on the server (0: none known). */
	public static void saveBackupVersion(Context context, int version) {
		prefs(context).edit().putInt(KEY_BACKUP_VERSION, version).commit();
	}

	public static int getBackupVersion(Context context) {
		return prefs(context).getInt(KEY_BACKUP_VERSION, 0);
	}

	/** The backup version this client's data was last backed up as or restored from (0: none). */
	public static void setClientBackupVersion(Context context, int version) {
		prefs(context).edit().putInt(KEY_CLIENT_BACKUP_VERSION, version).commit();
	}

	public static int getClientBackupVersion(Context context) {
		return prefs(context).getInt(KEY_CLIENT_BACKUP_VERSION, 0);
	}

	public static void setBackupScheduled(Context context, boolean scheduled) {
		prefs(context).edit().putBoolean(KEY_BACKUP_SCHEDULED, scheduled).commit();
	}

	public static boolean isBackupScheduled(Context context) {
		return prefs(context).getBoolean(KEY_BACKUP_SCHEDULED, false);
	}
}
