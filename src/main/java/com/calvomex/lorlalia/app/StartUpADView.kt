package com.calvomex.lorlalia.app

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import unnamed.showSplashAd

/**
 * The older splash's start-up ad area (PreLoadActivity): shows the splash ad through the current
 * splash's ad path (unnamed.showSplashAd) and tells [onFinished] whether the user skipped it
 * (no ad is shown with the stand-in ad SDK, so it reports false once the ad stage ends).
 */
class StartUpADView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun startShow(activity: FragmentActivity, onFinished: (Boolean) -> Unit) {
        activity.lifecycleScope.launch { showSplashAd(activity, this@StartUpADView) { onFinished(false) } }
    }
}
