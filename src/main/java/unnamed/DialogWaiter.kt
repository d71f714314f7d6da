/*
 * Waits for a menu dialog to close or pick a share target. It either only polls, or shows the
 * dialog first and returns its chosen target.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 等待弹窗关闭或产生结果：
 * mode 为 0 时仅轮询等待；否则先显示弹窗，等待结束后返回弹窗的结果。
 */
class DialogWaiter(
    private val mode: Byte,
    private val dialog: MenuLoader
) {

    private suspend fun awaitDismiss() {
        // Polls every 500 ms until the dialog is hidden or a target is set.
        while (dialog.isShowing() && dialog.shareTarget == null) {
            delay(500)
        }
    }

    suspend fun run(): ShareTarget? {
        if (mode == 0.toByte()) {
            awaitDismiss()
            return null
        }
        dialog.show()
        withContext(Dispatchers.IO) {
            // The polling runs in a mode-0 waiter on IO; closing without a choice returns null.
            DialogWaiter(0, dialog).awaitDismiss()
        }
        return dialog.shareTarget
    }
}
