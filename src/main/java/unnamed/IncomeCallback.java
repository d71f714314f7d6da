/*
 * One callback class whose id selects which of five IncomeAddEditActivity reactions runs on the
 * received value, and each reaction returns Unit. Ids 0 to 3 handle a chosen income type, added
 * photo paths, a picked date and a photo count. Any other id treats the value as a Boolean and
 * finishes the activity when it is true. Most branches mark the activity as edited while updating
 * its bound views.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvomex.lorlalia.app.cost.income.add_edit.IncomeAddEditActivity;
import com.calvomex.lorlalia.model.BRIncomeType;

import kotlin.jvm.functions.Function1;

public final class IncomeCallback implements Function1 {
    public IncomeCallback(IncomeAddEditActivity $receiver, byte id) {
        super();
        this.id = id;
        this.$receiver = $receiver;
    }

    @Override
    public final Object invoke(Object obj) {
        byte id = this.id;
        kotlin.Unit relevantValue = kotlin.Unit.INSTANCE;
        IncomeAddEditActivity parentInstance = this.$receiver;
        switch (id) {
            case 0:
                BRIncomeType selected = (BRIncomeType) obj;
                parentInstance.edited = true;
                parentInstance.incomeType = selected;
                TextView textView = parentInstance.getBinding().typeTxv;
                BRIncomeType currentType = parentInstance.incomeType;
                // The label and the color are both read back from the stored field, so a null type
                // clears the text.
                textView.setText(currentType != null ? currentType.getTYPE_NAME() : null);
                ImageView imageView = parentInstance.getBinding().typeColorView;
                BRIncomeType colorType = parentInstance.incomeType;
                // With no type, the color filter falls back to the fixed value -7829368.
                imageView.setColorFilter(colorType != null ? colorType.getColor() : -7829368);
                return relevantValue;
            case 1:
                String[] photos = (String[]) obj;
                parentInstance.getBinding().photoGridView.addPaths(photos);
                parentInstance.edited = true;
                return relevantValue;
            case 2:
                parentInstance.edited = true;
                // The Long is stored first, and the label is then formatted from the saved field
                // as yyyy/MM/dd HH:mm.
                parentInstance.date = ((Long) obj).longValue();
                parentInstance.getBinding().dateTxv.setText(DateUtils.INSTANCE.format(parentInstance.date, "yyyy/MM/dd HH:mm"));
                return relevantValue;
            case 3:
                int count = ((Integer) obj).intValue();
                // Photo memos need a stored user token; with a missing or empty token the branch
                // only shows a toast asking the user to bind a social account, and nothing is
                // launched.
                String userToken = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);
                if (TextUtils.isEmpty(userToken)) {
                    parentInstance.showToast("请先绑定微信、微博或者QQ账号，才能使用拍照备忘功能。");
                    return relevantValue;
                }
                // The ScheduledAction gets the count, and its callback is a new IncomeCallback
                // with id 1, the branch that adds photo paths.
                new ScheduledAction(parentInstance, 1, count, new IncomeCallback(parentInstance, (byte) 1)).launch();
                return relevantValue;
            default:
                // Any id other than 0 to 3 lands here; the value must be a non-null Boolean,
                // otherwise the cast or the unboxing throws.
                if (((Boolean) obj).booleanValue()) {
                    parentInstance.finish();
                }
                return relevantValue;
        }
    }

    public final IncomeAddEditActivity $receiver;
    public final byte id;
}
