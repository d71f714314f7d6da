package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.calvomex.lorlalia.databinding.LayoutBrPickerViewBinding;
import com.calvomex.lorlalia.model.BRPickerRange;

/**
 * One option of the range picker grids: the range's name, with the VIP tag shown for a VIP range.
 * The selected option is marked through the view's selected state.
 */
public final class RangeOptionView extends FrameLayout {
    public final LayoutBrPickerViewBinding binding;
    public BRPickerRange range;

    public RangeOptionView(Context context) {
        super(context);
        this.binding = LayoutBrPickerViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public final BRPickerRange getRange() {
        return this.range;
    }

    public final void setInfo(BRPickerRange range) {
        this.range = range;
        this.binding.infoTxv.setText(range.getName());
        this.binding.vipTag.setVisibility(range.isVip() ? View.VISIBLE : View.GONE);
    }

    public final void setSelect(boolean select) {
        setSelected(select);
        this.binding.infoTxv.setSelected(select);
    }
}
