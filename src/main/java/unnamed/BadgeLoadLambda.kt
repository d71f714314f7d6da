/*
 * Loads the badge screen or its ad slot, chosen by mode. Mode 0 shows a loading state and fetches
 * badge info on the IO dispatcher. It then either shows a retry prompt or fills the group, sort
 * and rank layouts. Any other mode places a native ad in the first ad slot. withContext resumes on
 * the caller's context, so load must run in a main-thread coroutine.
 */
package unnamed

import com.calvomex.lorlalia.app.fuel.trip_report.CsptBadgeInfo
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.badge.CsptMyBadgeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BadgeLoadLambda(private val activity: CsptMyBadgeActivity, private val mode: Byte) {
    suspend fun load() {
        when (mode) {
            0.toByte() -> {
                activity.binding.infoTxv.show()
                activity.binding.infoTxv.text = "正在加载中..."
                // Drops any retry listener left by an earlier failure, so taps while loading do
                // nothing.
                activity.binding.infoTxv.setOnClickListener(null)
                activity.binding.scrollLay.hide()

                val info: CsptBadgeInfo? = withContext(Dispatchers.IO) {
                    BadgeApi.getBadgeInfo()
                }

                // A null result or any nonzero status counts as failure. The response's message is
                // shown if it has one, otherwise a retry prompt, and a click listener built with
                // mode 1 is attached.
                if (info == null || info.status != 0) {
                    activity.binding.infoTxv.text = info?.message ?: "加载失败，点我重试..."
                    activity.binding.infoTxv.setOnClickListener(CsptMyBadgeClickListener(activity, 1.toByte()))
                    return
                }

                activity.binding.badgeGroupLay.setInfo(info)
                activity.binding.badgeSortLay.setInfo(info)

                val rank = activity.binding.badgeSort2Lay
                val rankIds = rank.rankIconIds
                // Missing PK data or summary gives a count of 0. rankIds needs at least four
                // entries, with indexes 0 to 3 pairing with items 1 to 4.
                rank.binding.item1.setData(info.carOwnerPK?.summary?.badge1 ?: 0, rankIds.get(0))
                rank.binding.item2.setData(info.carOwnerPK?.summary?.badge2 ?: 0, rankIds.get(1))
                rank.binding.item3.setData(info.carOwnerPK?.summary?.badge3 ?: 0, rankIds.get(2))
                rank.binding.item4.setData(info.carOwnerPK?.summary?.badge4 ?: 0, rankIds.get(3))

                rank.fillRecords(activity, info)
                rank.binding.showMoreLay.setOnClickListener(SecondaryClickListener(rank, activity, info, 1.toByte()))

                activity.binding.infoTxv.hide()
                activity.binding.scrollLay.show()
                activity.binding.shareBtn.show()
            }
            else -> {
                // When render returns null, the ad slot is left as it was.
                KotlinAdvNativeView(activity, "AD_PLACEMENT_ID", NearestBoxInitializer(26.toByte())).render()?.let { view ->
                    activity.binding.ad1Lay.removeAllViews()
                    activity.binding.ad1Lay.addView(view)
                    activity.binding.ad1Lay.show()
                }
            }
        }
    }
}
