/*
 * Shares the dialog's ad card to WeChat on the main thread, then dismisses the dialog only after
 * sharing has returned.
 */
package unnamed

import androidx.cardview.widget.CardView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 分享并关闭对话框，分享流程切换到主线程执行
suspend fun ReportShareDialog.shareAndDismiss(target: Byte) {
    val hostActivity = activity
    val v: CardView = binding.adGroupLay
    // Only byte 0 selects ToFnd; every other value selects ToPyq.
    val t = if (target == 0.toByte()) ShareTarget.ToFnd else ShareTarget.ToPyq
    // 分享流程在主线程中进行
    withContext(Dispatchers.Main) {
        shareToWeChat(v, hostActivity, false, t)
    }
    dismiss()
}
