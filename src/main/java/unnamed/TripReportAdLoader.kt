/*
 * Hides every ad card while a stored no-ad time lies ahead; otherwise requests a banner for each
 * chosen card in turn, waiting for each render before the next, and stops once the activity leaves
 * the front.
 */
package unnamed

import com.calvomex.lorlalia.app.fuel.trip_report.TripReportActivity

internal class TripReportAdLoader(private val activity: TripReportActivity) {

    suspend fun load() {
        // A missing or unparsable value becomes 0, which never lies ahead of now, so ads load.
        val noAdDate = StoreUtils.getString("NO_AD_DATE_KEY", "0")?.toLongOrNull() ?: 0L
        if (noAdDate > System.currentTimeMillis()) {
            for (view in activity.adCards.value) {
                view.hide()
            }
            return
        }
        // Without report items only the first card shows an ad
        val adViews = if (activity.getReportData().itemCount <= 0) {
            listOf(activity.adCards.value.first())
        } else {
            activity.adCards.value.toList()
        }
        val adIds = arrayOf(
            "YOUR_AD_SLOT_ID_1",
            "YOUR_AD_SLOT_ID_2",
            "YOUR_AD_SLOT_ID_3"
        )
        adViews.forEachIndexed { idx, view ->
            if (activity.adStates[view.id] != false) {
                val bannerAdController = BannerAdController(activity, adIds[idx]) { }
                val adView = bannerAdController.awaitRender()
                if (!activity.isFront) {
                    return
                }
                adView?.let {
                    view.show()
                    view.removeAllViews()
                    view.addView(it)
                }
            }
        }
    }
}
