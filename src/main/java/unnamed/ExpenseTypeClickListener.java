/*
 * Routes clicks from several controls of ExpenseTypeAddEditActivity through one listener class,
 * with the byte variant selecting the action. Variant 0 closes the activity. Variants 1 and 2 set
 * the statistics-type description to match the chosen mode. Any other value validates the form and
 * starts saving the expense type in a coroutine.
 */
package unnamed;

import android.view.View;

import com.calvomex.lorlalia.app.cost.expense.type.ExpenseTypeAddEditActivity;

public final class ExpenseTypeClickListener implements View.OnClickListener {
    public final byte variant;
    public final ExpenseTypeAddEditActivity activity;

    public ExpenseTypeClickListener(ExpenseTypeAddEditActivity expenseTypeAddEditActivity, byte b) {
        this.variant = b;
        this.activity = expenseTypeAddEditActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                this.activity.getBinding().statisticsTypeDesc.setText("普通费用在统计时，只在统计周期内分摊。");
                return;
            case 2:
                this.activity.getBinding().statisticsTypeDesc.setText("年度花费会以一年为期，按日分摊，然后再参加统计。");
                return;
            default:
                ExpenseTypeAddEditActivity expenseTypeAddEditActivity = this.activity;
                // initialized is set just before the save is launched and is not cleared here, so
                // later taps after a save has started do nothing.
                if (expenseTypeAddEditActivity.initialized) {
                    return;
                }
                String obj = kotlin.text.StringsKt.trim((CharSequence) expenseTypeAddEditActivity.getBinding().spendNameTxv.getText().toString()).toString();
                int i = 1;
                // A blank name (empty after trimming) focuses the name field, shows a toast and
                // saves nothing.
                if (obj.length() == 0) {
                    expenseTypeAddEditActivity.getBinding().spendNameTxv.requestFocus();
                    expenseTypeAddEditActivity.showToast("请输入费用类型名字");
                    return;
                }
                String obj2 = kotlin.text.StringsKt.trim((CharSequence) expenseTypeAddEditActivity.getBinding().descTxv.getText().toString()).toString();
                int i2 = expenseTypeAddEditActivity.selectedColor;
                // The statistics type code is 1 when the normal button is checked and 2 otherwise.
                if (!expenseTypeAddEditActivity.getBinding().normalStatTypeBtn.isChecked()) {
                    i = 2;
                }
                expenseTypeAddEditActivity.initialized = true;
                SaveExpenseTypeAction action = new SaveExpenseTypeAction(expenseTypeAddEditActivity, obj, obj2, i2, i);
                // The save runs on the activity's coroutine scope with the default start, so
                // onClick returns before it finishes.
                kotlinx.coroutines.BuildersKt.launch(expenseTypeAddEditActivity.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> action.run(continuation));
                return;
        }
    }
}
