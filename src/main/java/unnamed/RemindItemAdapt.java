/*
 * Binds one reminder row: the project name, an icon chosen by ICON_INDEX, the rounded days
 * remaining and a schedule line. The row is colored black, green or red by how close or overdue
 * the reminder is. A mileage-based reminder is shown as abnormal data when the selected reminder
 * has no positive threshold.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.databinding.AdaptRemindItemBinding;
import com.calvomex.lorlalia.model.BRRemind;
import com.mx.solravel.anytype.MXBaseTypeAdapt;
import com.mx.vellevio.resource.MXSkinResource;

public final class RemindItemAdapt extends MXBaseTypeAdapt {

    /**
     * There are ten icons, so ICON_INDEX must be 0 to 9; any other value throws
     * ArrayIndexOutOfBoundsException during bind.
     */
    public final Integer[] iconResIds = new Integer[]{
            R.drawable.icon_remind_maintain,
            R.drawable.icon_remind_care,
            R.drawable.icon_remind_clean,
            R.drawable.icon_remind_insurance,
            R.drawable.icon_remind_annual,
            R.drawable.icon_remind_inspect,
            R.drawable.icon_remind_license,
            R.drawable.icon_remind_tire,
            R.drawable.icon_remind_wash,
            R.drawable.icon_remind_other};

    @Override
    public void bindView(int index, ViewBinding itemViewBinding, Object brRemind) {
        final AdaptRemindItemBinding itemBinding = (AdaptRemindItemBinding) itemViewBinding;
        final BRRemind remind = (BRRemind) brRemind;

        // The three colors are looked up from the row's context on each bind.
        int blackColor = MXSkinResource.getColor(itemBinding.getRoot().getContext(), R.color.black);
        int redColor = MXSkinResource.getColor(itemBinding.getRoot().getContext(), R.color.red);
        int greenColor = MXSkinResource.getColor(itemBinding.getRoot().getContext(), R.color.green);
        itemBinding.nameTxv.setText(remind.getPROJECT_NAME() + (remind.getLOOP_MOD() ? "(循环模式)" : ""));
        TextView[] nameViews = new TextView[]{itemBinding.nameTxv, itemBinding.subNameTxv, itemBinding.dayTxv};
        itemBinding.unitTxv.setText("天");
        itemBinding.iconImg.setImageResource(iconResIds[remind.getICON_INDEX()]);

        // roundToInt rounds halves upward. For example, 7.4 days gives 7 (green), 7.6 gives 8
        // (black) and -0.6 gives -1 (red, expired).
        int days = kotlin.math.MathKt.roundToInt(ReminderEstimates.daysUntil(remind));
        // The sign is dropped because the unit head text tells remaining from expired; -3 shows as
        // 3 after "过期" (expired).
        itemBinding.dayTxv.setText(String.valueOf(Math.abs(days)));
        // The badge shows the position plus two, so position 0 is labeled 2.
        itemBinding.indexTxv.setText(String.valueOf(index + 2));
        if (days > 7) {
            for (TextView textView : nameViews) {
                textView.setTextColor(blackColor);
            }
            itemBinding.indexTxv.setBackgroundResource(R.drawable.mx_cir_blue_dark_shap);
            itemBinding.iconImg.setColorFilter(blackColor);
            itemBinding.unitHeadTxv.setText("还有");
        } else if (days >= 0) {
            for (TextView textView : nameViews) {
                textView.setTextColor(greenColor);
            }
            itemBinding.indexTxv.setBackgroundResource(R.drawable.mx_cir_gree_shap);
            itemBinding.iconImg.setColorFilter(greenColor);
            itemBinding.unitHeadTxv.setText("还有");
        } else {
            for (TextView textView : nameViews) {
                textView.setTextColor(redColor);
            }
            itemBinding.indexTxv.setBackgroundResource(R.drawable.mx_cir_red_shap);
            itemBinding.iconImg.setColorFilter(redColor);
            itemBinding.unitHeadTxv.setText("过期");
        }

        // With no selected reminder the threshold counts as 0, which enters the check below.
        RemindConfig reminder = ReminderEstimates.getSelectedReminder();
        float reminderDayDiff = reminder != null ? reminder.threshold : 0;
        if (reminderDayDiff <= 0) {
            // The two alternatives together reduce to NOTIFY_TYPE == 1, whatever LOOP_MOD is. Such
            // rows lose the day count and show "异常数据" (abnormal data).
            if (remind.getLOOP_MOD() && remind.getNOTIFY_TYPE() == 1
                    || !remind.getLOOP_MOD() && remind.getNOTIFY_TYPE() == 1) {
                itemBinding.unitHeadTxv.setText("");
                itemBinding.dayTxv.setText("");
                itemBinding.unitTxv.setText("异常数据");
            }
        }

        // Type 0 describes the schedule in days and every other type in kilometres. Loop mode
        // shows the interval; otherwise the row shows the fixed date or mileage.
        if (remind.getNOTIFY_TYPE() == 0) {
            if (remind.getLOOP_MOD()) {
                itemBinding.subNameTxv.setText("每隔 " + remind.getLOOP_DIFF() + " 天提醒一次");
            } else {
                itemBinding.subNameTxv.setText(ViewUtils.formatDate(remind.getNOTIFY_DATE(), "yyyy-MM-dd"));
            }
        } else {
            if (remind.getLOOP_MOD()) {
                itemBinding.subNameTxv.setText("每隔 " + remind.getLOOP_DIFF() + " 公里提醒一次");
            } else {
                itemBinding.subNameTxv.setText(remind.getNOTIFY_MILEAGE() + "公里");
            }
        }
    }

    @Override
    public ViewBinding createItem(LayoutInflater layoutInflater, ViewGroup parent) {
        AdaptRemindItemBinding itemBinding = AdaptRemindItemBinding.inflate(layoutInflater, parent, false);
        return itemBinding;
    }
}
