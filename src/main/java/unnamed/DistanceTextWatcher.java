/*
 * Watches the mileage field lichengTxv in MixRecordPresenter's binding. On each change it acts
 * only when that field has focus, limit is at least 1000 and getCsptOrder returns null. It then
 * parses the trimmed text as an integer, where non-numbers count as 0. Once the value exceeds
 * limit, kind 0 moves focus to the electric layout's total price field and selects its text, while
 * any other kind clears the price, liter and total fields. Both then unregister this watcher, so
 * it acts at most once per registration.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.calvomex.lorlalia.databinding.ActivityAddEditMixRecordBinding;
import com.calvomex.lorlalia.databinding.LayoutLinkageInputElectricBinding;

/**
 * Once the entered mileage exceeds {@link #limit}, moves input on to the next field and stops
 * watching.
 */
public final class DistanceTextWatcher implements TextWatcher {
    public final byte kind;
    public final MixRecordPresenter host;
    public final int limit;

    public DistanceTextWatcher(MixRecordPresenter activity, int i, byte kind) {
        this.kind = kind;
        this.host = activity;
        this.limit = i;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        byte b = this.kind;
        ActivityAddEditMixRecordBinding binding;
        Integer num;

        switch (b) {
            case 0:
                binding = host.binding;
                // Limits below 1000 turn the check off; e.g. with limit 1500, input 1600 triggers
                // it and 1500 does not.
                if (binding.lichengTxv.hasFocus() && limit >= 1000 && host.getCsptOrder() == null) {
                    num = kotlin.text.StringsKt.toIntOrNull(kotlin.text.StringsKt.trim((CharSequence) binding.lichengTxv.getText().toString()).toString());
                    if ((num != null ? num.intValue() : 0) <= limit) {
                        return;
                    }
                    LayoutLinkageInputElectricBinding electricBinding = binding.linkInputElectricView.binding;
                    electricBinding.sumPriceTxv.requestFocus();
                    electricBinding.sumPriceTxv.selectAll();
                    // Once removed, later edits are not checked unless the watcher is added again.
                    binding.lichengTxv.removeTextChangedListener(this);
                    return;
                } else {
                    return;
                }
            default:
                binding = host.binding;
                if (binding.lichengTxv.hasFocus() && limit >= 1000 && host.getCsptOrder() == null) {
                    num = kotlin.text.StringsKt.toIntOrNull(kotlin.text.StringsKt.trim((CharSequence) binding.lichengTxv.getText().toString()).toString());
                    if ((num != null ? num.intValue() : 0) <= limit) {
                        return;
                    }
                    binding.linkInputView.binding.priceTxv.setText("");
                    binding.linkInputView.binding.literTxv.setText("");
                    binding.linkInputView.binding.sumPriceTxv.setText("");
                    binding.lichengTxv.removeTextChangedListener(this);
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
