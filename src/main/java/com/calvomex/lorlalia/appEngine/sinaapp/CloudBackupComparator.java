package com.calvomex.lorlalia.appEngine.sinaapp;

import android.content.Context;

/**
 * Compares the local data with the cloud backup (BackupInfo's versions and dirty flags) and
 * schedules the backup service (SAEManager's alarms) after local changes.
 */
public final class CloudBackupComparator {
	public enum CloudBackupComparison {
		CloudBackupComparisonInvalid,
		LocalDataConflictWithServerBackup,
		BothHasSameBackup,
		LocalDataNeedBackup,
		OnlyLocalHasData,
		LocalHasNewerBackup,
		NeitherHasBackup,
		ServerHasNewerBackup,
		OnlyServerHasBackup
	}

	private CloudBackupComparator() {
	}

	/** Where the local data stands against the newest backup known on the server. */
	public static CloudBackupComparison compare(Context context) {
		if (context == null) {
			return CloudBackupComparison.CloudBackupComparisonInvalid;
		}
		int server = BackupInfo.getBackupVersion(context);
		int client = BackupInfo.getClientBackupVersion(context);
		boolean dirty = BackupInfo.needBackup(context);
		if (server <= 0) {
			if (client > 0) {
				return CloudBackupComparison.LocalHasNewerBackup;
			}
			return dirty ? CloudBackupComparison.OnlyLocalHasData : CloudBackupComparison.NeitherHasBackup;
		}
		if (client <= 0) {
			return dirty ? CloudBackupComparison.LocalDataConflictWithServerBackup
					: CloudBackupComparison.OnlyServerHasBackup;
		}
		if (server > client) {
			return dirty ? CloudBackupComparison.LocalDataConflictWithServerBackup
					: CloudBackupComparison.ServerHasNewerBackup;
		}
		if (server < client) {
			return CloudBackupComparison.LocalHasNewerBackup;
		}
		return dirty ? CloudBackupComparison.LocalDataNeedBackup : CloudBackupComparison.BothHasSameBackup;
	}

	/** After a local change: a backup in a few minutes when auto backup is on. */
	public static void checkBackup(Context context) {
		if (BackupInfo.isBackupEnabled(context) && BackupInfo.needBackup(context)) {
			SAEManager.setupLazyBackupAlarm(context);
		}
	}

	public static void check(Context context) {
		checkBackup(context);
	}

	public static void syncAfterInsert(Context context) {
		checkBackup(context);
	}

	public static void syncAfterUpdate(Context context) {
		checkBackup(context);
	}

	/** A backup the user asked for: scheduled whatever the auto-backup setting. */
	public static void schedule(Context context) {
		SAEManager.setupLazyBackupAlarm(context);
	}

	/** A failed backup: tried again in an hour. */
	public static void recordFailure(Context context) {
		SAEManager.setupRetryBackupAlarm(context);
	}
}
