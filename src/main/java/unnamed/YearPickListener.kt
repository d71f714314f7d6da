/*
 * Turns a picked index of the year list into the activity's start or end time. Type 0 sets the
 * start at 00:00:00 on 1 January and requires it to be before endTime. Other types set the end. A
 * valid pick updates the time, its label showing only the year, and reloads statistics.
 */
package unnamed

import com.calvomex.lorlalia.app.statistics.car_profit_yearly.CarProfitYearlyActivity
import com.mx.peldetra.MXDialog

class YearPickListener(

    private val type: Byte,

    private val activity: CarProfitYearlyActivity,

    private val list: ArrayList<String>

) : Function1<Int, Unit> {

    override fun invoke(index: Int) {
        // An out-of-range index gives null, and both branches then return without change.
        val y = list.getOrNull(index)
        if (type.toInt() == 0) {
            y ?: return
            val t = DateUtils.parse("$y-01-01 00:00:00", "yyyy-MM-dd HH:mm:ss")
            val a = activity
            // A start equal to endTime is rejected too, and the dialog shows without changing
            // anything.
            if (t >= a.endTime) MXDialog.tip(a, "请选择正确的开始时间！") else {
                a.startTime = t
                a.binding.startTimeTxv.text = DateUtils.format(t, "yyyy")
                a.loadStatistics()
            }
        } else {
            y ?: return
            // The end becomes 23:59:59 on 31 Dec of the chosen year and must be strictly after
            // startTime.
            val t = DateUtils.parse("$y-12-31 23:59:59", "yyyy-MM-dd HH:mm:ss")
            val a = activity
            if (t <= a.startTime) MXDialog.tip(a, "请选择正确的结束时间！") else {
                a.endTime = t
                a.binding.endTimeTxv.text = DateUtils.format(t, "yyyy")
                a.loadStatistics()
            }
        }
    }
}
