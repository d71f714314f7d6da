/*
 * A no-argument function whose kind chooses its job: kind 0 inflates the maintenance list binding
 * from the activity's layout inflater and returns it. Every other kind tells the activity to
 * refresh its data and returns Unit.
 */
package unnamed;

import com.calvomex.lorlalia.app.maintain.MaintainListActivity;
import com.calvomex.lorlalia.databinding.ActivityMaintainListBinding;

import kotlin.jvm.functions.Function0;

public final class MaintainListFactory implements Function0 {
    public final int kind;
    public final MaintainListActivity activity;

    public MaintainListFactory(MaintainListActivity maintainListActivity, int i) {
        this.kind = i;
        this.activity = maintainListActivity;
    }

    @Override
    public final Object invoke() {
        MaintainListActivity maintainListActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = MaintainListActivity.initialCode;
                return ActivityMaintainListBinding.inflate(maintainListActivity.getLayoutInflater());
            default:
                int i2 = MaintainListActivity.initialCode;
                maintainListActivity.refreshData();
                return kotlin.Unit.INSTANCE;
        }
    }
}
