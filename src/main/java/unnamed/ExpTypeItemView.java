/*
 * Shows one expense type's share as a row: name, color tag, record count, and percentage both as
 * text and as a progress bar. setInfo fills all of these into a layout inflated once in the
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.calvomex.lorlalia.app.statistics.expense_type_proportion.ExpTypePropCmpData;
import com.calvomex.lorlalia.databinding.LayoutStaticsExpTypeItemBinding;

public final class ExpTypeItemView extends FrameLayout {
    public final LayoutStaticsExpTypeItemBinding binding;

    public final void setInfo(ExpTypePropCmpData info) {
        LayoutStaticsExpTypeItemBinding views = this.binding;
        views.nameTxv.setText(info.getName());
        // The color string goes through Color.parseColor, which throws IllegalArgumentException if
        // it cannot be parsed.
        views.colorTag.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(info.getColor())));
        views.sizeTxv.setText(info.getRecordNum() + "条");
        // The share is a fraction scaled by 100 first, so 0.256 passes 25.6 to MathUtils.round;
        // the bar on the next line uses the same value.
        views.percentTxv.setText("占比：" + MathUtils.round(info.getPropPercent() * 100.0F) + "%");
        views.percentBar.setProgress(MathUtils.round(info.getPropPercent() * 100.0F));
    }

    public final LayoutStaticsExpTypeItemBinding getBinding() {
        return this.binding;
    }

    public ExpTypeItemView(Context context) {
        super(context, null);
        this.binding = LayoutStaticsExpTypeItemBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
