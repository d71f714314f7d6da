/*
 * Callback for RemindAddActivity whose kind byte picks the reaction. Kind 0 stores and shows the
 * chosen reminder time. Kind 1 stores the loop start time and previews the next reminder date.
 * Other kinds refresh the layout for the date and loop mode switches. Every call returns Unit.
 */
package unnamed;

import com.calvomex.lorlalia.app.remind.remind_add_edit.RemindAddActivity;

import kotlin.jvm.functions.Function1;

public final class RemindAddCallback implements Function1
{
    public final byte kind;
    public final RemindAddActivity activity;

    public RemindAddCallback(RemindAddActivity remindAddActivity, byte b) {
        this.kind = b;
        this.activity = remindAddActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = kind;
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        RemindAddActivity remindAddActivity = activity;
        switch (b) {
            case 0:
                long date = (Long) obj;
                remindAddActivity.notifyDate = date;
                remindAddActivity.getBinding().rqTxv.setText(DateUtils.INSTANCE.formatDate(date, "yyyy-MM-dd HH:mm"));
                break;
            case 1:
                long longValue = (Long) obj;
                remindAddActivity.loopStartTime = longValue;
                remindAddActivity.getBinding().sjxhStartTxv.setText(DateUtils.INSTANCE.formatDate(longValue, "yyyy-MM-dd HH:mm"));
                // The loop length in days comes from rqxhTxv. Blank or non-numeric text gives 0,
                // which leaves nextTime at 0 and hides the tip.
                Long loopDays = kotlin.text.StringsKt.toLongOrNull(remindAddActivity.getBinding().rqxhTxv.getText().toString().trim());
                long nextTime = 0;
                long longValue2 = loopDays != null ? loopDays.longValue() : 0;
                if (longValue2 > 0) {
                    if (longValue <= System.currentTimeMillis()) {
                        long currentTimeMillis = System.currentTimeMillis() - longValue;
                        // With a 3-day loop, 10 days and an hour after the start gives 3 cycles
                        // plus a remainder, rounded up to 4, so the reminder falls 12 days after
                        // the start. Less than a whole day gives start plus one period, and a
                        // future start is itself the next time.
                        int i = (int) (currentTimeMillis / 86400000);
                        long period = 86400000 * longValue2;
                        if (i <= 0) {
                            nextTime = longValue + period;
                        } else {
                            long cycles = currentTimeMillis / period;
                            // Rounding up keeps the result at or after now, and an exact multiple
                            // yields now itself.
                            if (currentTimeMillis % period > 0) {
                                cycles++;
                            }
                            nextTime = longValue + (period * cycles);
                        }
                    } else {
                        nextTime = longValue;
                    }
                }
                String str = "";
                if (nextTime > 0) {
                    str = "*将在 " + DateUtils.INSTANCE.formatDate(nextTime, "yyyy年MM月dd日") + " 提醒一次";
                }
                remindAddActivity.getBinding().rqlooptip.setText(str);
                // 8 and 0 are View.GONE and View.VISIBLE, so an empty tip hides the view.
                remindAddActivity.getBinding().rqlooptip.setVisibility(str.length() == 0 ? 8 : 0);
                break;
            case 2:
                Boolean checked = (Boolean) obj;
                // A null value for the other mode counts as false. updateLayoutVisibility takes
                // the date flag first and the loop flag second, so the default case swaps the
                // order.
                Boolean other = remindAddActivity.getViewModel().isLoopMode().getValue();
                boolean booleanValue = other != null ? other.booleanValue() : false;
                remindAddActivity.updateLayoutVisibility(checked.booleanValue(), booleanValue);
                break;
            default:
                Boolean checked2 = (Boolean) obj;
                Boolean other2 = remindAddActivity.getViewModel().isDateMode().getValue();
                boolean booleanValue2 = other2 != null ? other2.booleanValue() : false;
                remindAddActivity.updateLayoutVisibility(booleanValue2, checked2.booleanValue());
                break;
        }
        return unitValue;
    }
}
