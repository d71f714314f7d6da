/*
 * One TextWatcher class serves several unrelated targets. The variant byte picks how
 * afterTextChanged treats target, and each branch casts target to the type it expects. Variant 0
 * refreshes a character counter, variant 1 reports a percentage as a fraction, and variant 7 drops
 * a mileage presenter's remembered value once the text no longer matches it. Variants 2 to 5 and
 * every variant from 8 up set a dirty or edited flag on a form. beforeTextChanged and
 * onTextChanged do nothing for any variant.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import com.calvomex.lorlalia.app.cost.expense.add_edit.ExpenseAddEditActivity;
import com.calvomex.lorlalia.app.cost.income.add_edit.IncomeAddEditActivity;
import com.calvomex.lorlalia.views.BRLimitEditText;
import com.calvomex.lorlalia.views.EVChargeProgressView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EditTextWatcher implements TextWatcher {
    /**
     * Selects the branch in afterTextChanged. It must match the runtime type of target, or the
     * cast in that branch throws ClassCastException.
     */
    public final byte variant;
    /**
     * The object the watcher acts on. Its type depends on variant: for example a BRLimitEditText
     * for 0, an EVChargeProgressView for 1 and a MileageCheckPresenter for 7.
     */
    public final Object target;

    public EditTextWatcher(Object obj, byte b2) {
        this.variant = b2;
        this.target = obj;
    }

    // Unused no-op callbacks of the individual watchers
    private final void afterSearchTextChanged(Editable editable) {}

    private final void beforeLimitTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    private final void beforeChargeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    private final void beforeRecordTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    private final void beforeExpenseTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    private final void beforeFuelTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    private final void beforeIncomeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    private final void beforeSearchTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    private final void beforeMileageTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    private final void beforeMixTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    private final void onLimitTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    private final void onChargeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    private final void onRecordTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    private final void onExpenseTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    private final void onFuelTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    private final void onIncomeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    private final void onMileageTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    private final void onMixTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        byte b2 = this.variant;
        Object obj = this.target;
        switch (b2) {
            case 0:
                BRLimitEditText bRLimitEditText = (BRLimitEditText) obj;
                // Shows the current length against the limit, so 12 characters with maxLimit 50
                // reads "12/50". The listener runs only after the counter is updated.
                bRLimitEditText.getBinding().countTxv.setText(editable.length() + "/" + bRLimitEditText.maxLimit);
                Function0 function0 = bRLimitEditText.onTextChangedListener;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 1:
                if (editable != null) {
                    String obj2 = editable.toString();
                    if (obj2 != null) {
                        // Text that is empty or not a number, such as "" or "abc", gives null, and
                        // then no progress is reported.
                        Float n2 = kotlin.text.StringsKt.toFloatOrNull(obj2);
                        if (n2 != null) {
                            float floatValue = n2.floatValue();
                            Function1 function1 = ((EVChargeProgressView) obj).progressChangeListener;
                            if (function1 != null) {
                                // The text is read as a percentage, so "75" is passed on as 0.75.
                                // Values outside 0 to 100 are not clamped.
                                function1.invoke(Float.valueOf((floatValue / 100.0f)));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2:
                ((ElectricRecordFormObserver) obj).isDirty = true;
                return;
            case 3:
                ((ExpenseAddEditActivity) obj).hasUnsavedChanges = true;
                return;
            case 4:
                ((FuelRecordFormController) obj).setEdited(true);
                return;
            case 5:
                ((IncomeAddEditActivity) obj).edited = true;
                return;
            case 6:
                // Variant 6 ignores the edit entirely.
                return;
            case 7:
                MileageCheckPresenter presenter = (MileageCheckPresenter) obj;
                // Nothing is done unless a value was recorded earlier.
                if (presenter.lastSetValue != null) {
                    String text;
                    if (editable == null || (text = editable.toString()) == null) {
                        text = null;
                    } else {
                        text = kotlin.text.StringsKt.trim((CharSequence) text).toString();
                    }
                    // The comparison uses the trimmed text. If lastSetValue is 1200 and the field
                    // reads "1200 ", the value is kept. Any other text, or a null Editable
                    // (compared as null), clears it.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(text, String.valueOf(presenter.lastSetValue))) {
                        presenter.lastSetValue = null;
                    }
                }
                return;
            // The default branch is reached by any variant not listed above, including negative
            // bytes. It assumes target is a MixRecordPresenter.
            default:
                ((MixRecordPresenter) obj).userEdited = true;
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The variant is read but no variant acts before a change.
        byte b2 = this.variant;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Every variant returns without acting during a change.
        switch (this.variant) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return;
            // (Variant 6 had no caller and is kept out: it belonged to a SearchInputDialog (an
            // info-input dialog on DialogInfoInputBinding), a class that exists nowhere.)
            default:
                return;
        }
    }
}
