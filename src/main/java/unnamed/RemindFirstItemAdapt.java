/*
 * Binds one reminder as a single list item. With no reminder the adapter reports zero items;
 * otherwise bindView fills the number, date and subtitle views. The number is the rounded day
 * count from ReminderEstimates.daysUntil, shown without its sign. NOTIFY_TYPE 0 builds date-based
 * text and any other value builds kilometre-based text from the selected reminder's statistics,
 * each split by LOOP_MOD into repeating or one-time. Finally the signed day count picks colours,
 * backgrounds, labels and, for repeating reminders due today or overdue, a RemindClickListener on
 * the date view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.databinding.AdaptRemindItemFirstBinding;
import com.calvomex.lorlalia.model.BRRemind;
import com.calvomex.lorlalia.model.OdoLoopResult;
import com.mx.solravel.anytype.MXSingleLineAdapt;
import com.mx.vellevio.resource.MXSkinResource;

public final class RemindFirstItemAdapt extends MXSingleLineAdapt {
    /**
     * A null value makes getItemCount return 0, and bindView then leaves the views untouched.
     */
    public BRRemind remind;
    public kotlin.jvm.functions.Function1 callback;

    @Override
    public final void bindView(ViewBinding viewBinding) {
        long l = 0;
        float f = 0.0f;
        AdaptRemindItemFirstBinding adaptRemindItemFirstBinding = (AdaptRemindItemFirstBinding) viewBinding;
        BRRemind bRRemind = this.remind;
        if (bRRemind != null) {
            Context context = adaptRemindItemFirstBinding.getRoot().getContext();
            int color = MXSkinResource.getColor(context, R.color.over_limit_color);
            Context context2 = adaptRemindItemFirstBinding.getRoot().getContext();
            int color2 = MXSkinResource.getColor(context2, R.color.color_main);
            Context context3 = adaptRemindItemFirstBinding.getRoot().getContext();
            int color3 = MXSkinResource.getColor(context3, R.color.remind_first_color);
            // The sign is kept here for the colour buckets below, while numberTxv shows only the
            // magnitude: -3 displays as 3.
            int days = kotlin.math.MathKt.roundToInt(ReminderEstimates.daysUntil(bRRemind));
            TextView textView = adaptRemindItemFirstBinding.numberTxv;
            textView.setText(String.valueOf(Math.abs(days)));
            if (bRRemind.getNOTIFY_TYPE() == 0) {
                if (bRRemind.getLOOP_MOD()) {
                    long loop_START = bRRemind.getLOOP_START();
                    long loop_DIFF = bRRemind.getLOOP_DIFF();
                    // With a non-positive interval l stays 0, so the date shown is the formatted
                    // epoch 0.
                    if (loop_DIFF > 0) {
                        // A start still in the future is itself the next reminder date.
                        if (loop_START > System.currentTimeMillis()) {
                            l = loop_START;
                        } else {
                            long currentTimeMillis = System.currentTimeMillis() - loop_START;
                            // Whole days since the start. Under one full day the next date is
                            // start plus one interval.
                            int timeStamp = (int) (currentTimeMillis / ((long) 86400000));
                            long j = ((long) 86400000) * loop_DIFF;
                            if (timeStamp <= 0) {
                                l = loop_START + j;
                            } else {
                                long j2 = currentTimeMillis / j;
                                // Elapsed time is rounded up to a whole number of intervals. With
                                // a 3-day interval and 4 days elapsed, j2 is 1 and the remainder
                                // is 1 day, so the result is start + 6 days. With exactly 6 days
                                // elapsed the remainder is 0, so start + 6 days, today, is kept.
                                l = (j * (currentTimeMillis % j > 0 ? j2 + 1 : j2)) + loop_START;
                            }
                        }
                    }
                    TextView textView2 = adaptRemindItemFirstBinding.dateTxv;
                    textView2.setText("提醒日期：" + ViewUtils.formatDate(l, "yyyy-MM-dd"));
                    TextView textView3 = adaptRemindItemFirstBinding.subHeadNameTxv;
                    StringBuilder sb = new StringBuilder();
                    // Subtitle: project name, then a new line with the start date and the interval
                    // in days.
                    sb.append(bRRemind.getPROJECT_NAME());
                    sb.append("\n从 ");
                    sb.append(ViewUtils.formatDate(bRRemind.getLOOP_START(), "yyyy-MM-dd"));
                    sb.append(" 开始,每隔 ");
                    sb.append(bRRemind.getLOOP_DIFF());
                    sb.append(" 天提醒一次");
                    textView3.setText(sb.toString());
                } else {
                    TextView textView4 = adaptRemindItemFirstBinding.dateTxv;
                    // A one-time date reminder shows its own NOTIFY_DATE both as the date and in
                    // the "distance to" subtitle.
                    textView4.setText("提醒日期：" + ViewUtils.formatDate(bRRemind.getNOTIFY_DATE(), "yyyy-MM-dd"));
                    TextView textView5 = adaptRemindItemFirstBinding.subHeadNameTxv;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("距离 ");
                    sb2.append(ViewUtils.formatDate(bRRemind.getNOTIFY_DATE(), "yyyy-MM-dd"));
                    sb2.append(" 的 ");
                    sb2.append(bRRemind.getPROJECT_NAME());
                    textView5.setText(sb2.toString());
                }
            } else if (bRRemind.getLOOP_MOD()) {
                long loopStart = bRRemind.getLOOP_START();
                long loopDiff = bRRemind.getLOOP_DIFF();
                RemindConfig stats = ReminderEstimates.getSelectedReminder();
                // Without a selected reminder, the daily mileage, last time and last mileage
                // passed in all default to 0.
                OdoLoopResult result = AppUtils2.nextLoopCycle(loopStart, loopDiff, stats != null ? stats.threshold : f, stats != null ? stats.timestamp : 0L, stats != null ? stats.sequence : 0);
                if (result != null) {
                    TextView textView6 = adaptRemindItemFirstBinding.dateTxv;
                    textView6.setText("预计提醒日期：" + ViewUtils.formatDate(result.getTime(), "yyyy-MM-dd"));
                } else {
                    TextView textView7 = adaptRemindItemFirstBinding.dateTxv;
                    // When no next cycle is found, both the date and the number show "--". A day
                    // count of 0 still replaces the number with the today text further down.
                    textView7.setText("预计提醒日期： -- ");
                    TextView textView8 = adaptRemindItemFirstBinding.numberTxv;
                    textView8.setText("--");
                }
                TextView textView9 = adaptRemindItemFirstBinding.subHeadNameTxv;
                StringBuilder sb3 = new StringBuilder();
                sb3.append(bRRemind.getPROJECT_NAME());
                sb3.append("\n从 ");
                // In this kilometre branch the start is printed as a raw number of kilometres, not
                // formatted as a date.
                sb3.append(bRRemind.getLOOP_START());
                sb3.append(" 公里开始,每隔 ");
                sb3.append(bRRemind.getLOOP_DIFF());
                sb3.append(" 公里提醒一次");
                textView9.setText(sb3.toString());
            } else {
                TextView textView10 = adaptRemindItemFirstBinding.dateTxv;
                RemindConfig stats = ReminderEstimates.getSelectedReminder();
                // With 50 km per day, a target of 1200 km and a last mileage of 1000, the offset
                // is 4 days (345,600,000 ms) after lastTime. A zero daily mileage gives no offset,
                // so the date is lastTime itself.
                float dailyMileage = stats != null ? stats.threshold : 0.0f;
                long lastTime = stats != null ? stats.timestamp : 0L;
                int lastMileage = stats != null ? stats.sequence : 0;
                // Days until the target mileage at the average daily mileage, added to the last record time
                textView10.setText("预计提醒日期：" + ViewUtils.formatDate((long) ((dailyMileage > 0.0f ? (bRRemind.getNOTIFY_MILEAGE() - lastMileage) / dailyMileage : f) * 24.0f * 60.0f * 60.0f * 1000.0f + lastTime), "yyyy-MM-dd"));
                TextView textView11 = adaptRemindItemFirstBinding.subHeadNameTxv;
                StringBuilder sb4 = new StringBuilder();
                sb4.append("距离 ");
                sb4.append(bRRemind.getNOTIFY_MILEAGE());
                sb4.append(" 公里 ");
                sb4.append(bRRemind.getPROJECT_NAME());
                textView11.setText(sb4.toString());
            }
            // Resets the state shared by every branch. unitTxv and dayTypeTxv start shown and
            // only the due-today branch hides them. Any earlier listener is cleared, and only loop
            // reminders due today or overdue get one again.
            ViewUtils.show(adaptRemindItemFirstBinding.unitTxv);
            ViewUtils.show(adaptRemindItemFirstBinding.dayTypeTxv);
            adaptRemindItemFirstBinding.dateTxv.setOnClickListener(null);
            // The buckets are: 1 to 6 days is near, shown with "还剩" (remaining); 0 is today; a
            // negative count is overdue, "过期"; 7 or more uses the normal main colours.
            if (days < 7) {
                if (days > 0) {
                    TextView textView12 = adaptRemindItemFirstBinding.numberTxv;
                    textView12.setTextColor(color3);
                    adaptRemindItemFirstBinding.indexTxv.setBackgroundResource(R.drawable.bg_remind_index_near);
                    adaptRemindItemFirstBinding.dateTxv.setBackgroundResource(R.drawable.bg_remind_date_near);
                    TextView textView13 = adaptRemindItemFirstBinding.dateTxv;
                    Context context4 = adaptRemindItemFirstBinding.getRoot().getContext();
                    textView13.setTextColor(MXSkinResource.getColor(context4, R.color.remind_type_icon_color));
                    TextView textView14 = adaptRemindItemFirstBinding.dayTypeTxv;
                    textView14.setText("还剩");
                } else if (days == 0) {
                    TextView textView15 = adaptRemindItemFirstBinding.numberTxv;
                    textView15.setTextColor(color3);
                    adaptRemindItemFirstBinding.indexTxv.setBackgroundResource(R.drawable.bg_remind_index_near);
                    adaptRemindItemFirstBinding.dateTxv.setBackgroundResource(R.drawable.bg_remind_date_near);
                    TextView textView16 = adaptRemindItemFirstBinding.dateTxv;
                    Context context5 = adaptRemindItemFirstBinding.getRoot().getContext();
                    textView16.setTextColor(MXSkinResource.getColor(context5, R.color.remind_type_icon_color));
                    ViewUtils.hide(adaptRemindItemFirstBinding.unitTxv);
                    ViewUtils.hide(adaptRemindItemFirstBinding.dayTypeTxv);
                    TextView textView17 = adaptRemindItemFirstBinding.numberTxv;
                    // Today replaces the number with "今天", which is why the unit and day-type
                    // labels are hidden just above.
                    textView17.setText("今天");
                    TextView textView18 = adaptRemindItemFirstBinding.dateTxv;
                    textView18.setText("提醒日期就在今天！");
                    if (bRRemind.getLOOP_MOD()) {
                        // The last constructor argument separates the today case (0) from the
                        // overdue case (1).
                        adaptRemindItemFirstBinding.dateTxv.setOnClickListener(new RemindClickListener(this, bRRemind, days, 0));
                    }
                } else {
                    TextView textView19 = adaptRemindItemFirstBinding.numberTxv;
                    textView19.setTextColor(color);
                    adaptRemindItemFirstBinding.indexTxv.setBackgroundResource(R.drawable.bg_remind_index_over);
                    adaptRemindItemFirstBinding.dateTxv.setBackgroundResource(R.drawable.bg_remind_date_over);
                    TextView textView20 = adaptRemindItemFirstBinding.dateTxv;
                    Context context6 = adaptRemindItemFirstBinding.getRoot().getContext();
                    textView20.setTextColor(MXSkinResource.getColor(context6, R.color.remind_type_icon_color));
                    TextView textView21 = adaptRemindItemFirstBinding.dayTypeTxv;
                    textView21.setText("过期");
                    if (bRRemind.getLOOP_MOD()) {
                        TextView textView22 = adaptRemindItemFirstBinding.dateTxv;
                        // Overdue repeating reminders replace the date text with a prompt to move
                        // on to the next round. One-time reminders keep their date text and get no
                        // listener.
                        textView22.setText("我知道了，请进入下一轮提醒");
                        adaptRemindItemFirstBinding.dateTxv.setOnClickListener(new RemindClickListener(this, bRRemind, days, 1));
                    }
                }
            } else {
                TextView textView23 = adaptRemindItemFirstBinding.numberTxv;
                textView23.setTextColor(color2);
                adaptRemindItemFirstBinding.indexTxv.setBackgroundResource(R.drawable.bg_remind_index_done);
                adaptRemindItemFirstBinding.dateTxv.setBackgroundResource(R.drawable.bg_remind_date_done);
                TextView textView24 = adaptRemindItemFirstBinding.dateTxv;
                Context context7 = adaptRemindItemFirstBinding.getRoot().getContext();
                // The normal case uses the main text colour for the date instead of the
                // reminder-type colour.
                textView24.setTextColor(MXSkinResource.getColor(context7, R.color.color_text_main));
                TextView textView25 = adaptRemindItemFirstBinding.dayTypeTxv;
                textView25.setText("还剩");
            }
        }
    }

    @Override
    public final ViewBinding createItem(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Passing false for attachToRoot leaves attaching the view to the list container; the
        // parent only supplies layout params.
        AdaptRemindItemFirstBinding inflate = AdaptRemindItemFirstBinding.inflate(layoutInflater, viewGroup, false);
        return inflate;
    }

    @Override
    public final int getItemCount() {
        // A missing reminder means an empty list; otherwise the superclass decides the count.
        if (this.remind == null) {
            return 0;
        }
        return super.getItemCount();
    }
}
