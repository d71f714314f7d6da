/*
 * Deferred factory for one drawer of a bar-percent chart: invoke builds it from the stored context
 * and chart, with the kind byte choosing which drawer type is made.
 */
package unnamed;

import android.content.Context;

import com.calvomex.chart.bar_percent.BarPercentChart;

import kotlin.jvm.functions.Function0;

public final class ChartSupplier implements Function0 {
    public final byte kind;
    public final Context context;
    public final BarPercentChart chart;

    public ChartSupplier(Context context, BarPercentChart chart, byte kind) {
        this.kind = kind;
        this.context = context;
        this.chart = chart;
    }

    @Override
    public final Object invoke() {
        // Kind 0 gives the XY drawer, 1 the bar drawer, and any other value the line drawer.
        switch (this.kind) {
            case 0:
                return BarPercentChart.createXYDrawer(this.context, this.chart);
            case 1:
                return BarPercentChart.createBarDrawer(this.context, this.chart);
            default:
                return BarPercentChart.createLineDrawer(this.context, this.chart);
        }
    }
}
