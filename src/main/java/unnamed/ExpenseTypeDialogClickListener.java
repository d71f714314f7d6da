/*
 * Click handler for the expense-type selection dialog's buttons, keyed by the constructor's kind
 * byte: kinds 0 and 1 only dismiss the dialog, and any other kind opens ExpenseTypeAddEditActivity
 * from the dialog's context and then dismisses it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calvomex.lorlalia.app.cost.expense.type.ExpenseTypeAddEditActivity;

public final class ExpenseTypeDialogClickListener implements View.OnClickListener {
    public final byte kind;
    public final TypeSelectDialog dialog;

    public ExpenseTypeDialogClickListener(TypeSelectDialog dialog, byte kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        TypeSelectDialog dialog = this.dialog;
        switch(kind) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            // Any kind other than 0 or 1 lands here, negative bytes included.
            default:
                ExpenseTypeListHolder repository = ExpenseTypeListHolder.INSTANCE;
                Context context = dialog.getContext();
                repository.getClass();
                context.startActivity(new Intent(context, ExpenseTypeAddEditActivity.class));
                dialog.dismiss();
        }

    }
}
