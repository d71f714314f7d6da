/*
 * Handles a picked date for ExpenseTypeProportionActivity: operationType 0 sets the start time and
 * any other value sets the end time. A start must come before the current end, and an end must
 * come after the current start; otherwise a tip dialog is shown and nothing changes. An accepted
 * value updates its label as yyyy-MM-dd and reloads the statistics.
 */
package unnamed

import com.calvomex.lorlalia.app.statistics.expense_type_proportion.ExpenseTypeProportionActivity
import com.mx.peldetra.MXDialog

class DatePickerCallback(
    private val activity: ExpenseTypeProportionActivity,
    private val operationType: Int,
) : (Long) -> Unit {

    override fun invoke(it: Long) {
        when (operationType) {
            0 -> {
                if (it >= activity.endTime) {
                    MXDialog.tip(activity, "请选择正确的开始时间！")
                    return
                }
                activity.startTime = it
                activity.binding.startTimeTxv.text =
                    DateUtils.formatDate(activity.startTime, "yyyy-MM-dd")
                activity.loadStatistics()
            }
            else -> {
                if (it <= activity.startTime) {
                    MXDialog.tip(activity, "请选择正确的开始时间！")
                    return
                }
                activity.endTime = it
                activity.binding.endTimeTxv.text =
                    DateUtils.formatDate(activity.endTime, "yyyy-MM-dd")
                activity.loadStatistics()
            }
        }
    }
}
