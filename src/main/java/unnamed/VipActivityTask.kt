/*
 * Runs one step of the VIP screen's free-task flow, chosen by kind. Kind 0 closes the progress
 * indicator and reports the ad outcome, kind 1 runs a phone binding, kind 2 calls shareToWeChat
 * with ToPyq on the main dispatcher, and any other kind waits ten seconds. Except on failure, each
 * kind then shows the free tasks for the given task.
 */
package unnamed

import com.calvomex.lorlalia.app.vip.VipActivity
import com.calvomex.lorlalia.app.vip.Vip_free_tasks
import com.mx.peldetra.MXDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class VipActivityTask private constructor(
    private val kind: Byte,
    private val activity: VipActivity,
    private val task: Vip_free_tasks,
    private val succeeded: Boolean,
) {
    /**
     * Builds kind 0 with the given outcome. The other constructor always passes false, so a kind 0
     * built there shows the failure tip.
     */
    constructor(activity: VipActivity, succeeded: Boolean, task: Vip_free_tasks) :
        this(0, activity, task, succeeded)

    constructor(activity: VipActivity, task: Vip_free_tasks, kind: Byte) :
        this(kind, activity, task, false)

    suspend operator fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> {
                activity.dismissProgress()
                if (succeeded) {
                    activity.showFreeTasks(task)
                } else {
                    MXDialog.tip(activity, "广告获取失败！")
                }
            }
            1 -> {
                val bound = PhoneBinder(activity, "绑定手机号").bind("绑定手机号", "绑定")
                if (bound) {
                    activity.showFreeTasks(task)
                }
            }
            2 -> {
                val result = withContext(Dispatchers.Main) {
                    shareToWeChat(null, activity, true, ShareTarget.ToPyq)
                }
                if (result) {
                    activity.showFreeTasks(task)
                }
            }
            else -> {
                delay(10000)
                activity.showFreeTasks(task)
            }
        }
    }
}
