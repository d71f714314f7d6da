/*
 * Supplies, on each invoke, a new array of the five views that make up one cost row of a
 * BRCostStatisticsView's binding. The byte variant picks the row: 0 gives the fuel row and every
 * other value gives the electric row. Because it is a Function0, it can be handed to code that
 * builds the view group only when it is first needed.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvomex.lorlalia.app.cost.views.BRCostStatisticsView;
import com.calvomex.lorlalia.databinding.LayoutCostStatisticsBinding;
import com.calvomex.lorlalia.views.AutoSizeTextView;

import kotlin.jvm.functions.Function0;

public final class CostStatisticsViewsProvider implements Function0 {
    /**
     * Only 0 is matched explicitly; any other byte, not just 1, falls through to the electric
     * views.
     */
    public final byte variant;
    public final BRCostStatisticsView view;

    public CostStatisticsViewsProvider(BRCostStatisticsView bRCostStatisticsView, byte b) {
        this.variant = b;
        this.view = bRCostStatisticsView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                LayoutCostStatisticsBinding layoutCostStatisticsBinding = this.view.binding;
                ImageView imageView = layoutCostStatisticsBinding.tag2;
                TextView textView = layoutCostStatisticsBinding.fuelExpenseTag;
                TextView textView2 = layoutCostStatisticsBinding.fuelPlusTag;
                AutoSizeTextView autoSizeTextView = layoutCostStatisticsBinding.sumOilSpendTxv;
                TextView textView3 = layoutCostStatisticsBinding.sumOilSpendUnitTxv;
                // Order is icon, expense label, plus label, sum text, unit text; the electric
                // branch keeps the same positions.
                return new View[]{imageView, textView, textView2, autoSizeTextView, textView3};
            default:
                LayoutCostStatisticsBinding layoutCostStatisticsBinding2 = this.view.binding;
                ImageView imageView2 = layoutCostStatisticsBinding2.tag3;
                TextView textView4 = layoutCostStatisticsBinding2.electricExpenseTag;
                TextView textView5 = layoutCostStatisticsBinding2.electricPlusTag;
                AutoSizeTextView autoSizeTextView2 = layoutCostStatisticsBinding2.sumElectricSpendTxv;
                TextView textView6 = layoutCostStatisticsBinding2.sumElectricSpendUnitTxv;
                return new View[]{imageView2, textView4, textView5, autoSizeTextView2, textView6};
        }
    }
}
