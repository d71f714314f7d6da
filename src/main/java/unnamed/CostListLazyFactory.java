/*
 * Supplies one of two objects for a CostListActivity on demand, chosen by kind: kind 0 inflates
 * the activity's view binding, and any other kind creates a vertical LinearLayoutManager for it.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calvomex.lorlalia.app.cost.cost_list.CostListActivity;
import com.calvomex.lorlalia.databinding.ActivityCostListBinding;

import kotlin.jvm.functions.Function0;

public final class CostListLazyFactory implements Function0 {
    public final int kind;
    public final CostListActivity activity;

    public CostListLazyFactory(CostListActivity costListActivity, int i) {
        this.kind = i;
        this.activity = costListActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        CostListActivity costListActivity = this.activity;
        // Every kind other than 0 falls to default, and each invoke builds a new instance instead
        // of reusing one.
        switch (i) {
            case 0:
                // Reads the activity's static field; the value is unused.
                int bindingFilter = CostListActivity.DEFAULT_FLAG;
                return ActivityCostListBinding.inflate(costListActivity.getLayoutInflater());
            default:
                int layoutFilter = CostListActivity.DEFAULT_FLAG;
                return new LinearLayoutManager(costListActivity);
        }
    }
}
