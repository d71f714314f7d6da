/*
 * Shows the user's badges, as a share-able page with an optional feed ad. loadBadgeInfo shows a
 * loading text and runs an UnregisterRequest as the withContext block on IO, casting its result to
 * CsptBadgeInfo. On failure it leaves a retry text; on success it passes the same info to three
 * child views: the badge group, the monthly rank list and the PK record list. The activity fills
 * the PK list's four summary items itself and hands its show-more tap to SecondaryClickListener.
 */
package com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.badge

import android.os.Bundle
import android.view.View
import com.calvomex.lorlalia.app.fuel.trip_report.CsptBadgeInfo
import com.calvomex.lorlalia.databinding.ActivityCsptMyBadgeBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AccountStore
import unnamed.BaseActivity
import unnamed.FeedAdObserver
import unnamed.SecondaryClickListener
import unnamed.ShareTarget
import unnamed.UnregisterRequest
import unnamed.gone
import unnamed.shareToWeChat
import unnamed.visible

/**
 * 我的勋章
 */
class CsptMyBadgeActivity : BaseActivity(true) {
    private val bindingLazy = lazy { ActivityCsptMyBadgeBinding.inflate(layoutInflater) }
    override val binding: ActivityCsptMyBadgeBinding get() = bindingLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        binding.cancelBtn.setOnClickListener { finish() }
        binding.shareBtn.setOnClickListener {
            scope.launch { shareToWeChat(binding.contentLay, this@CsptMyBadgeActivity, true, ShareTarget.ToFnd) }
        }
        // 处理广告
        if (!AccountStore.isGgAllowed()) {
            scope.launch {
                val ad = FeedAdObserver(this@CsptMyBadgeActivity, BADGES_AD_ID).loadAd() as View?
                // A null ad leaves the container unchanged; old views are removed first.
                if (ad != null) {
                    binding.ad1Lay.removeAllViews()
                    binding.ad1Lay.addView(ad)
                    binding.ad1Lay.visible()
                }
            }
        }
        loadBadgeInfo()
    }

    private fun loadBadgeInfo() {
        scope.launch {
            binding.infoTxv.visible()
            binding.infoTxv.text = "正在加载中..."
            // Cleared so that taps during loading cannot start a second load.
            binding.infoTxv.setOnClickListener(null)
            binding.scrollLay.gone()
            // UnregisterRequest is cast to a suspend block so withContext can run it. Its result
            // is then cast to CsptBadgeInfo?, so a non-null result of another type throws
            // ClassCastException.
            @Suppress("UNCHECKED_CAST")
            val info = withContext(
                Dispatchers.IO,
                UnregisterRequest(null, 9) as suspend CoroutineScope.() -> Any?
            ) as CsptBadgeInfo?
            // A null result and a non-zero status are both failures; the server's message is shown
            // when present, and tapping the text reloads.
            if (info == null || info.status != 0) {
                binding.infoTxv.text = info?.message ?: "加载失败，点我重试..."
                binding.infoTxv.setOnClickListener { loadBadgeInfo() }
                return@launch
            }
            binding.badgeGroupLay.setInfo(info)
            binding.badgeSortLay.setInfo(info)
            // sort2 exposes its binding and rankIconIds publicly, so the activity pairs item1 to
            // item4 with rankIconIds[0] to rankIconIds[3].
            val sort2 = binding.badgeSort2Lay
            // Missing PK summary counts show as 0.
            val summary = info.carOwnerPk?.summary
            sort2.binding.item1.setInfo(summary?.winCount ?: 0, sort2.rankIconIds[0])
            sort2.binding.item2.setInfo(summary?.lostCount ?: 0, sort2.rankIconIds[1])
            sort2.binding.item3.setInfo(summary?.supportCount ?: 0, sort2.rankIconIds[2])
            sort2.binding.item4.setInfo(summary?.unSupportCount ?: 0, sort2.rankIconIds[3])
            // Appends up to ten record rows and sets the show-more visibility from the record
            // count.
            sort2.fillRecords(this@CsptMyBadgeActivity, info)
            sort2.binding.showMoreLay.setOnClickListener(SecondaryClickListener(sort2, this@CsptMyBadgeActivity, info, 1))
            binding.infoTxv.gone()
            binding.scrollLay.visible()
            binding.shareBtn.visible()
        }
    }

    companion object {
        const val INITIAL_STATE = 0
        const val BADGES_AD_ID = "YOUR_AD_SLOT_ID"
    }
}
