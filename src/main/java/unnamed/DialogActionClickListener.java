/*
 * Handles the buttons of an IncomeSelectDialog according to kind. Kinds 0 and 1 only dismiss the
 * dialog. Any other kind opens IncomeTypeAddEditActivity and then dismisses.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calvomex.lorlalia.app.cost.income.type.IncomeTypeAddEditActivity;

public final class DialogActionClickListener implements View.OnClickListener {

    public final byte kind;
    public final IncomeSelectDialog dialog;

    public DialogActionClickListener(IncomeSelectDialog dialog, byte kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                this.dialog.dismiss();
                return;
            }
            case 1: {
                this.dialog.dismiss();
                return;
            }
            default: {
                // The context is taken from the dialog and used to start the activity before
                // dismiss runs.
                Context context = this.dialog.getContext();
                context.startActivity(new Intent(context, IncomeTypeAddEditActivity.class));
                this.dialog.dismiss();
            }
        }
    }
}
