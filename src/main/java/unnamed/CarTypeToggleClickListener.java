/*
 * Handles clicks on the car type selection screen, with one listener class serving two buttons
 * chosen by the action byte. Action 0 closes the activity. Any other value opens or closes the two
 * search bars together, hiding the keyboard when they close, and then clears the filter of both
 * adapters so the brand and series lists show in full again.
 */
package unnamed;

import android.view.View;

import com.calvomex.lorlalia.app.car.car_type_select.CarTypeSelectActivity;

public final class CarTypeToggleClickListener implements View.OnClickListener {
    public final byte action;
    public final CarTypeSelectActivity activity;

    public CarTypeToggleClickListener(CarTypeSelectActivity activity, byte id) {
        this.action = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch(this.action) {
            case 0: {
                this.activity.finish();
                return;
            }
            default: {
                CarTypeSelectActivity activity = this.activity;
                // The brand search bar's visibility alone decides the direction for both bars, so
                // the series bar follows it even if its own state differs.
                if(activity.getBinding().pingpaiSearchLay.isShown()) {
                    ViewUtils.hide(activity.getBinding().pingpaiSearchLay);
                    ViewUtils.hide(activity.getBinding().chexiSearchLay);
                    ViewUtils.hideKeyboard(activity);
                }
                else {
                    ViewUtils.show(activity.getBinding().pingpaiSearchLay);
                    ViewUtils.show(activity.getBinding().chexiSearchLay);
                }

                CarPpAdapter brandAdapter = activity.getBrandAdapter();
                brandAdapter.filterText = null;
                brandAdapter.notifyDataSetChanged();
                CarModelAdapter seriesAdapter = activity.getSeriesAdapter();
                seriesAdapter.filterKeyword = null;
                seriesAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
