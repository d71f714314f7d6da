/*
 * One View.OnClickListener shape for several upgrade-dialog buttons: the byte chosen at
 * construction picks which static dialog handler receives the dialog and the clicked view. Values
 * 0 and 1 each have a handler, and any other value goes to the third.
 */
package unnamed;

import android.view.View;

import com.mx.peldetra.upgrade.MXUpgradeDialog;

public final class UpgradeDialogClickListener implements View.OnClickListener {

    public final byte action;

    public final MXUpgradeDialog dialog;

    public UpgradeDialogClickListener(MXUpgradeDialog dialog, byte b) {
        this.action = b;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MXUpgradeDialog.h(this.dialog, view);
                return;
            case 1:
                MXUpgradeDialog.g(this.dialog, view);
                return;
            default:
                MXUpgradeDialog.l(this.dialog, view);
                return;
        }
    }
}
