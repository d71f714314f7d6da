/*
 * Handles clicks on the expense-type proportion screen, one listener per control told apart by a
 * kind byte: kinds 0 and 1 open date pickers for the start and end of the range, and any other
 * kind reloads the statistics.
 */
package unnamed;

import android.view.View;

import com.calvomex.lorlalia.app.statistics.expense_type_proportion.ExpenseTypeProportionActivity;

public final class ExpenseProportionClickListener implements View.OnClickListener {
    public final ExpenseTypeProportionActivity activity;
    public final byte kind;

    public ExpenseProportionClickListener(ExpenseTypeProportionActivity expenseTypeProportionActivity, byte b) {
        this.kind = b;
        this.activity = expenseTypeProportionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.kind;
        ExpenseTypeProportionActivity expenseTypeProportionActivity = this.activity;
        switch (b) {
            case 0:
                // The picker starts at the activity's current start time; the chosen time is
                // stored back on the activity and shown in the start label as yyyy-MM-dd.
                new DatePickerDialog(expenseTypeProportionActivity, expenseTypeProportionActivity.getStartTime(), time -> {
                    expenseTypeProportionActivity.setStartTime(time);
                    expenseTypeProportionActivity.getBinding().startTimeTxv.setText(DateUtils.formatDate(time, "yyyy-MM-dd"));
                    return kotlin.Unit.INSTANCE;
                }).show();
                return;
            case 1:
                // Same flow for the end of the range, writing to endTime and its label.
                new DatePickerDialog(expenseTypeProportionActivity, expenseTypeProportionActivity.getEndTime(), time -> {
                    expenseTypeProportionActivity.setEndTime(time);
                    expenseTypeProportionActivity.getBinding().endTimeTxv.setText(DateUtils.formatDate(time, "yyyy-MM-dd"));
                    return kotlin.Unit.INSTANCE;
                }).show();
                return;
            default:
                // The date callbacks above do not call this, so new dates take effect only when
                // this control is clicked.
                expenseTypeProportionActivity.loadStatistics();
                return;
        }
    }
}
