package unnamed

import android.os.Bundle
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.Subscribe

/**
 * The app's analytics: started for real once the main screen opens (the user has consented by
 * then; MyApp only pre-initialises), then records the events posted on the event bus and the
 * tagged reports. With the UMeng stand-in nothing is recorded.
 */
object AppAnalytics {
    private val started = AtomicBoolean(false)

    /** An analytics event posted on EventBus: its id and parameters. */
    class Event(@JvmField val id: String, @JvmField val params: Map<String, Any?> = emptyMap())

    /** Records the events posted on the event bus. */
    @JvmField
    val listener = Listener()

    class Listener {
        @Subscribe
        fun onEvent(event: Event) {
            val context = ApplicationRef.app ?: return
            if (event.params.isEmpty()) MobclickAgent.onEvent(context, event.id)
            else MobclickAgent.onEventObject(context, event.id, HashMap(event.params))
        }
    }

    @JvmStatic
    fun getInstance(): AppAnalytics = this

    /** Starts analytics (once) for owner's process. */
    @JvmStatic
    fun register(owner: Any) {
        val context = ApplicationRef.app ?: return
        if (started.getAndSet(true)) return
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "default", UMConfigure.DEVICE_TYPE_PHONE, "")
    }

    /** Records a tagged report: the bundle's values under the app id. */
    fun report(bundle: Bundle, appId: String, realtime: Boolean) {
        val context = ApplicationRef.app ?: return
        val params = HashMap<String, Any>()
        for (key in bundle.keySet()) {
            @Suppress("DEPRECATION")
            bundle.get(key)?.let { params[key] = it }
        }
        MobclickAgent.onEventObject(context, appId, params)
    }
}
