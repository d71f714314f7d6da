/*
 * Handles check changes on compound buttons for two add-or-edit activities. The type byte chooses
 * which activity's view model gets the change. The new checked state is not read: each toggle only
 * clears one text value and marks the view model as edited.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.calvomex.lorlalia.app.fuel.add_edit.electric_add_edit.ElectricAddEditActivity;
import com.calvomex.lorlalia.app.fuel.add_edit.mix_add_edit.MixAddEditActivity;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {

    public final byte type;
    /**
     * Must be an ElectricAddEditActivity when type is 1 and a MixAddEditActivity otherwise, or the
     * cast throws ClassCastException.
     */
    public final KeyEvent.Callback target;

    public CheckedChangeDispatcher(KeyEvent.Callback target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (type) {
            // (Kind 0, the Material Chip forwarding to its own listener, had no caller and is kept
            // out: it reads Chip's private onCheckedChangeListenerInternal, which Material keeps
            // private and calls itself.)
            case 1:
                ElectricAddEditActivity activity = (ElectricAddEditActivity) target;
                int i2 = ElectricAddEditActivity.DEFAULT_VALUE;
                // postValue hands the empty string to observers on the main thread.
                activity.getViewModel().noteLive.postValue("");
                activity.getViewModel().isDirty = true;
                return;
            default:
                // Any type other than 1 lands here.
                MixAddEditActivity activity2 = (MixAddEditActivity) target;
                int i3 = MixAddEditActivity.DEFAULT_MODE;
                activity2.getViewModel().priceHintLive.postValue("");
                activity2.getViewModel().userEdited = true;
                return;
        }
    }
}
