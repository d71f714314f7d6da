package com.calvomex.lorlalia.app.user.login

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.mx.dalraria.MXStarter
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Phone-number sign-in through [AuthBySmsActivity]. */
class SmsAuthHelper(val activity: FragmentActivity) {

    /**
     * Opens the SMS screen titled [title] with [action] on its button. Returns "phone_number" and
     * "sms_verification_code" when a code was entered, or null when the screen was left.
     */
    suspend fun loginByCode(title: String, action: String): Map<String, String?>? {
        val data = suspendCancellableCoroutine<Intent?> { cont ->
            val intent = Intent(activity, AuthBySmsActivity::class.java)
                .putExtra("TITLE", title)
                .putExtra("ACTION", action)
            MXStarter.start(activity, intent) { resultCode, result ->
                if (cont.isActive) cont.resume(if (resultCode == Activity.RESULT_OK) result else null)
            }
        } ?: return null
        return mapOf(
            "phone_number" to data.getStringExtra("PHONE"),
            "sms_verification_code" to data.getStringExtra("CODE"),
        )
    }
}
