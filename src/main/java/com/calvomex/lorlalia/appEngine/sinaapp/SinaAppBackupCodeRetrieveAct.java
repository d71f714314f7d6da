package com.calvomex.lorlalia.appEngine.sinaapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.util.WhatsNewPrefs;

/**
 * Shows the cloud backup name and code kept on this device (the ones the backup and restore of
 * DataManagementAct use), so the user can note them; closes with the dialog.
 */
public class SinaAppBackupCodeRetrieveAct extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = WhatsNewPrefs.getBackupName(this);
        String code = WhatsNewPrefs.getBackupCode(this);
        new AlertDialog.Builder(this)
                .setTitle(R.string.pref_retrieveBackupCodeFromSAE_key)
                .setMessage((name == null ? "" : name) + "\n" + (code == null ? "" : code))
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }
}
