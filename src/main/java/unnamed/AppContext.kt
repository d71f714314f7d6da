package unnamed

import android.app.Activity
import android.content.Context
import com.umeng.analytics.MobclickAgent

/**
 * The application context for code that has none at hand: the running [LorlaliaApplication], or
 * the context handed to [attach]. Also the app's one entry for analytics events.
 */
object AppContext {
    private var attached: Context? = null

    @JvmStatic
    fun attach(context: Context) {
        attached = if (context is Activity) context.applicationContext else context
    }

    @JvmStatic
    fun get(): Context = attached ?: LorlaliaApplication.instance!!

    @JvmStatic
    fun getContext(): Context = get()

    @JvmStatic
    fun context(): Context = get()

    @JvmStatic
    fun getScreenWidth(): Int = get().resources.displayMetrics.widthPixels

    @JvmStatic
    fun screenWidth(): Int = getScreenWidth()

    @JvmStatic
    fun getScreenHeight(): Int = get().resources.displayMetrics.heightPixels

    @JvmStatic
    fun onEvent(eventId: String) {
        MobclickAgent.onEvent(get(), eventId)
    }

    @JvmStatic
    fun logEvent(eventId: String) = onEvent(eventId)
}
