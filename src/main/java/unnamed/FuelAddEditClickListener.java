/*
 * Click handler for the fuel add/edit screen that runs one of fourteen branches picked by a mode
 * byte. Modes 0 to 2 open the same tip page. The other modes open the settings, time,
 * chart-setting and station pickers, delete, save, go back, remove the guide, clear the fuel type
 * or mark the price as edited. Pickers return their results through FuelCallbacks instances bound
 * to the same activity, each with its own mode byte.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calvomex.lorlalia.app.fuel.add_edit.fuel_add_edit.FuelAddEditActivity;
import com.calvomex.lorlalia.app.fuel.station.StationActivity;
import com.calvomex.lorlalia.model.BRFuelRecord;
import com.mx.dalraria.MXStarter;

import java.util.List;

public final class FuelAddEditClickListener implements View.OnClickListener {
    public final FuelAddEditActivity activity;
    public final byte mode;

    public FuelAddEditClickListener(FuelAddEditActivity fuelAddEditActivity, byte b) {
        mode = b;
        this.activity = fuelAddEditActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int defaultValue = FuelAddEditActivity.DEFAULT_VALUE;
                // The page opens through the common URL helper with its flag set to true, and
                // modes 1 and 2 do exactly the same.
                CommonUtils2.handleUrl(this.activity, "https://www.app-host.example/apps/tips/?id=a208", true);
                return;
            case 1:
                int defaultValue1 = FuelAddEditActivity.DEFAULT_VALUE;
                CommonUtils2.handleUrl(this.activity, "https://www.app-host.example/apps/tips/?id=a208", true);
                return;
            case 2:
                int defaultValue2 = FuelAddEditActivity.DEFAULT_VALUE;
                CommonUtils2.handleUrl(this.activity, "https://www.app-host.example/apps/tips/?id=a208", true);
                return;
            case 3:
                int defaultValue3 = FuelAddEditActivity.DEFAULT_VALUE;
                FuelAddEditActivity host = this.activity;
                // The screen is rebuilt when the car settings changed.
                new CarSettingsDialog(host, changed -> {
                    // Boolean.TRUE.equals treats a null result the same as false, so only an
                    // explicit true rebuilds the screen.
                    if (Boolean.TRUE.equals(changed)) {
                        host.recreate();
                    }
                    return null;
                }).show();
                return;
            case 4:
                int defaultValue4 = FuelAddEditActivity.DEFAULT_VALUE;
                FuelAddEditActions.delete(this.activity);
                return;
            case 5:
                int defaultValue5 = FuelAddEditActivity.DEFAULT_VALUE;
                FuelAddEditActivity timeHost = this.activity;
                // The picker starts at the time the view model currently holds, and the chosen
                // time is passed to the mode 11 fuel callback.
                new TimePickerDialog(timeHost, timeHost.getViewModel().getFuelTimeLiveData().getValue(), true, t -> {
                    new FuelCallbacks(timeHost, (byte) 11).invoke(t);
                    return kotlin.Unit.INSTANCE;
                }).show();
                return;
            case 6:
                int defaultValue6 = FuelAddEditActivity.DEFAULT_VALUE;
                // Runs the mode 0 activity action within the activity's scope, with the remaining
                // arguments passed as given.
                CommonUtils.launchAtomic(this.activity.getScope(), null, new ActivityActionLambda(this.activity, null, 0), 3);
                return;
            case 7:
                int defaultValue7 = FuelAddEditActivity.DEFAULT_VALUE;
                FuelAddEditActions.save(this.activity);
                return;
            case 8:
                int defaultValue8 = FuelAddEditActivity.DEFAULT_VALUE;
                this.activity.handleBackPressed();
                return;
            case 9:
                int defaultValue9 = FuelAddEditActivity.DEFAULT_VALUE;
                FuelAddEditActivity fuelAddEditActivity = this.activity;
                FuelType fuelType = fuelAddEditActivity.getViewModel().getOilTypeLiveData().getValue();
                // The fuel type's code is passed when a type is selected and null otherwise, so
                // the dialog can open with nothing chosen.
                new ChartSettingDialog(fuelAddEditActivity, fuelType != null ? Integer.valueOf(fuelType.code) : null, new FuelCallbacks(this.activity, (byte) 10)).show();
                return;
            case 10:
                // When no guide controller is set, the click does nothing.
                com.app.hubert.guide.core.Controller guideController = this.activity.getGuideController();
                if (guideController != null) {
                    guideController.remove();
                    return;
                }
                return;
            case 11:
                int defaultValue11 = FuelAddEditActivity.DEFAULT_VALUE;
                FuelCallbacks intentCallback = new FuelCallbacks(this.activity, (byte) 9);
                // The station screen opens with SELECT set and ELECTRIC cleared, and its result
                // reaches the mode 9 fuel callback through the result handler.
                Intent intent = new Intent(this.activity, StationActivity.class);
                intent.putExtra("SELECT", true);
                intent.putExtra("ELECTRIC", false);
                MXStarter.INSTANCE.start(this.activity, intent, new ActivityResultHandler(intentCallback, (byte) 4));
                return;
            case 12:
                int defaultValue12 = FuelAddEditActivity.DEFAULT_VALUE;
                // postValue delivers the null on the main thread later rather than at once, so
                // observers see the cleared type only after this click returns.
                this.activity.getViewModel().getOilTypeLiveData().postValue(null);
                return;
            default:
                int defaultValue13 = FuelAddEditActivity.DEFAULT_VALUE;
                // Marks the price as edited by the user.
                this.activity.getViewModel().setPriceEdited(true);
                return;
        }
    }
}
