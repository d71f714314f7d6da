package com.calvomex.lorlalia;

import android.content.Context;
import android.util.Log;

import com.calvomex.lorlalia.appEngine.sinaapp.SAEManager;
import com.calvomex.lorlalia.appEngine.sinaapp.SAESettingManager;

/**
 * What the older screens do after changing local data: mark it dirty and schedule the cloud backup
 * (SAEManager); backup() first makes a silent system backup to the SD card (SysBackupRestore).
 */
public class BackupDataManager {
    private static final String TAG = "BackupDataManager";

    private final Context context;

    public BackupDataManager(Context context) {
        this.context = context;
    }

    /** Runs the system backup and, when it worked, schedules the cloud backup; true on success. */
    public boolean backup() {
        SysBackupRestore sb = new SysBackupRestore(context);
        sb.setSilent(true);
        boolean ok = sb.backup();
        if (ok) {
            SAESettingManager.markLocalDataDirty(context, true);
            SAEManager.setupLazyBackupAlarm(context);
        } else {
            Log.w(TAG, "System backup failed.");
        }
        return ok;
    }

    /** The local data changed: marked dirty, and the cloud backup scheduled. */
    public void refresh() {
        SAESettingManager.markLocalDataDirty(context, true);
        SAEManager.setupLazyBackupAlarm(context);
    }

    public void notifyDataChanged() {
        refresh();
    }
}
