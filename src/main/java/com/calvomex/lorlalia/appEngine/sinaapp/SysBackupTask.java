package com.calvomex.lorlalia.appEngine.sinaapp;

import android.content.Context;
import android.util.Log;

import com.calvomex.lorlalia.SysBackupRestore;

/**
 * The system backup for the backup service: writes the system data file (SysBackupRestore) and
 * uploads it under the backup account and password (BackupFileUploader). Runs on the calling
 * thread.
 */
public class SysBackupTask {
    private static final String TAG = SysBackupTask.class.getSimpleName();

    private final Context context;
    private final String account;
    private final String password;
    private final String sysInfo;

    public SysBackupTask(Context context, String account, String password, String sysInfo) {
        this.context = context;
        this.account = account;
        this.password = password;
        this.sysInfo = sysInfo;
    }

    /** True when the backup was written and the server took it. */
    public boolean execute() {
        Log.i(TAG, "System backup of " + account + " from " + sysInfo);
        SysBackupRestore backup = new SysBackupRestore(context);
        backup.setSilent(true);
        if (!backup.backup()) {
            return false;
        }
        BackupFileUploader uploader = new BackupFileUploader(context, account, password,
                SysBackupRestore.getDataFile());
        boolean uploaded = uploader.upload();
        if (!uploaded) {
            Log.w(TAG, "Upload failed: " + uploader.getErrorMessage());
        }
        return uploaded;
    }
}
