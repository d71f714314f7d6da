package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.mx.quasatra.app.picker.fragment.MXPickerFragment;

import java.util.Map;

/**
 * One class serves three launchers: modes 0 (storage permission) and 2 (camera permission) expect
 * a Map result, and any other mode expects an ActivityResult.
 */
public final class PickerResultCallback implements ActivityResultCallback {

    public final byte mode;

    public final MXPickerFragment fragment;

    public PickerResultCallback(MXPickerFragment pickerFragment, byte mode) {
        this.mode = mode;
        this.fragment = pickerFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (mode) {
            case 0:
                MXPickerFragment.f(this.fragment, (Map) obj);
                break;
            case 2:
                MXPickerFragment.m(this.fragment, (Map) obj);
                break;
            default:
                MXPickerFragment.l(this.fragment, (ActivityResult) obj);
                break;
        }
    }
}
