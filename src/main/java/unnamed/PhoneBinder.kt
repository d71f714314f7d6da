package unnamed

import android.app.Activity
import android.content.Intent
import com.calvomex.lorlalia.app.user.login.AuthBySmsActivity
import com.mx.dalraria.MXStarter
import com.mx.peldetra.MXDialog
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Binds a phone number to the signed-in account: the SMS screen gives the number and its code,
 * the account settings take them, and the refreshed settings are stored.
 */
class PhoneBinder(private val activity: BaseActivity, private val title: String) {

    /** Returns whether a number was bound. */
    suspend fun bind(title: String = this.title, action: String): Boolean {
        val data = suspendCancellableCoroutine<Intent?> { cont ->
            val intent = Intent(activity, AuthBySmsActivity::class.java)
                .putExtra("TITLE", title)
                .putExtra("ACTION", action)
            MXStarter.start(activity, intent) { resultCode, result ->
                if (cont.isActive) cont.resume(if (resultCode == Activity.RESULT_OK) result else null)
            }
        }
        val phone = data?.getStringExtra("PHONE") ?: return false
        val code = data.getStringExtra("CODE")
        activity.showProgress("正在绑定手机号...")
        val result = withContext(Dispatchers.IO) {
            AccountSettingsApi.update(mapOf("phone_number" to phone, "sms_verification_code" to code))
        }
        if (result == null || !result.success()) {
            activity.dismissProgress()
            MXDialog.error(activity, result?.message ?: "绑定失败！")
            return false
        }
        withContext(Dispatchers.IO) { AccountSettingsApi.fetch() }
        activity.dismissProgress()
        return true
    }
}
