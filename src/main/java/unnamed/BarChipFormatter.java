package unnamed;

import com.calvomex.lorlalia.app.fuel.views.BRFuelChart2;
import com.calvomex.chart.bar.BarChipItem;
import com.calvomex.chart.utils.ChartUtils;

import kotlin.jvm.functions.Function3;

public final class BarChipFormatter implements Function3 {


    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        long longValue = ((Long) obj).longValue();
        BarChipItem barChipItem = (BarChipItem) obj2;
        float floatValue = ((Float) obj3).floatValue();
        int i = BRFuelChart2.DEFAULT_INDEX;
        barChipItem.getClass();

        // The cast truncates toward zero, so a total of 123.9 shows as "123 元" below the month.
        return ChartUtils.INSTANCE.toTime(longValue, "yyyy年MM月") + "\n总计:" + String.valueOf((int) floatValue) + " 元";
    }
}
