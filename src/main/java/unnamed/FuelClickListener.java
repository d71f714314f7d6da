/*
 * One click listener type serves several controls of a fuel fragment: the kind fixed at
 * construction selects which static fragment handler receives the fragment and the clicked view.
 * Each kind from 0 to 9 maps to its own handler, and every branch returns straight after its call,
 * so exactly one handler runs per click.
 */
package unnamed;

import android.view.View;

import com.calvomex.lorlalia.app.fuel.fuel_home.FuelFragment;

public final class FuelClickListener implements View.OnClickListener {
    /**
     * Set once by the creator of the listener and never changed, so one instance always routes to
     * the same handler.
     */
    public final int kind;
    public final FuelFragment fragment;

    public FuelClickListener(FuelFragment fuelFragment, int i) {
        kind = i;
        fragment = fuelFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                FuelFragment.onStatisticsClick(fragment, view);
                return;
            case 1:
                FuelFragment.onFuelListEntryClick(fragment, view);
                return;
            case 2:
                FuelFragment.onGuideDismissClick(fragment, view);
                return;
            case 3:
                FuelFragment.onFloatingCloseClick(fragment, view);
                return;
            case 4:
                FuelFragment.onMessageListClick(fragment, view);
                return;
            case 5:
                FuelFragment.onPushMessageClick(fragment, view);
                return;
            case 6:
                FuelFragment.onCityClick(fragment, view);
                return;
            case 7:
                FuelFragment.onTripReportClick(fragment, view);
                return;
            case 8:
                FuelFragment.onNotifyRetryClick(fragment, view);
                return;
            case 9:
                FuelFragment.onRecordGuideClick(fragment, view);
                return;
            // Any kind outside 0 to 9, negatives included, goes to the dialog handler.
            default:
                FuelFragment.onShowDialogClick(fragment, view);
                return;
        }
    }
}
