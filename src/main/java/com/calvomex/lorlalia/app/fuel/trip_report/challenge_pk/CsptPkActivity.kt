package com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk

import android.os.Bundle
import android.view.View
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.databinding.ActivityCsptPkBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AccountStore
import unnamed.BaseActivity

/**
 * Lazy bindings inflate on first access; binding is read first inside onCreate, after
 * super.onCreate.
 */
class CsptPkActivity : BaseActivity(true) {
    private val bindingLazy = lazy { ActivityCsptPkBinding.inflate(layoutInflater) }
    override val binding: ActivityCsptPkBinding get() = bindingLazy.value
    private val shareLazy = lazy {
        findViewById<View>(R.id.share_btn)
    }

    /**
     * Looked up on first use. The cast throws if the id holds no fragment or a different type.
     */
    private val scoreLazy = lazy {
        supportFragmentManager.findFragmentById(R.id.score_fragment) as CsptPkScoreFragment
    }
    private val rankLazy = lazy {
        supportFragmentManager.findFragmentById(R.id.rank_fragment) as CsptPkRankFragment
    }
    private val teamLazy = lazy {
        supportFragmentManager.findFragmentById(R.id.team_fragment) as CsptPkTeamFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        binding.shareBtn.setOnClickListener {
            // 分享
            binding.mainImg.shareToWx(this)
        }
        // Ads load only when isGgAllowed() is false.
        if (!AccountStore.isGgAllowed()) {
            scope.launch {
                loadAppAd(PK_AD_ID) {
                    binding.lyAdFeed.addAd(it)
                }
            }
        }
        //获取排位数据
        scope.launch {
            // collectLatest cancels an unfinished handler when a newer value arrives. Null values
            // are skipped, so the fragments keep the last non-null data.
            ScoreManager.rankFlow.collectLatest {
                if (it != null) {
                    scoreLazy.value.loadScoreInfo(it)
                    rankLazy.value.loadRankInfo(it)
                }
            }
        }
    }
}
