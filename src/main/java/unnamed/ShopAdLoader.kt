package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/**
 * The shop full-screen video ad that ActivityLaunchBlock.showShopAd requests through [adNative] and
 * [adListener]: once the ad is cached it is shown over [activity] if that is at least resumed; the
 * loaded ad is dropped when the activity is destroyed (the loader observes its lifecycle).
 */
class ShopAdLoader(private val activity: FragmentActivity) : DefaultLifecycleObserver {
    val adNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
    private var ad: TTFullScreenVideoAd? = null

    val adListener = object : TTAdNative.FullScreenVideoAdListener {
        override fun onError(code: Int, message: String?) {
            println("AD -> GM - loadShopAd -> load_failed($code)")
        }

        override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
            this@ShopAdLoader.ad = ad
        }

        override fun onFullScreenVideoCached() = onFullScreenVideoCached(null)

        override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
            val loaded = ad ?: this@ShopAdLoader.ad ?: return
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                loaded.showFullScreenVideoAd(activity)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        ad = null
    }
}
