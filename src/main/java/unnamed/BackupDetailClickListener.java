/*
 * Click handler for the backup detail screen whose behavior is fixed by an action code given at
 * construction. Code 0 only closes the detail screen. Every other code opens the backup history
 * screen first and then closes the detail screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calvomex.lorlalia.app.user.backup.backup.detail.BackupDetailActivity;
import com.calvomex.lorlalia.app.user.backup.history_list.BackUpHistoryActivity;

public final class BackupDetailClickListener implements View.OnClickListener {

    /**
     * Action selector: 0 means close only, and any other value means open the history screen and
     * close.
     */
    public final byte action;

    public final BackupDetailActivity activity;

    public BackupDetailClickListener(BackupDetailActivity backupDetailActivity, byte action) {
        this.action = action;
        this.activity = backupDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BackupDetailActivity backupDetailActivity = this.activity;
        switch (this.action) {
            case 0: {
                int stability = BackupDetailActivity.INITIAL_STATE;
                backupDetailActivity.finish();
                break;
            }
            default: {
                int stability = BackupDetailActivity.INITIAL_STATE;
                // The history screen is started before finish(), so the detail screen leaves the
                // back stack and Back from history does not return to it.
                Intent intent = new Intent(backupDetailActivity, (Class<?>) BackUpHistoryActivity.class);
                backupDetailActivity.startActivity(intent);
                backupDetailActivity.finish();
                break;
            }
        }
    }
}
