/*
 * Click handler for a Material time picker that passes the picker and the clicked view to one of
 * two static picker methods: c for mode 0 and d for any other mode.
 */
package unnamed;

import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;

public final class TimePickerClickListener implements View.OnClickListener {
    public final MaterialTimePicker picker;
    public final byte mode;

    public TimePickerClickListener(MaterialTimePicker materialTimePicker, byte b) {
        mode = b;
        this.picker = materialTimePicker;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                MaterialTimePicker.c(this.picker, view);
                return;
            default:
                MaterialTimePicker.d(this.picker, view);
                return;
        }
    }
}
