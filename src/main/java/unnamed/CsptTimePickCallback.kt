/*
 * Validates a picked date against the statistics screen's current range. If it fits, it stores the
 * date as the start (mode 0) or the end (any other mode), shows it as yyyy-MM-dd and reloads the
 * statistics.
 */
package unnamed

import com.calvomex.lorlalia.app.statistics.cspt_price_save.CsptPriceSaveStatisticsActivity
import com.mx.peldetra.MXDialog

class CsptTimePickCallback(
    private val activity: CsptPriceSaveStatisticsActivity,
    private val mode: Byte
) : (Long) -> Unit {
    override fun invoke(time: Long) {
        when (mode) {
            0.toByte() -> {
                // The start must be strictly before the end, so picking the same day as the end is
                // rejected and the range never has zero length.
                if (time >= activity.endTime) {
                    MXDialog.tip(activity, "请选择正确的开始时间！")
                    return
                }

                activity.startTime = time
                activity.binding.startTimeTxv.text =
                    DateUtils.format(activity.startTime, "yyyy-MM-dd")

                activity.loadStatistics()
            }
            else -> {
                if (time <= activity.startTime) {
                    MXDialog.tip(activity, "请选择正确的开始时间！")
                    return
                }

                activity.endTime = time
                activity.binding.endTimeTxv.text =
                    DateUtils.format(activity.endTime, "yyyy-MM-dd")

                activity.loadStatistics()
            }
        }
    }
}
