/*
 * Runs one of two actions for a sync error, chosen by mode. Mode 0 shows a warning dialog with the
 * error detail; its action button builds a mode 1 instance with the same activity and error and
 * runs it. Mode 1 copies the text to the clipboard and opens a feedback page prefilled with it.
 */
package unnamed

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.text.TextUtils
import android.widget.Toast

import com.mx.peldetra.tip.MXTipDialog
import com.mx.peldetra.tip.MXType

class ErrorDetailAction(
    private val activity: Activity,
    private val errorInfo: SyncError,
    private val mode: Int
) : () -> Unit {

    // Mode 0 shows the failure detail dialog, any other mode opens the feedback page.
    override fun invoke() {
        if (this.mode == 0) {
            val fetchDetail = errorInfo.detail
            val dialog = MXTipDialog(activity)
            dialog.setTipType(MXType.WARN)
            dialog.setTitle("失败详情")
            dialog.setMessage(fetchDetail)
            dialog.setCancelBtn("返回")
            dialog.setActionBtn("一键反馈") { ErrorDetailAction(activity, errorInfo, 1).invoke() }
            dialog.show()
        } else {
            // Uses message when detail is null, so the copied and prefilled text is never just the
            // missing detail.
            val errorDetail = errorInfo.detail ?: errorInfo.message
            val host = activity
            val obj = host.getSystemService("clipboard")
            // If the service is not a ClipboardManager, the cast yields null and copying is
            // skipped.
            val clipboardManager = obj as? ClipboardManager
            clipboardManager?.setPrimaryClip(ClipData.newPlainText("备份失败详情", errorDetail))
            val params = hashMapOf("os" to "Android")
            var token = AccountSession.getString("USER_TOKEN_KEY", null as String?)
            // An empty token becomes null and is then sent as "", so authtoken is always in the
            // query.
            if (TextUtils.isEmpty(token)) {
                token = null as String?
            }
            params.put("authtoken", token ?: "")
            params.put("uuid", CarRepository.getSelectedCar().CAR_UUID.toString())
            params.put("prefill", errorDetail)
            val url = HttpClientUtil.appendQuery("https://www.app-host.example/apps/app_feedback/", params)
            AppHelper.openWebPage(host, url, false, 12)
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(host, "失败详情已填入反馈，确认后提交即可", 1).show()
        }
    }
}
