/*
 * Runs one of two FuelListActivity actions chosen by index. Index 0 updates the arrow's alpha. Any
 * other index resubmits the view model's current request value.
 */
package unnamed;

import com.calvomex.lorlalia.app.fuel.fuel_list.FuelListActivity;

public final class FuelListRunnable implements Runnable {
    public final byte index;


    public final FuelListActivity activity;
    @Override
    public final void run() {

        switch (index) {
            case 0: {
                activity.updateArrowAlpha();
                break;
            }
            default: {
                RecognitionRequest viewModel = activity.getViewModel();

                // Resends whatever value requestLive holds now, which may be null if it was never
                // set.
                viewModel.submit((Integer) viewModel.requestLive.getValue());
                break;
            }
        }
    }


    public FuelListRunnable(FuelListActivity activity, byte index) {
        this.index = index;
        this.activity = activity;
    }
}
