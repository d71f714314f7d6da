/*
 * Receives a picked time as a Long and applies it to the statistics range. With kind 0 it sets the
 * start, and with any other kind it sets the end. Statistics reload only when the range stays
 * non-empty; otherwise a tip dialog is shown.
 */
package unnamed

import com.calvomex.lorlalia.app.statistics.cspt_price_save.CsptPriceSaveStatisticsActivity
import com.mx.peldetra.MXDialog

class DatePickListener(private val activity:CsptPriceSaveStatisticsActivity,private val kind:Int):(Long)->Unit{
    override fun invoke(it:Long){
        if(kind==0){
            // The start must be strictly before endTime, so a value equal to endTime is rejected.
            if (it >= activity.endTime) {
                MXDialog.tip(activity, "请选择正确的开始时间！")
            } else {
                activity.startTime = it
                activity.binding.startTimeTxv.text = activity.startTime.formatDate("yyyy-MM-dd")
                activity.loadStatistics()
            }
        }else{
            // The end must be strictly after startTime, so a value equal to startTime is rejected.
            if (it <= activity.startTime) {
                MXDialog.tip(activity, "请选择正确的开始时间！")
            } else {
                activity.endTime = it
                activity.binding.endTimeTxv.text = activity.endTime.formatDate("yyyy-MM-dd")
                activity.loadStatistics()
            }
        }
    }
}
