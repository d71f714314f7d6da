package unnamed

import com.mx.peldetra.MXDialog

class PermissionDialogCallback(
    val startTime: Long,
    val dialog: PermissionDialog,
    val callback: ((Boolean) -> Unit)?
) : (Boolean) -> Unit {
    /**
     * A denial within one second is handed to the confirm dialog's handler. Any other result
     * reaches the callback before the dialog is dismissed.
     */
    override fun invoke(granted: Boolean) {
        val elapsed = System.currentTimeMillis() - startTime
        // A denial within one second means the system no longer shows the permission prompt
        if (!granted && elapsed <= 1000L) {
            MXDialog.confirm(
                dialog.activity,
                "该权限在这之前已被设置为“不允许”状态。请到系统设置中手动开启。",
                onActionClick = PermissionRationaleHandler(dialog, callback, granted)
            )
            return
        }

        callback?.invoke(granted)
        dialog.dismiss()
    }
}
