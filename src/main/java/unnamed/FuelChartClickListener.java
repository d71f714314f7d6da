/*
 * Click handler for a fuel chart whose behavior depends on which constructor was used. The
 * (Context, chart) form opens a day-unit date range picker over the chart's ranges and current
 * selection. The (chart, Context) form passes the click to the chart's static click handler. The
 * two constructors differ only in parameter order.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.calvomex.lorlalia.app.fuel.views.BRFuelChart1;
import com.calvomex.lorlalia.model.BRPickerRange;

public final class FuelChartClickListener implements View.OnClickListener {
    public final byte mode;
    public final Context context;
    public final BRFuelChart1 chart;

    public FuelChartClickListener(Context context, BRFuelChart1 brFuelChart1) {
        this.mode = 0;
        this.context = context;
        this.chart = brFuelChart1;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.mode;
        BRFuelChart1 brFuelChart1 = this.chart;
        switch (b) {
            case 0:
                BRPickerRange[] ranges = brFuelChart1.ranges;
                BRPickerRange selectedRange = brFuelChart1.selectedRange;
                // The picker reports the chosen range here; it is forwarded to the chart, and the
                // lambda returns Unit as Function1 requires.
                Function1<Object, Unit> callback = range -> {
                    BRFuelChart1.onRangeSelected(brFuelChart1, (BRPickerRange) range);
                    return Unit.INSTANCE;
                };
                DateUnit unit = DateUnit.Day;
                new DateRangePickerDialog(this.context, ranges, selectedRange, unit, callback).show();
                return;
            default:
                BRFuelChart1.onChartClick(this.context, brFuelChart1);
                return;
        }
    }

    public FuelChartClickListener(BRFuelChart1 brFuelChart1, Context context) {
        this.mode = 1;
        this.chart = brFuelChart1;
        this.context = context;
    }
}
