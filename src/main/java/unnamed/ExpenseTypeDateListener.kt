/*
 * Uses the same range rules for ExpenseTypeProportionActivity, but the kinds are reversed: kind 0
 * sets the start and any other kind sets the end. A value that would not keep the start strictly
 * before the end only shows a tip. Otherwise the field, its label and the statistics are updated.
 */
package unnamed

import com.calvomex.lorlalia.app.statistics.expense_type_proportion.ExpenseTypeProportionActivity
import com.mx.peldetra.MXDialog

class ExpenseTypeDateListener(val activity: ExpenseTypeProportionActivity, val kind: Byte) : Function1<Any, Unit> {
    override operator fun invoke(p1: Any): Unit = when (kind) {
        0.toByte() -> {
            // The cast throws ClassCastException if anything other than a Long is passed.
            val date = p1 as Long
            with(activity) {
                if (date >= endTime) {
                    MXDialog.tip(this, "请选择正确的开始时间！")
                } else {
                    startTime = date
                    binding.startTimeTxv.text = ViewUtils.formatDate(startTime, "yyyy-MM-dd")
                    loadStatistics()
                }
            }
        }
        else -> {
            val date = p1 as Long
            with(activity) {
                // Equality is refused here as well; for example, with startTime 1000 an end of
                // 1000 is rejected and 1001 accepted.
                if (date <= startTime) {
                    MXDialog.tip(this, "请选择正确的开始时间！")
                } else {
                    endTime = date
                    binding.endTimeTxv.text = ViewUtils.formatDate(endTime, "yyyy-MM-dd")
                    loadStatistics()
                }
            }
        }
    }
}
