/*
 * Fills the badge screen with either the user's badge data or a feed ad, chosen by the mode given
 * at construction. The badge path shows a loading text and hides the content, then fetches the
 * data on the IO dispatcher. It fills the group and sort layouts only when the result is non-null
 * with status 0. Otherwise it leaves a message whose tap listener reloads. The ad path swaps in a
 * new container only when one loads.
 */
package unnamed

import com.calvomex.lorlalia.app.fuel.trip_report.CsptBadgeInfo
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.badge.CsptMyBadgeActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BadgeLoadTask(
    private val activity: CsptMyBadgeActivity,
    private val mode: Int
) {
    /**
     * withContext resumes on the caller's context, so the view updates after this call run
     * wherever run was called.
     */
    private suspend fun fetchBadgeInfo(): CsptBadgeInfo? = withContext(Dispatchers.IO) {
        BadgeApi.loadMyBadgeInfo()
    }

    private suspend fun loadBadgeInfo() {
        AppUtils.setVisible(activity.binding.infoTxv)
        activity.binding.infoTxv.text = "正在加载中..."
        // Drops the retry listener that a failure sets, so a tap while a load is in flight starts
        // no second load.
        activity.binding.infoTxv.setOnClickListener(null)
        AppUtils.setGone(activity.binding.scrollLay)
        val info = fetchBadgeInfo()
        if (info != null && info.status == 0) {
            activity.binding.badgeGroupLay.setInfo(info)
            activity.binding.badgeSortLay.setInfo(info)
            val sort2Lay = activity.binding.badgeSort2Lay
            val array = sort2Lay.itemValues
            val lay = sort2Lay.binding
            // Each count falls back to 0 when carOwnerPk or summary is null. item1 to item4 pair
            // with itemValues indices 0 to 3, so that array needs at least four entries.
            lay.item1.setData(info.carOwnerPk?.summary?.winCount ?: 0, array[0])
            lay.item2.setData(info.carOwnerPk?.summary?.lostCount ?: 0, array[1])
            lay.item3.setData(info.carOwnerPk?.summary?.supportCount ?: 0, array[2])
            lay.item4.setData(info.carOwnerPk?.summary?.unSupportCount ?: 0, array[3])
            sort2Lay.bindBadges(activity, info)
            lay.showMoreLay.setOnClickListener(BadgeSortClickListener(sort2Lay, activity, info, 1))
            AppUtils.setGone(activity.binding.infoTxv)
            AppUtils.setVisible(activity.binding.scrollLay)
            AppUtils.setVisible(activity.binding.shareBtn)
            return
        }
        // A null result shows the retry text; a non-zero status shows its message, or the retry
        // text when the message is null.
        activity.binding.infoTxv.text = info?.message ?: "加载失败，点我重试..."
        activity.binding.infoTxv.setOnClickListener(BadgeActivityClickListener(activity, 1))
    }

    private suspend fun loadAd() {
        val container = FeedAdObserver(activity, "YOUR_AD_SLOT_ID").load()
        // When no container loads, ad1Lay keeps its current children and visibility;
        // removeAllViews keeps repeated loads from stacking views.
        if (container != null) {
            activity.binding.ad1Lay.removeAllViews()
            activity.binding.ad1Lay.addView(container)
            AppUtils.setVisible(activity.binding.ad1Lay)
        }
    }

    // Mode 0 loads the badge info, any other mode loads the feed ad.
    suspend fun run() = if (this.mode == 0) loadBadgeInfo() else loadAd()
}
