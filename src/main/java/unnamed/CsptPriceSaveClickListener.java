/*
 * Routes clicks on the price-save statistics screen by a kind byte. Kind 0 opens a date picker
 * seeded with the activity's start time, kind 1 opens one seeded with its end time, and any other
 * kind reloads the statistics. Each picker hands the chosen date to a CsptTimePickCallback tagged
 * with the same kind, so the callback knows which bound to update.
 */
package unnamed;

import android.view.View;

import com.calvomex.lorlalia.app.statistics.cspt_price_save.CsptPriceSaveStatisticsActivity;

public final class CsptPriceSaveClickListener implements View.OnClickListener {
    public final byte kind;
    public final CsptPriceSaveStatisticsActivity activity;

    public CsptPriceSaveClickListener(CsptPriceSaveStatisticsActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;

    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        CsptPriceSaveStatisticsActivity activity = this.activity;
        switch (kind) {
            case 0:
                new DatePickerDialog(activity, activity.getStartTime(), new CsptTimePickCallback(activity, (byte) 0)).show();
                break;
            case 1:
                new DatePickerDialog(activity, activity.getEndTime(), new CsptTimePickCallback(activity, (byte) 1)).show();
                break;
            default:
                activity.loadStatistics();
                break;
        }

    }
}
