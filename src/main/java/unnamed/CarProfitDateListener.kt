/*
 * Handles a date picked for the range in CarProfitMonthlyActivity. Kind 0 sets the end and any
 * other kind sets the start. A value that would not keep the start strictly before the end only
 * shows a tip dialog; an accepted value updates its field and label and reloads the statistics.
 */
package unnamed

import com.calvomex.lorlalia.app.statistics.car_profit_monthly.CarProfitMonthlyActivity
import com.mx.peldetra.MXDialog

class CarProfitDateListener(val activity: CarProfitMonthlyActivity, val kind: Byte) : Function1<Any, Unit> {

    override operator fun invoke(p1: Any): Unit = when (kind) {
        0.toByte() -> {
            // p1 must be a Long; any other type throws ClassCastException here.
            val endDay = p1 as Long
            with(activity) {
                // An end equal to the start is refused too; for example, with startTime 1000, 1000
                // is rejected and 1001 accepted.
                if (endDay <= startTime) {
                    MXDialog.tip(this, "请选择正确的开始时间！")
                } else {
                    endTime = endDay
                    binding.endTimeTxv.text = DateUtils.formatDate(endTime, "yyyy-MM-dd")
                    loadStatistics()
                }
            }
        }
        else -> {
            val startDay = p1 as Long
            with(activity) {
                if (startDay >= endTime) {
                    MXDialog.tip(this, "请选择正确的开始时间！")
                } else {
                    startTime = startDay
                    binding.startTimeTxv.text = DateUtils.formatDate(startTime, "yyyy-MM-dd")
                    loadStatistics()
                }
            }
        }
    }
}
