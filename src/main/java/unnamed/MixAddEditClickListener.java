/*
 * One click listener for the mixed fuel record edit screen, whose kind byte picks the action:
 * dialogs for fuel type, car settings, date and delete; station pickers; clearing fields; help
 * pages; saving; and removing the guide overlay. Picked values come back through ModeFunction1
 * callbacks built on the same activity with their own mode bytes, and field clears go through the
 * activity's view model.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calvomex.lorlalia.app.fuel.add_edit.mix_add_edit.MixAddEditActivity;
import com.calvomex.lorlalia.app.fuel.station.StationActivity;
import com.calvomex.lorlalia.model.BRFuelRecord;
import com.mx.dalraria.MXStarter;

import com.mx.peldetra.MXDialog;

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
                FuelType fuelType = activity.getViewModel().fuelTypeLive.getValue();
                // Passes the current fuel type's code, or null when no type is set.
                new ChartSettingDialog(activity, fuelType != null ? Integer.valueOf(fuelType.code) : noSelection, new ModeFunction1(activity, (byte) 12)).show();
                return;
            }
            case 1: {
                // The station screen opens in selection mode for fuel stations; its result reaches
                // ModeFunction1 mode 13 through ActivityResultHandler mode 4.
                ModeFunction1 callback = new ModeFunction1(activity, (byte) 13);
                Intent intent = new Intent(activity, StationActivity.class);
                intent.putExtra("SELECT", true);
                intent.putExtra("ELECTRIC", false);
                MXStarter.INSTANCE.start(activity, intent, new ActivityResultHandler(callback, (byte) 4));
                return;
            }
            case 2: {
                ModeFunction1 callback = new ModeFunction1(activity, (byte) 16);
                Intent intent = new Intent(activity, StationActivity.class);
                intent.putExtra("SELECT", true);
                // Same as kind 1 but for electric stations, with results going to ModeFunction1
                // mode 16.
                intent.putExtra("ELECTRIC", true);
                MXStarter.INSTANCE.start(activity, intent, new ActivityResultHandler(callback, (byte) 4));
                return;
            }
            case 3: {
                // postValue clears the fuel type asynchronously and may be called from any thread;
                // userEdited marks the form as changed by the user.
                activity.getViewModel().fuelTypeLive.postValue(null);
                activity.getViewModel().userEdited = true;
                return;
            }
            case 4: {
                // setValue clears the fuel station at once and must run on the main thread, which
                // click handling does.
                activity.getViewModel().fuelStationLive.setValue(null);
                activity.getViewModel().userEdited = true;
                return;
            }
            case 5: {
                // Clears the electric station the same way.
                activity.getViewModel().electricStationLive.setValue(null);
                activity.getViewModel().userEdited = true;
                return;
            }
            case 6: {
                // Kinds 6, 7 and 12 each open a help page through CommonUtils2.handleUrl.
                CommonUtils2.handleUrl(activity, "https://www.app-tips.example/apps/tips/?id=b241", true);
                return;
            }
            case 7: {
                CommonUtils2.handleUrl(activity, "https://www.app-tips.example/apps/tips/?id=a208", true);
                return;
            }
            case 8: {
                // The screen matching the car's fuel type reopens when the car settings changed.
                MixAddEditSupplier reopen = new MixAddEditSupplier(activity, (byte) 7);
                new CarSettingsDialog(activity, changed -> {
                    // Only an explicit TRUE reopens the screen; false or null leaves it as it is.
                    if (Boolean.TRUE.equals(changed)) {
                        reopen.invoke();
                    }
                    return null;
                }).show();
                return;
            }
            case 9: {
                BRFuelRecord record = activity.getRecord();
                // With no record loaded, the click does nothing.
                if (record != null) {
                    // Asks first; a confirmed delete removes the record and closes the screen.
                    MXDialog.confirm(activity, "确定要删除这条记录吗？", null, "删除", "取消", true, confirm -> {
                        if (Boolean.TRUE.equals(confirm)) {
                            // The delete runs as a coroutine in the activity's scope through
                            // FuelRecordActions.
                            kotlinx.coroutines.Job job = CoroutineLauncher.launch(activity.getScope(), null,
                                    (kotlin.jvm.functions.Function2) (scope, frame) -> FuelRecordActions.INSTANCE.delete(record, (kotlin.coroutines.Continuation) frame), 3);
                            // The completion handler runs whether the delete finished, failed or
                            // was cancelled, and it may run off the main thread, hence
                            // runOnUiThread before finish.
                            job.invokeOnCompletion(cause -> {
                                activity.runOnUiThread(activity::finish);
                                return kotlin.Unit.INSTANCE;
                            });
                        }
                        return null;
                    });
                }

                return;
            }
            case 10: {
                // Launches the save in the activity's scope; the click returns at once.
                CoroutineLauncher.launch(activity.getScope(), null, (kotlin.jvm.functions.Function2) (scope, frame) -> MixRecordSaveCoroutineKt.saveMixRecord(activity, (kotlin.coroutines.Continuation) frame), 3);
                return;
            }
            case 11: {
                com.app.hubert.guide.core.Controller guide = activity.getGuide();
                // Removes the guide overlay only when the activity holds one.
                if (guide != null) {
                    guide.remove();
                }

                return;
            }
            case 12: {
                CommonUtils2.handleUrl(activity, "https://www.app-tips.example/apps/tips/?id=b242", true);
                return;
            }
            case 13: {
                // Routes the button through the activity's own back handling.
                activity.handleBackPressed();
                return;
            }
            default: {
                ModeFunction1 onPicked = new ModeFunction1(activity, (byte) 14);
                // Opens a time picker preset to the view model's current date; the chosen time
                // goes to ModeFunction1 mode 14.
                new TimePickerDialog(activity, activity.getViewModel().dateLive.getValue(), true, time -> {
                    onPicked.invoke(time);
                    return kotlin.Unit.INSTANCE;
                }).show();
                return;
            }
        }
    }
}
