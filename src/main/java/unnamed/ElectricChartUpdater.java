/*
 * A coroutine-style task that draws a capacity line on the electric chart view. invoke makes a
 * fresh copy through create, bound to the given continuation, and runs its body at once. The body
 * shows the empty-state layout when there are no records. Otherwise it shows the line chart with
 * one series built from the records and the capacity value.
 */
package unnamed;

import android.graphics.Color;

import com.calvomex.lorlalia.app.fuel.views.BRElectricChart2;
import com.calvomex.chart.line.LineChart;
import com.calvomex.chart.line.LineData;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

public final class ElectricChartUpdater extends SuspendTask implements Function2 {

    public final ArrayList records;
    public final double capacity;
    public final BRElectricChart2 chart;

    public ElectricChartUpdater(ArrayList arrayList, BRElectricChart2 chart, double d, TaskContinuation continuation) {
        // Arity 2 matches the Function2 shape this task is invoked through: a scope and a
        // continuation.
        super(2, continuation);
        this.records = arrayList;
        this.chart = chart;
        this.capacity = d;
    }

    @Override
    public final TaskContinuation create(Object obj, TaskContinuation continuation) {
        BRElectricChart2 chart = this.chart;
        double capacity = this.capacity;
        // Each call gets its own instance tied to the new continuation but sharing the same record
        // list, chart and capacity; the first argument is ignored.
        return new ElectricChartUpdater(records, chart, capacity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ElectricChartUpdater)create((TaskScope)obj, (TaskContinuation)obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RuntimeHelpers.checkResult(obj);
        ArrayList records = this.records;

        LineChart lineChart = chart.chart;
        // Both branches set the chart and the placeholder to opposite visibility, so exactly one
        // of them shows.
        if (records.isEmpty()) {
            ViewUtils.hide(lineChart);
            ViewUtils.show(chart.getBinding().emptyLay);
        } else {
            ViewUtils.show(lineChart);
            ViewUtils.hide(chart.getBinding().emptyLay);
            // A single series with a fixed blue colour, the records as its points and the capacity
            // passed along; the second argument is an empty list.
            lineChart.setData(CollectionUtils.listOf(new LineData(
                    "容量",
                    Color.parseColor("#1F91D9"),
                    records,
                    false,
                    capacity, 8, null)), kotlin.collections.EmptyList.INSTANCE);
        }
        return UnitValue.INSTANCE;
    }
}
