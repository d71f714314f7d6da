package unnamed;

import android.content.Intent;
import android.view.View;

import com.calvomex.lorlalia.app.fuel.add_edit.mix_add_edit.MixAddEditActivity;
import com.calvomex.lorlalia.app.fuel.station.StationActivity;
import com.calvomex.lorlalia.model.BRFuelRecord;
import com.mx.dalraria.MXStarter;

import java.util.List;

/**
 * One listener for many buttons of the mixed add/edit screen; kind chooses the action, and any
 * unlisted kind opens the date picker.
 */
public final class MixAddEditClickListener implements View.OnClickListener {
    public final byte kind;
    public final MixAddEditActivity activity;

    public MixAddEditClickListener(MixAddEditActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Integer noSelection = null;
        MixAddEditActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                OptionItem option;
                // Passes the selected option's id, or null when no option is selected.
                new ChartSettingDialog(activity, (option = (OptionItem) activity.getViewModel().selectedOption.getValue()) != null ? Integer.valueOf(option.id) : noSelection, new ModeFunction1(activity, (byte) 12)).show();
                return;
            }
            case 1: {
                ModeFunction1 callback = new ModeFunction1(activity, (byte) 13);
                Intent intent = new Intent(activity, StationActivity.class);
                // Both station pickers open in select mode, and ELECTRIC decides the station kind;
                // results reach different callbacks (13 for fuel, 16 for charging).
                intent.putExtra("SELECT", true);
                intent.putExtra("ELECTRIC", false);
                MXStarter.INSTANCE.start(activity, intent, new ActivityResultHandler(callback, (byte) 4));
                return;
            }
            case 2: {
                ModeFunction1 callback = new ModeFunction1(activity, (byte) 16);
                Intent intent = new Intent(activity, StationActivity.class);
                intent.putExtra("SELECT", true);
                intent.putExtra("ELECTRIC", true);
                MXStarter.INSTANCE.start(activity, intent, new ActivityResultHandler(callback, (byte) 4));
                return;
            }
            case 3: {
                // postValue applies later, on the main thread, while the changed flag is set at
                // once.
                activity.getViewModel().selectedOption.postValue(null);
                activity.getViewModel().changed = true;
                return;
            }
            case 4: {
                // Clears the fuel station and marks both it and the record as edited; case 5 does
                // the same for the charging station.
                activity.getViewModel().fuelStationEdited = true;
                activity.getViewModel().fuelStation.setValue(null);
                activity.getViewModel().changed = true;
                return;
            }
            case 5: {
                activity.getViewModel().chargeStationEdited = true;
                activity.getViewModel().chargeStation.setValue(null);
                activity.getViewModel().changed = true;
                return;
            }
            case 6: {
                List colors = CarImageUtils.colors;
                CommonUtils2.handleUrl(activity, "https://www.app-tips.example/apps/tips/?id=b241", true);
                return;
            }
            case 7: {
                List colors = CarImageUtils.colors;
                CommonUtils2.handleUrl(activity, "https://www.app-tips.example/apps/tips/?id=a208", true);
                return;
            }
            case 8: {
                new CarDialog(activity, new MixAddEditSupplier(activity, (byte) 7)).show();
                return;
            }
            case 9: {
                BRFuelRecord record = activity.getRecord();
                // Nothing is launched when there is no record yet.
                if (record != null) {
                    CoroutineLauncher.launch(activity.getScope(), null, new CoroutineTask(activity, record, null, (byte) 23), 3);
                }

                return;
            }
            case 10: {
                CoroutineLauncher.launch(activity.getScope(), null, new MixAddEditJob(activity, null), 3);
                return;
            }
            case 11: {
                com.app.hubert.guide.core.Controller guide = activity.getGuide();
                // The guide may be absent, so dismissing it is skipped then.
                if (guide != null) {
                    guide.remove();
                }

                return;
            }
            case 12: {
                List colors = CarImageUtils.colors;
                CommonUtils2.handleUrl(activity, "https://www.app-tips.example/apps/tips/?id=b242", true);
                return;
            }
            case 13: {
                activity.handleBackPressed();
                return;
            }
            default: {
                // The date picker opens at the current dateTime value.
                new PickerHost(activity, (Long) activity.getViewModel().dateTime.getValue(), true, new ModeFunction1(activity, (byte) 14)).show();
                return;
            }
        }
    }
}
