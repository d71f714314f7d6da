/*
 * Click handler for an electric chart, whose action is fixed by the constructor that built it. One
 * constructor opens a day-unit date range picker and passes the picked range back to the chart;
 * the other opens the chart's config dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.calvomex.lorlalia.app.fuel.views.BRElectricChart1;
import com.calvomex.lorlalia.model.BRPickerRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChartClickListener implements View.OnClickListener {
    /**
     * Set to 0 by the (context, chart) constructor and to 1 by the (chart, context) one; any value
     * other than 0 takes the config path.
     */
    public final byte kind;
    public final Context context;
    public final BRElectricChart1 chart;

    public ChartClickListener(Context context, BRElectricChart1 chart) {
        this.kind = 0;
        this.context = context;
        this.chart = chart;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BRElectricChart1 chart = this.chart;
                (new DateRangePickerDialog(this.context, chart.getRangeOptions(), chart.getSelectedRange(), DateUnit.Day,
                        (Function1<Object, Unit>) range -> {
                            BRElectricChart1.onRangeSelected(chart, (BRPickerRange) range);
                            return Unit.INSTANCE;
                        })).show();
                break;
            default:
                BRElectricChart1.showConfigDialog(this.context, this.chart);
        }
    }

    public ChartClickListener(BRElectricChart1 chart, Context context) {
        this.kind = 1;
        this.chart = chart;
        this.context = context;
    }
}
