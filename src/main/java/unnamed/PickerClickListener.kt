/*
 * Handles clicks on DateRangePickerDialog buttons and chooses the action by kind. Kinds 0 and 1
 * dismiss the dialog, kind 2 picks the start of the range, kind 3 picks the end, and any other
 * value opens VipActivity. Depending on rangeType, the picking uses a day picker, a month picker
 * or a year list. Each path feeds a PickerTimeCallback created with 1 for the start or 0 for the
 * end.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.calvomex.lorlalia.app.vip.VipActivity
import com.mx.peldetra.MXDialog
import java.util.Objects

class PickerClickListener(val picker: DateRangePickerDialog, val kind: Byte) : View.OnClickListener {

    override fun onClick(v: View?): Unit = picker.run {
        when (kind) {
            0.toByte() -> {
                dismiss()
            }
            1.toByte() -> {
                dismiss()
            }
            2.toByte() -> {
                val onTimeSelected = PickerTimeCallback(picker, 1)
                when (rangeType) {
                    DateUnit.Day -> {
                        // The callback is wrapped in DateBoundaryFormatter and cast to (Long) ->
                        // Unit. Objects.requireNonNull throws NullPointerException if the dialog
                        // has no context.
                        DatePickerDialog(Objects.requireNonNull(context), customRange.start, DateBoundaryFormatter(onTimeSelected, 0) as (Long) -> Unit).show()
                    }
                    DateUnit.Month -> {
                        MonthPickerDialog(Objects.requireNonNull(context), customRange.start, DateBoundaryFormatter(onTimeSelected, 1) as (Long) -> Unit).show()
                    }
                    DateUnit.Year -> {
                        // For a current year Y, the list runs from Y-20 to Y, which gives 21
                        // entries.
                        val year = ViewUtils.formatDate(System.currentTimeMillis(), "yyyy").toInt()
                        val list: MutableList<String> = ArrayList()
                        for (i in year - 20..year) {
                            list.add(i.toString())
                        }
                        // If the start year is outside that list, indexOf returns -1, and that
                        // value is passed to MXDialog.select as the preselected index.
                        val index = list.indexOf(ViewUtils.formatDate(customRange.start, "yyyy"))
                        MXDialog.select(context, list, index, "选择时间") { index: Int -> val data = list[index]
                                try {
                                    // A picked year becomes 00:00:00 on January 1 of that year. If
                                    // parsing fails, the exception is swallowed and onTimeSelected
                                    // is not called.
                                    val start: Long = DateUtils.stampOfDate("$data-01-01 00:00:00", "yyyy-MM-dd HH:mm:ss") //当年的第一天
                                    onTimeSelected(start)
                                } catch (ignore: Exception) {
                                }
                            }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            3.toByte() -> {
                val onTimeSelected = PickerTimeCallback(picker, 0)
                when (rangeType) {
                    DateUnit.Day -> {
                        // For the end, the callback is wrapped in PickerEndCallback instead of
                        // DateBoundaryFormatter, and no cast is applied.
                        DatePickerDialog(Objects.requireNonNull(context), customRange.end, PickerEndCallback(onTimeSelected, 0)).show()
                    }
                    DateUnit.Month -> {
                        MonthPickerDialog(Objects.requireNonNull(context), customRange.end, PickerEndCallback(onTimeSelected, 1)).show()
                    }
                    DateUnit.Year -> {
                        val year = ViewUtils.formatDate(System.currentTimeMillis(), "yyyy").toInt()
                        val list: MutableList<String> = ArrayList()
                        for (i in year - 20..year) {
                            list.add(i.toString())
                        }
                        // The preselected year comes from customRange.endTime(), while the day and
                        // month pickers start from customRange.end.
                        val index = list.indexOf(ViewUtils.formatDate(customRange.endTime(), "yyyy"))
                        MXDialog.select(context, list, index, "选择时间") { index: Int -> val data = list[index]
                                try {
                                    // A picked year maps to 00:00:00 on December 31 of that year,
                                    // and parse failures are ignored as they are for the start.
                                    val time: Long = DateUtils.stampOfDate("$data-12-31 00:00:00", "yyyy-MM-dd HH:mm:ss") //当年的最后一天
                                    onTimeSelected(time)
                                } catch (ignore: Exception) {
                                }
                            }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                // Any kind outside 0 to 3 opens VipActivity from the dialog's context without
                // dismissing the dialog.
                context.startActivity(Intent(context, VipActivity::class.java))
            }
        }
    }
}
