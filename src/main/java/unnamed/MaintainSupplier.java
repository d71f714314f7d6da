/*
 * Supplies one of two values for a MaintainAddEditActivity, chosen by type: 0 inflates the
 * activity's layout binding, and any other type reads the BRMaintain passed in the launching
 * intent.
 */
package unnamed;

import android.app.Activity;

import com.calvomex.lorlalia.app.maintain.MaintainAddEditActivity;
import com.calvomex.lorlalia.databinding.ActivityMaintainAddBinding;
import com.calvomex.lorlalia.model.BRMaintain;

import kotlin.jvm.functions.Function0;

public final class MaintainSupplier implements Function0 {
    public final int type;
    public final MaintainAddEditActivity activity;

    public MaintainSupplier(MaintainAddEditActivity maintainAddEditActivity, int type) {
        this.type = type;
        this.activity = maintainAddEditActivity;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        switch (this.type) {
            case 0:
                int i = MaintainAddEditActivity.initialMode;
                return ActivityMaintainAddBinding.inflate(activity.getLayoutInflater());
            default:
                int i2 = MaintainAddEditActivity.initialMode;
                // Returns null when the intent has no MaintainBean extra; an extra of another type
                // makes the cast throw.
                return (BRMaintain) activity.getIntent().getSerializableExtra("MaintainBean");
        }
    }
}
