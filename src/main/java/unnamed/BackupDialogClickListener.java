/*
 * Click handler for a backup dialog, with its behavior fixed by a mode byte. Mode 0 only closes
 * the dialog, and any other value first opens the backup detail screen and then closes the dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calvomex.lorlalia.app.user.backup.backup.detail.BackupDetailActivity;

public final class BackupDialogClickListener implements View.OnClickListener {
    public final BackupDialog dialog;
    public final byte mode;

    public BackupDialogClickListener(BackupDialog backupDialog, byte b) {
        mode = b;
        this.dialog = backupDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                // The detail screen is started from the dialog's activity before the dismiss
                // below, so the activity is read while the dialog is still shown.
                this.dialog.getActivity().startActivity(new Intent(this.dialog.getActivity(), BackupDetailActivity.class));
                this.dialog.dismiss();
                return;
        }
    }
}
