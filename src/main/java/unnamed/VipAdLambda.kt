/*
 * Runs after an ad load attempt on the VIP screen: it hides the progress, then performs the free
 * task on success or shows an ad-failure tip.
 */
package unnamed

import com.calvomex.lorlalia.app.vip.VipActivity
import com.calvomex.lorlalia.app.vip.Vip_free_tasks
import com.mx.peldetra.MXDialog

class VipAdLambda(
    private val activity: VipActivity,
    private val success: Boolean,
    private val tasks: Vip_free_tasks
) {

    suspend fun run() {
        activity.dismissProgress()
        if (success) {
            activity.performTask(tasks)
        } else {
            MXDialog.tip(activity, "广告获取失败！")
        }
    }
}
