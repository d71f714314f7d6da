/*
 * Handles a permission result using the time since startTime. A denial within 1000 ms is treated
 * as already refused and prompts the user to open settings.
 */
package unnamed

import com.mx.peldetra.MXDialog

class PermissionResultHandler(
    private val startTime: Long,
    private val dialog: SimpleDialog,
    private val callback: ((Boolean) -> Unit)?
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        val elapsed = System.currentTimeMillis() - this.startTime
        // For example, a denial after 800 ms shows the prompt, but one after 1500 ms passes false
        // to the callback.
        val isQuick = elapsed <= 1000
        if (!result && isQuick) {
            MXDialog.confirm(this.dialog.hostActivity, "该权限在这之前已被设置为“不允许”状态。请到系统设置中手动开启。") {
                PermissionConfirmAction(this.dialog, this.callback, result).invoke(it)
            }
        } else {
            this.callback?.invoke(result)
            this.dialog.dismiss()
        }
    }
}
