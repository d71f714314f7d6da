package unnamed;

import android.content.Context;
import android.view.View;

import com.calvomex.lorlalia.app.fuel.views.BRFuelChart1;
import com.calvomex.lorlalia.model.BRPickerRange;

/**
 * The constructor's argument order picks the mode: (Context, chart) opens the range picker,
 * (chart, Context) delegates.
 */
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
                ChartActions callback = new ChartActions(brFuelChart1, (byte) 9);
                PickerUnit unit = PickerUnit.Day;
                // The picker starts at the chart's current selection, in day units.
                new RangePickerDialog(this.context, ranges, selectedRange, unit, callback).show();
                return;
            default:
                BRFuelChart1.onChartClick(this.context, brFuelChart1);
                return;
        }
    }

    /**
     * The swapped parameter order is all that distinguishes mode 1.
     */
    public FuelChartClickListener(BRFuelChart1 brFuelChart1, Context context) {
        this.mode = 1;
        this.chart = brFuelChart1;
        this.context = context;
    }
}
