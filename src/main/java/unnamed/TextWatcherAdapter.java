/*
 * Text watcher shared by several screens, with kind choosing the target and the reaction. Most
 * kinds react after the text changes: they update a length counter, report a percentage, mark a
 * form as changed, or set a flag on a controller. Kind 6 reacts only in onTextChanged, where it
 * shows or hides a clear button, and beforeTextChanged does nothing for any kind.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.calvomex.lorlalia.app.cost.expense.add_edit.ExpenseAddEditActivity;
import com.calvomex.lorlalia.app.cost.income.add_edit.IncomeAddEditActivity;
import com.calvomex.lorlalia.views.BRLimitEditText;
import com.calvomex.lorlalia.views.EVChargeProgressView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TextWatcherAdapter implements TextWatcher {
    public final Object target;
    public final int kind;

    public TextWatcherAdapter(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int kind = this.kind;
        Object e = this.target;
        switch (kind) {
            case 0:
                editable.getClass();

                BRLimitEditText bRLimitEditText = (BRLimitEditText) e;
                // Shows the current length against the limit, for example "12/50", then calls the
                // optional change callback.
                bRLimitEditText.getBinding().countTxv.setText(editable.length() + "/" + bRLimitEditText.maxLimit);
                Function0 function0 = bRLimitEditText.onTextChangeCallback;
                if (function0 != null) {
                    function0.invoke();
                }
                break;
            case 1:
                if (editable != null) {
                    String content = editable.toString();
                    if (content != null) {
                        // Text that cannot be parsed is ignored. A parsed percentage is passed on
                        // as a fraction, so "75" becomes 0.75.
                        Float parsed = DoubleParser.toFloatOrNull(content);
                        if (parsed != null) {
                            float floatValue = parsed.floatValue();
                            EVChargeProgressView eVChargeProgressView = (EVChargeProgressView) e;
                            Function1 function1 = eVChargeProgressView.onProgressChangeListener;
                            if (function1 != null) {
                                function1.invoke(Float.valueOf(floatValue / 100.0f));
                            }
                        }
                    }
                }
                break;
            // Kinds 2, 3 and 5 only mark the form or activity as changed.
            case 2:
                ((RecordEditForm) e).changed = true;
                break;
            case 3:
                ((ExpenseAddEditActivity) e).hasUnsavedChanges = true;
                break;
            case 4:
                ((FuelRecordFormController) e).setOilTypeFromAi(true);
                break;
            case 5:
                ((IncomeAddEditActivity) e).hasUnsavedChanges = true;
                break;
            case 6:
                break;
            // Every kind above 6 is treated as a presenter target.
            default:
                ((MixRecordPresenter) e).setPriceLoaded(true);
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Object e = this.target;
        int kind = this.kind;
        switch (kind) {
            case 6:
                ClearableInput input = (ClearableInput) e;
                // An empty field hides the clear button as INVISIBLE (4), which keeps its space in
                // the layout, and a non-empty one shows it (0).
                input.getBinding().cleanBtn.setVisibility(input.getBinding().inputEdt.getText().length() == 0 ? 4 : 0);
                break;
        }
    }
}
