/*
 * The x value in milliseconds is shown as year and month, and below it the total truncated to a
 * whole number, so 1234.9 is shown as 1234. getClass() rejects a null item.
 */
package unnamed;

import com.calvomex.lorlalia.app.fuel.views.BRFuelChart2;
import com.calvomex.chart.bar.BarChipItem;
import com.calvomex.chart.utils.ChartUtils;

import kotlin.jvm.functions.Function3;

/** The focus tip of BRFuelChart2's bars: the month and its total. */
public final class BarChipFormatter implements Function3<Long, BarChipItem, Float, String> {


    @Override
    public final String invoke(Long obj, BarChipItem obj2, Float obj3) {
        long longValue = obj.longValue();
        BarChipItem barChipItem = obj2;
        float floatValue = obj3.floatValue();
        int i = BRFuelChart2.defaultIndex;
        barChipItem.getClass();

        return ChartUtils.INSTANCE.toTime(longValue, "yyyy年MM月") + "\n总计:" + String.valueOf((int) floatValue) + " 元";
    }
}
