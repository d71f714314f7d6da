/*
 * Click handler for the cost chart's two pickers, with the mode set by which constructor is used:
 * (chart, context) gives mode 1 and (context, chart) gives mode 0. Mode 0 opens a month-based date
 * range dialog over the chart's ranges, starting at its current range. Any other mode opens a
 * multi-choice list of expense types with the displayed ones pre-selected, and passes the choice
 * to a callback along with the same type list.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.calvomex.lorlalia.app.cost.views.BRCostChart1;
import com.calvomex.lorlalia.model.BRExpenseType;
import com.calvomex.lorlalia.model.BRPickerRange;

import java.util.ArrayList;

public final class CostChartClickListener implements View.OnClickListener {
    public final BRCostChart1 chart;
    public final Context context;
    public final byte mode;

    public CostChartClickListener(BRCostChart1 chart, Context context) {
        mode = 1;
        this.chart = chart;
        this.context = context;
    }

    public CostChartClickListener(Context context, BRCostChart1 chart) {
        mode = 0;
        this.context = context;
        this.chart = chart;
    }

    @Override
    public final void onClick(View v) {
        Context context;
        switch (this.mode) {
            case 0:
                int defaultIndex = BRCostChart1.DEFAULT_INDEX;
                BRPickerRange[] pickerRanges = this.chart.pickerRanges;
                BRPickerRange currentRange = this.chart.currentRange;
                // The range picked in the dialog returns to the chart through this callback.
                DateRangeCallback dateRangeCallback = new DateRangeCallback(this.chart, (byte) 3);
                context = this.context;
                new DateRangePickerDialog(context, pickerRanges, currentRange, DateUnit.Month, dateRangeCallback).show();
                return;
            default:
                int defaultIndex2 = BRCostChart1.DEFAULT_INDEX;
                ArrayList<BRExpenseType> types = this.chart._types;
                // Copying the chart's types fixes the order, so the names, the selected indices
                // and the list given to the callback all refer to the same positions.
                ArrayList allTypes = new ArrayList(types);
                ArrayList selectedIndices = new ArrayList();
                int index = 0;
                for (Object obj : allTypes) {
                    int nextIndex = index + 1;
                    // The counter only goes negative after int overflow, and the helper reports
                    // that as an error.
                    if (index < 0) {
                        ListUtils.throwIndexOverflow();
                        throw null;
                    }
                    // Positions are recorded, not types: with types [A, B, C] and displayed {A,
                    // C}, the selected indices become [0, 2].
                    if (this.chart.display_types.contains((BRExpenseType) obj)) {
                        selectedIndices.add(index);
                    }
                    index = nextIndex;
                }
                ArrayList typeNames = new ArrayList();
                for (BRExpenseType type : (ArrayList<BRExpenseType>) allTypes) {
                    String typeName = type.getTYPE_NAME();
                    // A type with a null name gets an empty entry in the names list.
                    typeNames.add(typeName != null ? typeName : "");
                }
                // The typed arrays make the later casts to String[] and Integer[] valid.
                Object[] nameArray = typeNames.toArray(new String[0]);
                Object[] indexArray = selectedIndices.toArray(new Integer[0]);
                LambdaAdapter callback = new LambdaAdapter(this.chart, allTypes, (byte) 1);
                context = this.context;
                String[] names = (String[]) nameArray;
                Integer[] values = (Integer[]) indexArray;
                new SelectionAdapterHolder(context, names, values, callback).show();
                return;
        }
    }
}
