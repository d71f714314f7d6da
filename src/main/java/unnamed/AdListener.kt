/*
 * Updates the helper's shared adHolder as the ad SDK answers a full-screen load. An error ends
 * loading, marks it failed, reports FAILED and releases the helper. A cached ad is stored, unless
 * the holder is already released, and then shown.
 */
package unnamed

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/** Load callbacks of a [FullScreenAdHelper]: a loaded ad is kept and shown once cached. */
class AdListener(private val helper: FullScreenAdHelper) : TTAdNative.FullScreenVideoAdListener {
    override fun onError(code: Int, message: String?) {
        println("AD -> load error $code $message")
        helper.adHolder.isLoading = false
        helper.adHolder.isFailed = true
        helper.notifyResult(AdResult.FAILED)
        helper.release()
    }

    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
        helper.adHolder.isLoading = false
        // isLoading is cleared before the release check, so a late answer after release still
        // stops counting as loading.
        if (helper.adHolder.isReleased) return
        helper.adHolder.ad = ad
    }

    override fun onFullScreenVideoCached() {
    }

    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
        if (helper.adHolder.isReleased) return
        if (ad != null) helper.adHolder.ad = ad
        helper.show()
    }
}
