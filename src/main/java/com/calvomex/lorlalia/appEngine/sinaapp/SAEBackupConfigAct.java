package com.calvomex.lorlalia.appEngine.sinaapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.util.WhatsNewPrefs;

/**
 * The backup configuration screen (action com.calvomex.lorlalia.action.aeBackup_configuration):
 * the name and code the cloud backup is stored under. Saving keeps them and returns RESULT_OK, so
 * DataManagementAct goes on with the upload or download it was opened for; back cancels.
 */
public class SAEBackupConfigAct extends Activity {
    private EditText nameEdit;
    private EditText codeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sae_backup_config);
        nameEdit = (EditText) findViewById(R.id.aeBackup_name);
        codeEdit = (EditText) findViewById(R.id.aeBackup_code);
        nameEdit.setText(WhatsNewPrefs.getBackupName(this));
        codeEdit.setText(WhatsNewPrefs.getBackupCode(this));
        findViewById(R.id.aeBackup_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WhatsNewPrefs.setBackup(SAEBackupConfigAct.this, nameEdit.getText().toString(),
                        codeEdit.getText().toString());
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
