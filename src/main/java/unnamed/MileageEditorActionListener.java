/*
 * Editor action listener for a mixed record presenter's mileage field. For action id 7, it removes
 * either the fuel or the electric text watcher from that field, chosen by mode.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

public final class MileageEditorActionListener implements TextView.OnEditorActionListener {
    public final byte mode;
    public final MixRecordPresenter owner;

    public MileageEditorActionListener(MixRecordPresenter mixRecordPresenter, byte b) {
        this.mode = b;
        this.owner = mixRecordPresenter;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        byte mode = this.mode;
        MixRecordPresenter owner = this.owner;
        switch (mode) {
            case 0:
                // Mode 0 removes the fuel watcher and any other mode the electric watcher;
                // removing a watcher that is not attached changes nothing.
                if (i == 7) {
                    owner.binding.lichengTxv.removeTextChangedListener(owner.fuelWatcher);
                }
                // Returning false leaves the action to the default handling.
                return false;
            default:
                if (i == 7) {
                    owner.binding.lichengTxv.removeTextChangedListener(owner.electricWatcher);
                }
                return false;
        }
    }
}
