/*
 * Handles a picked date given as a Long: kind 0 sets the end time and any other kind sets the
 * start time. A value that would not keep start strictly before end shows a tip; otherwise the
 * label is formatted as yyyy-MM-dd and loadData runs.
 */
package unnamed

import com.calvomex.lorlalia.app.statistics.car_profit_monthly.CarProfitMonthlyActivity
import com.mx.peldetra.MXDialog

class DateRangeListener(
    private val activity: CarProfitMonthlyActivity,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val longValue = p1 as Long
                val activity = this.activity
                // Equal values are rejected too: with start 1000, picking 1000 as the end only
                // shows the tip.
                if (longValue <= activity.startTime) {
                    MXDialog.tip(activity, "请选择正确的开始时间！")
                } else {
                    activity.endTime = longValue
                    activity.binding.endTimeTxv.text = AppUtils.formatDate(activity.endTime, "yyyy-MM-dd")
                    activity.loadData()
                }
            }
            else -> {
                val longValue = p1 as Long
                val activity = this.activity
                // With end 5000, picking 5000 or later as the start is rejected.
                if (longValue >= activity.endTime) {
                    MXDialog.tip(activity, "请选择正确的开始时间！")
                } else {
                    activity.startTime = longValue
                    activity.binding.startTimeTxv.text = AppUtils.formatDate(activity.startTime, "yyyy-MM-dd")
                    activity.loadData()
                }
            }
        }
        return Unit
    }
}
