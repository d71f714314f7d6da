package com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.ai_report

import android.os.Bundle
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.databinding.ActivityCsptPkAiReportBinding
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import unnamed.AccountStore
import unnamed.BaseActivity
import unnamed.trackEvent

class AiReportActivity : BaseActivity(true) {
    private val bindingLazy = lazy { ActivityCsptPkAiReportBinding.inflate(layoutInflater) }
    override val binding: ActivityCsptPkAiReportBinding get() = bindingLazy.value
    private val summaryLazy = lazy {
        AiReportSummaryView(this)
    }

    private val adviceLazy = lazy {
        AiReportAdvicesView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        "czpk_aicp_click".trackEvent()
        binding.shareBtn.setOnClickListener {
            // 分享
            binding.shareImg.shareToWx(this)
        }
        // Ads load only when isGgAllowed() is false; the ad view is appended to mainLay.
        if (!AccountStore.isGgAllowed()) {
            scope.launch {
                loadAppAd(TRIP_REPORT_AD_ID) {
                    binding.mainLay.addView(it)
                }
            }
        }
        // A third of dp_12 in whole pixels, e.g. 36px at density 3.0 gives 12px spacing.
        binding.wrapLayout.horizontalSpacing = resources.getDimensionPixelOffset(R.dimen.dp_12) / 3
        binding.wrapLayout.verticalSpacing = resources.getDimensionPixelOffset(R.dimen.dp_12) / 3
        scope.launch {
            // Only the first emission is used. A non-Success result or an empty flow leaves both
            // views unfilled, with no retry.
            val res = CsptRepository.createAiReport().firstOrNull()
            if (res is P.BizResult.Success) {
                val pk = res.data.ps
                // With a null ps, neither view is loaded.
                if (pk != null) {
                    summaryLazy.value.loadAiInfo(pk)
                    adviceLazy.value.loadAiAdvices(pk)
                }
            }
        }
    }
}
