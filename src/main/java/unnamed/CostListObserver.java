/*
 * Observes a lifecycle value and refreshes the cost list activity's adapter on each change.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.calvomex.lorlalia.app.cost.cost_list.CostListActivity;

public final class CostListObserver implements Observer {
    public final byte mode;
    public final CostListActivity activity;


    public CostListObserver(CostListActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        byte mode = this.mode;
        CostListActivity activity = this.activity;
        // Both branches do the same thing, so neither the mode byte nor the observed value changes
        // the result; every change triggers a full adapter refresh.
        switch (mode) {
            case 0:
                activity.getAdapter().refresh();
                return;
            default:
                activity.getAdapter().refresh();
        }
    }
}
