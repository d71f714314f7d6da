/*
 * Loads one full-screen video ad for codeId and shows it once the activity is resumed and canShow
 * allows it. A single outcome goes to onResult. load waits for SDK readiness, builds the slot and
 * passes adListener to the SDK. show can be retried on each ON_RESUME while this helper observes
 * the lifecycle. release tears everything down once: it cancels the load job, reports CANCELLED
 * and removes the observer. adHolder holds the loading, shown and released state that these paths
 * share. In bidding mode a timeout runnable is armed at construction and removed by notifyResult.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import kotlinx.coroutines.Job

/**
 * 全屏视频广告辅助类（穿山甲 TTFullScreenVideoAd）
 */
class FullScreenAdHelper(
    var activity: FragmentActivity,
    val codeId: String, // 三方广告位 ID
    private val canShow: () -> Boolean,
    private var onShown: (() -> Unit)? = null,
    private val bidding: Boolean = false,
    private var onResult: ((AdResult) -> Unit)? = null,
    var onRelease: (() -> Unit)? = null,
    val waitForResume: Boolean = false
) : LifecycleEventObserver {

    /**
     * show does nothing until this is true.
     */
    var showRequested = false

    // 三方广告状态
    val adHolder = AdState { }

    /**
     * With waitForResume set, show goes ahead only while this is true.
     */
    var paused = false

    // 超时机制
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Cancelled by release. loadJob reads and writes this same field.
     */
    var autoLoadCanceler: Job? = null

    /** The running load (the same job as [autoLoadCanceler]). */
    var loadJob: Job?
        get() = autoLoadCanceler
        set(value) { autoLoadCanceler = value }
    private val timeoutRunnable = TimeoutRunnable(this)
    private val adListener = AdListener(this)
    private val interactionListener = InteractionListener(this)

    init {
        if (bidding) {
            // Only bidding mode arms the 15000 ms timeout. notifyResult removes it, so the first
            // outcome disarms it.
            mainHandler.postDelayed(timeoutRunnable, 15000L)
        }
    }

    // ----------------------------
    // 外部控制入口
    // ----------------------------

    suspend fun load() {
        // Released, disallowed or finishing: loading is skipped, and release reports CANCELLED
        // unless a result was already sent.
        if (adHolder.isReleased || !canShow() || activity.isFinishing || activity.isDestroyed) {
            release()
            return
        }

        // 三方广告加载
        val ok = AdConfig.initState.awaitReady()
        // Released state and canShow are checked again because either may change during the
        // suspension.
        if (ok && !adHolder.isReleased && canShow()) {
            val isLoadingTmp = "AD -> " + "$codeId -> loadAdWithCallback"
            println(isLoadingTmp)

            val slotBuilder = MediationAdSlot.Builder().setMuted(true)
            // Bidding uses volume 0.7, bid notification and orientation 1. Otherwise the volume is
            // 0 and one ad is requested.
            slotBuilder.setVolume(if (bidding) 0.7f else 0f)
            if (bidding) {
                slotBuilder.setBidNotify(true)
            }
            val slotMediationBuilder = slotBuilder.build()

            val adBuilder = AdSlot.Builder().setCodeId(codeId).setMediationAdSlot(slotMediationBuilder)
            if (bidding) {
                adBuilder.setOrientation(1)
            } else {
                adBuilder.setAdCount(1)
            }
            // The flag is set before the SDK call, and the outcome arrives later through
            // adListener.
            adHolder.isLoading = true
            TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adBuilder.build(), adListener)
            return
        }

        // The SDK is not ready or the state changed while waiting. FAILED is sent first, so the
        // CANCELLED from release is dropped because onResult runs only once.
        if (!adHolder.isReleased) {
            notifyResult(AdResult.FAILED)
        }
        release()
    }

    /**
     * 释放广告资源，可调用多次
     */
    fun release() {
        // Goes on only when markReleased returns true; otherwise the call returns at once.
        if (!adHolder.markReleased()) return
        val isLoadingTmp = "AD -> " + "$codeId -> release"
        println(isLoadingTmp)
        autoLoadCanceler?.cancel(null)
        notifyResult(AdResult.CANCELLED)
        onShown = null
        activity.lifecycle.removeObserver(this)
        // Cleared before it is invoked, so a reentrant release cannot run it again.
        onRelease?.let {
            onRelease = null
            it()
        }
    }

    /**
     * 触发广告展示（需 load 成功后调用）。
     */
    fun show() {
        val ttAd = adHolder.ad as TTFullScreenVideoAd? ?: return

        // These returns keep the ad for a later ON_RESUME. Only the checks below release it.
        if (adHolder.isReleased || adHolder.isShown || !showRequested || (waitForResume && !paused)) return

        if (!canShow() || activity.isFinishing || activity.isDestroyed) {
            release()
            return
        }

        // Not resumed yet, so the method waits for ON_RESUME instead of failing.
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return

        // An ad that the mediation manager does not report as ready counts as a failure.
        if (ttAd.mediationManager?.isReady != true) {
            notifyResult(AdResult.FAILED)
            release()
            return
        }

        // Goes on only when markShown returns true. onShown fires once, after
        // showFullScreenVideoAd returns without throwing.
        if (adHolder.markShown(ttAd)) {
            try {
                ttAd.setFullScreenVideoAdInteractionListener(interactionListener)
                val isLoadingTmp = "AD -> " + codeId + " -> " +"show_requested"
                println(isLoadingTmp)
                ttAd.showFullScreenVideoAd(activity)
                onShown?.let {
                    onShown = null
                    it()
                }
            } catch (e: Exception) {
                val isLoadingTmp = "AD -> " + "$codeId -> show_failed(${e.javaClass.simpleName})"
                println(isLoadingTmp)
                notifyResult(AdResult.FAILED)
                release()
            }
        }
    }


    /**
     * 统一回调通知
     */
    fun notifyResult(u: AdResult) {
        // Any outcome cancels the bidding timeout. onResult is cleared before it runs, so only the
        // first outcome is delivered.
        mainHandler.removeCallbacks(timeoutRunnable)
        onResult?.let {
            onResult = null
            it(u)
        }
    }

    // ----------------------------
    // LifecycleObserver 实现
    // ----------------------------
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                show() // 页面入场/回前台：展示（满足条件才展示）
            }

            Lifecycle.Event.ON_PAUSE -> {
                // Pausing before the ad is shown drops it, unless waitForResume keeps it for the
                // next resume.
                if (!adHolder.isShown && !waitForResume) release()
            }

            Lifecycle.Event.ON_DESTROY -> {
                release()
            }

            else -> {}
        }
    }

    fun releaseIfIdle() {
        // An ad on screen is kept. Otherwise this is the same as release.
        if (adHolder.isShown) return
        release()
    }

}
