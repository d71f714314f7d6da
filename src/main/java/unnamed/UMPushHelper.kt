package unnamed

import android.app.Activity
import android.content.Intent
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

/**
 * Landing of a push opened through a phone maker's channel: the message comes as JSON in the
 * "body" extra; its "extra" map carries the link, which is opened (or kept for later when that
 * fails), and the landing screen closes.
 */
class UMPushHelper(private val activity: Activity) {

    fun onCreate(activity: Activity, intent: Intent?) = handle(intent)

    fun onNewIntent(intent: Intent?) = handle(intent)

    private fun handle(intent: Intent?) {
        val extra = readExtra(intent?.getStringExtra("body"))
        if (extra != null && !PushSetup.openPage(activity, extra)) {
            PushSetup.pendingExtra = extra
        }
        if (extra == null || PushSetup.pendingExtra === extra) {
            activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let { activity.startActivity(it) }
        }
        activity.finish()
    }

    private fun readExtra(body: String?): Map<String, String>? {
        if (body.isNullOrEmpty()) return null
        return try {
            val node = jacksonObjectMapper().readTree(body).get("extra") ?: return null
            val map = HashMap<String, String>()
            node.fields().forEach { (key, value) -> map[key] = value.asText() }
            map
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
