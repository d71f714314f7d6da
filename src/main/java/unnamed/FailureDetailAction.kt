/*
 * Handles a tap on a failure detail: with action 0 it shows a warning dialog holding the failure
 * text, and that dialog's action button runs a new instance with action 1. The second path copies
 * the text to the clipboard and opens a feedback web page. The page query carries the platform,
 * the stored user token, the current car UUID and the text as prefill, and a long toast is shown
 * afterwards.
 */
package unnamed

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.calvomex.lorlalia.app.WebActivity
import com.mx.peldetra.tip.MXTipDialog
import com.mx.peldetra.tip.MXType

class FailureDetailAction(
    private val activity: Activity,
    private val failureData: PairedValue,
    private val action: Byte
) : () -> Unit {
    override fun invoke() {
        // Any nonzero action takes the feedback path; only 0 shows the dialog.
        if (action.toInt() != 0) {
            // Copy the failure details and open the feedback page prefilled with them
            val message = failureData.name
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE)
            if (clipboard is ClipboardManager) {
                clipboard.setPrimaryClip(ClipData.newPlainText("备份失败详情", message))
            }

            val query = AdEventSender.paramsOf("os", "Android").apply {
                // A missing token is sent as an empty string rather than left out.
                put("authtoken", KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null).orEmpty())
                put("uuid", CurrentCarRepository.getCurrentCar().CAR_UUID.toString())
                put("prefill", message)
            }
            WebActivity.initialCode(
                activity,
                HttpClientUtil.appendQuery("https://www.fuelapp.example/apps/app_feedback/", query),
                false,
                12
            )
            Toast.makeText(activity, "失败详情已填入反馈，确认后提交即可", Toast.LENGTH_LONG).show()
            return
        }

        val messageText = failureData.name
        val tipDialog = MXTipDialog(activity).apply {
            setTipType(MXType.WARN)
            setTitle("失败详情")
            setMessage(messageText)
            setCancelBtn("返回")
            setActionBtn("一键反馈", onClick = FailureDetailAction(activity, failureData, 1.toByte()))
        }
        tipDialog.show()
    }
}
