/*
 * Click listener for the trip report screen whose kind byte picks the action: opening the
 * statistics list, returning to the fuel list, opening help pages, editing the current car, or
 * saving the report view as an image in the gallery.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calvomex.lorlalia.app.fuel.fuel_list.FuelListActivity;
import com.calvomex.lorlalia.app.fuel.trip_report.TripReportActivity;
import com.calvomex.lorlalia.app.statistics.StatisticsListActivity;
import com.calvomex.lorlalia.model.BRCar;

import java.io.Serializable;
import java.util.List;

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
                intent.putExtra("BRFuelRecord", (Serializable) null);
                intent.putExtra("BRFuelRecordPair", (Serializable) null);
                intent.addFlags(603979776);
                activity.startActivity(intent);
                // After starting the fuel list the report finishes, so it is removed from the back
                // stack.
                activity.finish();
                return;
            }
            case 2: {
                // Kinds 2 to 5, 8 and any other kind each open a help page through
                // CommonUtils2.handleUrl; kind 8 and the default open the same page.
                CommonUtils2.handleUrl(activity, "https://www.app-tips.example/apps/tips/?id=a103", true);
                return;
            }
            case 3: {
                CommonUtils2.handleUrl(activity, "https://www.app-tips.example/apps/tips/?id=a208", true);
                return;
            }
            case 4: {
                CommonUtils2.handleUrl(activity, "https://www.app-tips.example/apps/tips/?id=b201", true);
                return;
            }
            case 5: {
                CommonUtils2.handleUrl(activity, "https://www.app-tips.example/apps/tips/?id=e107", true);
                return;
            }
            case 6: {
                BRCar car = activity.getViewModel().getCarLiveData().getValue();
                // Nothing happens until the view model holds a car; TripReportCallback mode 2 is
                // handed to the add-car flow.
                if (car != null) {
                    TripReportCallback callback = new TripReportCallback(activity, (byte) 2);
                    CurrentCarRepository.openAddCar(activity, car, callback);
                }

                return;
            }
            case 7: {
                // Saves the report as shown into the device's picture gallery.
                android.view.View content = activity.getBinding().getRoot();
                // A view not yet laid out has zero size, and createBitmap rejects zero dimensions,
                // so the save is skipped in that case.
                if (content.getWidth() > 0 && content.getHeight() > 0) {
                    android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(content.getWidth(), content.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
                    // Drawing the root into a canvas over the bitmap copies the report as
                    // currently shown, at full view size.
                    content.draw(new android.graphics.Canvas(bitmap));
                    String saved = android.provider.MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "trip_report_" + System.currentTimeMillis(), null);
                    // insertImage returns null when the save fails, which selects the failure
                    // toast.
                    activity.showToast(saved != null ? "已保存到相册" : "保存失败");
                }
                return;
            }
            case 8: {
                CommonUtils2.handleUrl(activity, "https://www.app-tips.example/apps/tips/?id=b231", true);
                return;
            }
            default: {
                CommonUtils2.handleUrl(activity, "https://www.app-tips.example/apps/tips/?id=b231", true);
                return;
            }
        }
    }
}
