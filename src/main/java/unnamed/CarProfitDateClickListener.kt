/*
 * Opens a selection dialog over the given year records when clicked, and hands the chosen entry to
 * a YearPickListener built with the same activity and records.
 */
package unnamed

import android.view.View
import com.calvomex.lorlalia.app.statistics.car_profit_yearly.CarProfitYearlyActivity
import com.mx.peldetra.MXDialog

class CarProfitDateClickListener(
    private val mode: Byte,
    private val activity: CarProfitYearlyActivity,
    private val records: ArrayList<String>,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Mode 0 asks for the start time and tags the listener 0; any other mode asks for the end
        // time and tags it 1.
        if (mode.toInt() == 0) {
            MXDialog.select(
                activity,
                records,
                title = "请选择开始时间",
                onSelect = YearPickListener(0, activity, records)
            )
        } else {
            MXDialog.select(
                activity,
                records,
                title = "请选择结束时间",
                onSelect = YearPickListener(1, activity, records)
            )
        }
    }

}
