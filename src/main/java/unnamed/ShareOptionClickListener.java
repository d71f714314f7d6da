/*
 * Handles taps in a share menu by action code. Action 0 only dismisses the menu. Action 1 picks
 * ShareTarget.ToPyq, and any other action picks ShareTarget.ToFnd, before dismissing.
 */
package unnamed;

import android.view.View;

public final class ShareOptionClickListener implements View.OnClickListener {

    public final byte action;

    public final MenuLoader dialogHolder;

    public ShareOptionClickListener(MenuLoader dialogHolder, byte action) {
        this.action = action;
        this.dialogHolder = dialogHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        MenuLoader dialogHolder = this.dialogHolder;
        switch (i) {
            case 0:
                dialogHolder.dismiss();
                break;
            case 1:
                // shareTarget is written before dismiss() is called; action 0 leaves whatever
                // value it already had.
                dialogHolder.shareTarget = ShareTarget.ToPyq;
                dialogHolder.dismiss();
                break;
            default:
                dialogHolder.shareTarget = ShareTarget.ToFnd;
                dialogHolder.dismiss();
                break;
        }
    }
}
