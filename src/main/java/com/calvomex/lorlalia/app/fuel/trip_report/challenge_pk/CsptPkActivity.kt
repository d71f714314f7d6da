/*
 * Shows a month's PK comparison against another user's car, reading the challenger and month from
 * the launching intent's extras. onCreate wires a close button and a share button that shares the
 * content layout. It starts the ad loader only when AccountStore.isGgAllowed() returns false, then
 * always starts the data task. Both receive this activity and run in scope.
 */
package com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk

import android.os.Bundle
import com.calvomex.lorlalia.databinding.ActivityCsptPkBinding
import kotlinx.coroutines.launch
import unnamed.AccountStore
import unnamed.BaseActivity
import unnamed.CoroutineDispatchTask
import unnamed.PkAdLoaderLambda
import unnamed.ShareTarget
import unnamed.shareToWeChat

class CsptPkActivity : BaseActivity(true) {
    /**
     * Inflated on the first read of binding, so every later access shares one view tree.
     */
    private val bindingLazy = lazy { ActivityCsptPkBinding.inflate(layoutInflater) }
    override val binding: ActivityCsptPkBinding get() = bindingLazy.value

    /** The challenger's account id and car uuid and the PK month, as ChallengePkLauncher passes them. */
    val pkUserId: String? get() = intent.getStringExtra("challenge_account_id")
    val pkCarId: String? get() = intent.getStringExtra("challenge_car_uuid")
    /**
     * A missing DATE extra gives 0.
     */
    val month: Long get() = intent.getLongExtra("DATE", 0L)

    /**
     * The four ad containers, filled one after another by PkAdLoaderLambda.
     */
    val teamLazy = lazy { arrayOf(binding.ad1Lay, binding.ad2Lay, binding.ad3Lay, binding.ad4Lay) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        binding.cancelBtn.setOnClickListener { finish() }
        binding.shareBtn.setOnClickListener {
            // 分享
            scope.launch { shareToWeChat(binding.contentLay, this@CsptPkActivity, true, ShareTarget.ToFnd) }
        }
        if (!AccountStore.isGgAllowed()) {
            scope.launch { PkAdLoaderLambda(this@CsptPkActivity).invoke(this) }
        }
        //获取PK数据
        scope.launch { CoroutineDispatchTask(this@CsptPkActivity, 8).invoke(this) }
    }
}
