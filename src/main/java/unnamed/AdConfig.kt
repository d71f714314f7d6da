package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** The app's ad settings and entry points for full-screen ads. */
object AdConfig {
    @JvmField
    val instance: AdConfig = this

    /** Activities currently alive; each removes itself when destroyed. */
    @JvmField
    val activities = ArrayList<FragmentActivity>()

    /** Activities AutoSize must not scale (the ad SDK's own screens; none with the stand-in). */
    @JvmField
    val noAdaptActivities = ArrayList<Class<*>>()

    @JvmField
    val initState = AdInitState()

    /** The shop (full-screen) placement. */
    @JvmField
    val shopAd = AdSwitch()

    private const val SHOP_AD_CODE_ID = "YOUR_AD_CODE_ID"

    /**
     * Loads and shows the shop ad over [activity]; [onDialogDismiss] gets the result once. The
     * returned helper can be released while it has not been shown.
     */
    fun pullSplash(activity: FragmentActivity, onDialogDismiss: (AdResult) -> Unit): FullScreenAdHelper {
        val helper = FullScreenAdHelper(
            activity,
            SHOP_AD_CODE_ID,
            canShow = { shopAd.isEnabled() },
            bidding = true,
            onResult = onDialogDismiss
        )
        helper.showRequested = true
        activity.lifecycle.addObserver(helper)
        helper.autoLoadCanceler = activity.lifecycleScope.launch { helper.load() }
        return helper
    }

    @JvmStatic
    fun showDefault(config: AdConfig, activity: FragmentActivity, onResult: ((AdResult) -> Unit)?, mask: Int) {
        config.pullSplash(activity, onResult ?: {})
    }
}
