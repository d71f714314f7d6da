package unnamed;

import android.content.Intent;
import android.view.View;

import com.calvomex.lorlalia.app.fuel.fuel_list.FuelListActivity;
import com.calvomex.lorlalia.app.fuel.trip_report.TripReportActivity;
import com.calvomex.lorlalia.app.statistics.StatisticsListActivity;
import com.calvomex.lorlalia.model.BRCar;

import java.io.Serializable;
import java.util.List;

/**
 * One listener for the trip report's buttons; kind chooses the action, and kind 8 and the default
 * open the same help page.
 */
public final class TripReportClickListener implements View.OnClickListener {
    public final byte kind;
    public final TripReportActivity activity;

    public TripReportClickListener(TripReportActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TripReportActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                activity.startActivity(new Intent(activity, StatisticsListActivity.class));
                return;
            }
            case 1: {
                Intent intent = new Intent(activity, FuelListActivity.class);
                // Both record extras are sent as null.
                intent.putExtra("BRFuelRecord", (Serializable) null);
                intent.putExtra("BRFuelRecordPair", (Serializable) null);
                intent.addFlags(603979776);
                activity.startActivity(intent);
                // The report finishes after starting the list, so going back does not return to
                // it.
                activity.finish();
                return;
            }
            case 2: {
                List colors = CarImageUtils.colors;
                CommonUtils2.handleUrl(activity, "https://www.app-tips.example/apps/tips/?id=a103", true);
                return;
            }
            case 3: {
                List colors = CarImageUtils.colors;
                CommonUtils2.handleUrl(activity, "https://www.app-tips.example/apps/tips/?id=a208", true);
                return;
            }
            case 4: {
                List colors = CarImageUtils.colors;
                CommonUtils2.handleUrl(activity, "https://www.app-tips.example/apps/tips/?id=b201", true);
                return;
            }
            case 5: {
                List colors = CarImageUtils.colors;
                CommonUtils2.handleUrl(activity, "https://www.app-tips.example/apps/tips/?id=e107", true);
                return;
            }
            case 6: {
                BRCar car = (BRCar) activity.getViewModel().car.getValue();
                // Nothing opens until a car has been loaded.
                if (car != null) {
                    TripReportCallback callback = new TripReportCallback(activity, (byte) 2);
                    CarRepository3.openAddCar(activity, car, callback);
                }

                return;
            }
            case 7: {
                CoroutineLauncher.launch(activity.getScope(), null, new ActionCoroutine(activity, null, (byte) 6), 3);
                return;
            }
            case 8: {
                List colors = CarImageUtils.colors;
                CommonUtils2.handleUrl(activity, "https://www.app-tips.example/apps/tips/?id=b231", true);
                return;
            }
            default: {
                List colors = CarImageUtils.colors;
                CommonUtils2.handleUrl(activity, "https://www.app-tips.example/apps/tips/?id=b231", true);
                return;
            }
        }
    }
}
