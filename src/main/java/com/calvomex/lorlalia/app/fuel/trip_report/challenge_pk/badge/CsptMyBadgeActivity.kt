package com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.badge

import android.os.Bundle
import com.calvomex.lorlalia.databinding.ActivityCsptMyBadgeBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import unnamed.AccountStore
import unnamed.BaseActivity

/**
 * 我的勋章
 */
class CsptMyBadgeActivity : BaseActivity(true) {
    private val bindingLazy = lazy { ActivityCsptMyBadgeBinding.inflate(layoutInflater) }
    override val binding: ActivityCsptMyBadgeBinding get() = bindingLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        binding.shareBtn.setOnClickListener { binding.imgGroupLay.shareToWx(this@CsptMyBadgeActivity) }
        scope.launch {
            // setInfo is also called with null values, and collectLatest keeps only the newest car
            // info.
            CarInfoManager.currentCarInfoFlow.collectLatest {
                //currentCarInfoFlow 会显示 null
                binding.carInfoView.setInfo(it)
            }
        }
        // 处理广告
        if (!AccountStore.isGgAllowed()) {
            scope.launch {
                loadAppAd(BADGES_AD_ID) {
                    binding.mainLay.addView(it)
                }
            }
        }
        scope.launch {
            // Only the first emission is read. Unless it is Success, the sort views and rating
            // stay unfilled.
            val info = CsptRepository.myBadgeInfo().firstOrNull()
            if (info is P.BizResult.Success) {
                binding.badgeSortView.setInfo(info.data.ps)
                binding.badge2SortView.fillRecords(this@CsptMyBadgeActivity, info.data.ps)
                // The rating score is taken from ps.d(), the same object the sort views use.
                binding.ratingView.setScore(info.data.ps.d())
            }
        }
    }
}
