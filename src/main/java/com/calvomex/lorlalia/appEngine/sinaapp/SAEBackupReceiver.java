package com.calvomex.lorlalia.appEngine.sinaapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives the backup alarm SAEManager sends (broadcast.saebackup) and starts SAEBackupService. */
public class SAEBackupReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, SAEBackupService.class));
    }
}
