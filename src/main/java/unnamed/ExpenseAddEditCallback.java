/*
 * One Function1 class serves several activity callbacks, and the byte passed at construction
 * chooses which branch invoke runs on each call. Branches 0 to 2 apply a picked date, photo paths
 * or an expense type to the activity and mark it as having unsaved changes. Branch 3 checks for a
 * stored user token before it starts a photo action. Any other value finishes the activity when
 * given true. The argument type must match the branch, because each branch casts obj directly.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvomex.lorlalia.app.cost.expense.add_edit.ExpenseAddEditActivity;
import com.calvomex.lorlalia.model.BRExpenseType;

import kotlin.jvm.functions.Function1;

public final class ExpenseAddEditCallback implements Function1 {
    public final byte action;
    public final ExpenseAddEditActivity activity;

    public ExpenseAddEditCallback(ExpenseAddEditActivity activity, byte value) {
        this.action = value;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ExpenseAddEditActivity activity2 = this.activity;
        switch (this.action) {
            case 0:
                long it = ((Long) obj).longValue();
                // The flag is set before the date is stored and shown, in every edit branch alike.
                activity2.hasUnsavedChanges = true;
                activity2.date = it;
                activity2.getBinding().dateTxv.setText(DateUtils.INSTANCE.format(activity2.date, "yyyy/MM/dd HH:mm"));
                return unit;
            case 1:
                String[] it2 = (String[]) obj;
                activity2.getBinding().photoGridView.addPaths(it2);
                activity2.hasUnsavedChanges = true;
                return unit;
            case 2:
                BRExpenseType item = (BRExpenseType) obj;
                activity2.hasUnsavedChanges = true;
                activity2.bindExpenseType(item);
                TextView textView = activity2.getBinding().typeTxv;
                BRExpenseType expenseType = activity2.expenseType;
                // Shows null text when bindExpenseType left no type set.
                textView.setText(expenseType != null ? expenseType.getTYPE_NAME() : null);
                ImageView imageView = activity2.getBinding().typeColorView;
                BRExpenseType expenseType2 = activity2.expenseType;
                // Falls back to gray when no type is selected
                imageView.setColorFilter(expenseType2 != null ? expenseType2.getColor() : -7829368);
                return unit;
            case 3:
                int index = ((Integer) obj).intValue();
                String token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);
                // A missing or empty token counts as not bound to an account, so the user sees a
                // toast and no action starts.
                if (TextUtils.isEmpty(!TextUtils.isEmpty(token) ? token : null)) {
                    activity2.showToast("请先绑定微信、微博或者QQ账号，才能使用拍照备忘功能。");
                } else {
                    // The new action is handed a callback with selector 1, the branch that adds
                    // String[] paths to the photo grid.
                    new ScheduledAction(activity2, 1, index, new ExpenseAddEditCallback(activity2, (byte) 1)).launch();
                }
                return unit;
            default:
                boolean finish = ((Boolean) obj).booleanValue();
                if (finish) {
                    activity2.finish();
                }
                return unit;
        }
    }
}
