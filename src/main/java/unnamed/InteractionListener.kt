package unnamed

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/** Play callbacks of a shown [FullScreenAdHelper] ad: closing it ends the request. */
class InteractionListener(private val helper: FullScreenAdHelper) :
    TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    override fun onAdShow() {
    }

    override fun onAdVideoBarClick() {
    }

    override fun onAdClose() {
        helper.notifyResult(AdResult.SUCCESS)
        helper.release()
    }

    override fun onVideoComplete() {
    }

    override fun onSkippedVideo() {
    }
}
