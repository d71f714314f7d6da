/*
 * Routes clicks from the cost list screen's buttons, with the byte given at construction choosing
 * the action. The actions are going back, opening the expense or income add screen by the checked
 * type radio button, picking a start or end date, or picking a category. Each picker gets a
 * CostListFilterCallback whose byte code tells which filter changed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.cost.cost_list.CostListActivity;
import com.calvomex.lorlalia.app.cost.expense.add_edit.ExpenseAddEditActivity;
import com.calvomex.lorlalia.app.cost.income.add_edit.IncomeAddEditActivity;

public final class CostListClickListener implements View.OnClickListener {
    public final byte actionType;
    public final CostListActivity activity;

    public CostListClickListener(CostListActivity activity, byte actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        byte actionType = this.actionType;
        CostListActivity activity = this.activity;
        // Codes 0 to 3 have their own branches; any other value falls to the default branch, the
        // category picker.
        switch (actionType) {
            case 0: {
                activity.handleBackPressed();
                return;
            }
            case 1: {
                // Only zcRB selects the expense branch; any other checked id, including none,
                // opens the income screen.
                if (activity.getBinding().typeLay.getCheckedRadioButtonId() == R.id.zcRB) {
                    activity.startActivity(new Intent(activity, ExpenseAddEditActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, IncomeAddEditActivity.class));
                }
                return;
            }
            case 2: {
                // The start date uses callback code 0 and the end date code 3, while the category
                // pickers below use 1 for expense and 2 for income.
                new DatePickerDialog(activity, activity.selectedTime, new CostListFilterCallback(activity, (byte) 0)).show();
                return;
            }
            case 3: {
                new DatePickerDialog(activity, activity.endTime, new CostListFilterCallback(activity, (byte) 3)).show();
                return;
            }
            default: {
                if (activity.getBinding().typeLay.getCheckedRadioButtonId() == R.id.zcRB) {
                    new TypeSelectDialog(activity, activity.expenseType, true, new CostListFilterCallback(activity, (byte) 1)).show();
                } else {
                    new IncomeSelectDialog(activity, activity.incomeType, true, new CostListFilterCallback(activity, (byte) 2)).show();
                }
                return;
            }
        }
    }
}
