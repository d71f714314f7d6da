/*
 * Runs as a two-argument suspend lambda that starts a feed ad load for the holder's tag and then
 * waits until the holder's adLoaded flag turns true. labelState drives it: label 0 clears the
 * flag, builds the ad slot, starts the load and begins the wait, and label 1 is the resume after
 * the wait. Nothing here sets adLoaded to true, so the wait polls every 100 ms until other code
 * does.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

/**
 * Loads a feed ad for adHolder's code id, waits on the IO dispatcher for the load to end, then returns
 * adHolder.adView.
 */
class SplashAdLoaderCoroutine(
	@JvmField val adHolder: FeedAdObserver,
	completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

	/**
	 * 0 before the first run, 1 once the wait has started; any other value throws on resume.
	 */
	@JvmField
	var labelState = 0

	override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
		SplashAdLoaderCoroutine(adHolder, completion)

	override fun invoke(p1: Any?, p2: Any?): Any? =
		(create(p1 as CoroutineScope, p2 as Continuation<*>) as SplashAdLoaderCoroutine).invokeSuspend(Result.success(Unit))

	override fun invokeSuspend(result: Result<Any?>): Any? {
		val b = adHolder
		val b1 = b.adTag

		when (labelState) {
			0 -> {
				result.getOrThrow()
				// Cleared before loading, so a flag left true by an earlier load does not end this
				// wait at once.
				b.adLoaded = false

				("AD -> " + b1 + " -> loadSplashAd").let {
					println(it)
				}

				// Requests an express view whose width is the screen width minus 20 dp and whose
				// height is 0.
				val adSlot = AdSlot.Builder()
					.setCodeId(b1)
					.setExpressViewAcceptedSize(
						ScreenUtil.screenWidthDp - 20f,
						0f
					)
					.setMediationAdSlot(
						MediationAdSlot.Builder()
							.setMuted(true)
							.setVolume(0f)
							.build()
					)
					.build()

				b.adNative.loadFeedAd(adSlot, b.retryCallback)

				val defaultDispatcher = Dispatchers.Default
				val dispatcher = Dispatchers.IO
				// Waits until the load callback has reported either outcome.
				val block: suspend CoroutineScope.() -> Any? = {
					while (!b.adLoaded) delay(100)
					Unit
				}
				// Set before starting the wait, so the resume enters label 1 and returns adView.
				labelState = 1
				val outcome = (suspend { withContext(dispatcher, block) }).startCoroutineUninterceptedOrReturn(this)
				if (outcome === COROUTINE_SUSPENDED) {
					return COROUTINE_SUSPENDED
				}
			}
			1 -> result.getOrThrow()
			else -> {
				throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
			}
		}
		return b.adView
	}
}
