/*
 * Handles a year picked from a list on the yearly car-profit screen. Mode 0 sets the range's start
 * and any other mode its end, each checked against the other bound before the label updates and
 * statistics reload.
 */
package unnamed

import com.calvomex.lorlalia.app.statistics.car_profit_yearly.CarProfitYearlyActivity
import com.mx.peldetra.MXDialog

class DatePickCallback(
    private val mode: Int,
    private val activity: CarProfitYearlyActivity,
    private val dates: ArrayList<String>
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        when (mode) {
            0 -> {
                // An index outside the list is ignored.
                val selected = dates.getOrNull(index) ?: return
                // The start is midnight on 1 January of the chosen year, e.g. "2022" gives
                // 2022-01-01 00:00:00.
                val startTime = DateUtils.parseDate(
                    "$selected-01-01 00:00:00",
                    "yyyy-MM-dd HH:mm:ss"
                )
                // A start equal to or after the current end is rejected with a tip, and nothing
                // changes.
                if (startTime >= activity.endTime) {
                    MXDialog.tip(activity, "请选择正确的开始时间！")
                } else {
                    activity.startTime = startTime
                    activity.binding.startTimeTxv.setText(DateUtils.formatDate(activity.startTime, "yyyy"))
                    activity.loadStatistics()
                }
            }

            else -> {
                val selectedEnd = dates.getOrNull(index) ?: return
                // The end is the last second of 31 December of the chosen year, e.g. "2023" gives
                // 2023-12-31 23:59:59.
                val endTime = DateUtils.parseDate(
                    "$selectedEnd-12-31 23:59:59",
                    "yyyy-MM-dd HH:mm:ss"
                )
                // An end equal to or before the current start is likewise rejected with a tip,
                // leaving the old end in place.
                if (endTime <= activity.startTime) {
                    MXDialog.tip(activity, "请选择正确的结束时间！")
                } else {
                    activity.endTime = endTime
                    activity.binding.endTimeTxv.setText(DateUtils.formatDate(activity.endTime, "yyyy"))
                    activity.loadStatistics()
                }
            }
        }
    }
}
