/*
 * Routes a view click to one of four CostFragment static handlers, chosen by the action code fixed
 * at construction, so one listener class can serve several buttons of the same fragment.
 */
package unnamed;

import android.view.View;

import com.calvomex.lorlalia.app.cost.CostFragment;

public final class CostFragmentClickListener implements View.OnClickListener {

    public final byte actionType;
    public final CostFragment fragment;

    public CostFragmentClickListener(CostFragment fragment, byte actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        byte type = this.actionType;
        CostFragment self = this.fragment;
        // Codes 0, 1 and 2 pick the car dialog, share and spend list handlers; any other code, for
        // example 3 or -1, falls through to the tips handler.
        switch (type) {
            case 0:
                CostFragment.showCarDialog(self, view);
                break;
            case 1:
                CostFragment.onShareClick(self, view);
                break;
            case 2:
                CostFragment.openSpendList(self, view);
                break;
            default:
                CostFragment.openTips(self, view);
                break;
        }
    }
}
