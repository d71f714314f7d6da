package unnamed

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

/**
 * Loads a feed ad for adHolder's code id, runs AdLoadCoroutine on IoDispatcher2, then returns
 * adHolder.adView.
 */
class SplashAdLoaderCoroutine(
	@JvmField val adHolder: FeedAdObserver,
	completion: SuspendContinuation?
) : SuspendLambdaBase(completion), Function2<Any?, Any?, Any?> {

	@JvmField
	var labelState = 0

	override fun create(value: Any?, completion: SuspendContinuation): SuspendContinuation =
		SplashAdLoaderCoroutine(adHolder, completion)

	override fun invoke(p1: Any?, p2: Any?): Any? =
		(create(p1 as ScopeHandle, p2 as SuspendContinuation) as SplashAdLoaderCoroutine).invokeSuspend(UnitValue.instance)

	override fun invokeSuspend(result: Any?): Any? {
		val b = adHolder
		val b1 = b.codeId

		when (labelState) {
			0 -> {
				ResultChecks.throwOnFailure(result)
				b.loadFinished = false

				StringJoins.join("AD -> ", LazyValue.concat(b1, " -> loadSplashAd")).let {
					println(it)
				}

				// Accepted width is the screen width in dp minus 20; for example, 360 dp gives
				// 340.
				val adSlot = AdSlot.Builder()
					.setCodeId(b1)
					.setExpressViewAcceptedSize(
						ScreenMetrics.screenWidthDp - 20f,
						0f
					)
					.setMediationAdSlot(
						MediationAdSlot.Builder()
							.setMuted(true)
							.setVolume(0f)
							.build()
					)
					.build()

				b.adNative.loadFeedAd(adSlot, b.feedAdListener)

				val defaultDispatcher = DispatcherProvider.defaultDispatcher
				val dispatcher = IoDispatcher2.instance
				val block = AdLoadCoroutine(b, null, 0)
				// Set before the call so a resume lands in label 1, which only checks the result.
				labelState = 1
				val outcome = CoroutineHelper.runWithContext(dispatcher, block, this)
				if (outcome === SuspendMarker.COROUTINE_SUSPENDED) {
					return SuspendMarker.COROUTINE_SUSPENDED
				}
			}
			1 -> ResultChecks.throwOnFailure(result)
			else -> {
				Log2.raiseIllegalState("call to 'resume' before 'invoke' with coroutine")
				return null
			}
		}
		return b.adView
	}
}
