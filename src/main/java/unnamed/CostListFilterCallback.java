/*
 * Handles a picker result for the cost list screen, with mode choosing what the value sets: 0 a
 * start date, 1 an expense type, 2 an income type, and any other value an end date. Each accepted
 * value is written into the activity's filter state and then triggers refreshList. Dates are first
 * snapped to the start or end of their day, and are rejected with a toast if they would invert the
 * range.
 */
package unnamed;

import com.calvomex.lorlalia.app.cost.cost_list.CostListActivity;
import com.calvomex.lorlalia.model.BRExpenseType;
import com.calvomex.lorlalia.model.BRIncomeType;

import java.util.Date;

import kotlin.jvm.functions.Function1;

public final class CostListFilterCallback implements Function1 {
    /**
     * Selects the branch in invoke; only 0, 1 and 2 are distinct, and every other value is handled
     * as the end-date picker.
     */
    public final byte mode;
    public final CostListActivity activity;

    public CostListFilterCallback(CostListActivity costListActivity, byte b) {
        this.mode = b;
        this.activity = costListActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.mode;
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        CostListActivity costListActivity = this.activity;
        switch (b) {
            case 0:
                long longValue = ((Long) obj).longValue();
                int i = CostListActivity.DEFAULT_FLAG;
                // Formats the picked millis as that day with a fixed 00:00:01 time and parses it
                // back, so the start falls at the beginning of the day; for example 15:20 on a day
                // becomes 00:00:01 of that same day.
                long parseDate = ViewUtils.parseDate(ViewUtils.formatDate(longValue, "yyyy-MM-dd 00:00:01"), "yyyy-MM-dd HH:mm:ss");
                // The new start is checked against the current endTime before it is stored; when
                // it is rejected, selectedTime, the label and the list all stay unchanged.
                if (parseDate > costListActivity.endTime) {
                    costListActivity.showToast("开始时间不能大于结束时间");
                    return unitValue;
                }
                costListActivity.selectedTime = parseDate;
                costListActivity.getBinding().startTxv.setText(costListActivity.dateFormat.format(new Date(costListActivity.selectedTime)));
                costListActivity.refreshList();
                return unitValue;
            case 1:
                costListActivity.expenseType = (BRExpenseType) obj;
                costListActivity.refreshList();
                return unitValue;
            case 2:
                costListActivity.incomeType = (BRIncomeType) obj;
                costListActivity.refreshList();
                return unitValue;
            default:
                long longValue2 = ((Long) obj).longValue();
                int i2 = CostListActivity.DEFAULT_FLAG;
                // Same round trip but pinned to 23:59:59, so records made later on the chosen day
                // still fall inside the range.
                long parseDate2 = ViewUtils.parseDate(ViewUtils.formatDate(longValue2, "yyyy-MM-dd 23:59:59"), "yyyy-MM-dd HH:mm:ss");
                // Checked against selectedTime, which holds the start of the range as set by mode
                // 0.
                if (parseDate2 < costListActivity.selectedTime) {
                    costListActivity.showToast("开始时间不能大于结束时间");
                    return unitValue;
                }
                costListActivity.endTime = parseDate2;
                costListActivity.getBinding().endTxv.setText(costListActivity.dateFormat.format(new Date(costListActivity.endTime)));
                costListActivity.refreshList();
                return unitValue;
        }
    }
}
