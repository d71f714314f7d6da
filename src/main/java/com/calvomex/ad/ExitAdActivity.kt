/*
 * Shows a full-screen ad passed in through the static pendingAd slot before this screen starts.
 * onCreate binds the ad to this screen and its lifecycle, and the ad's release closes the screen
 * with no transition.
 */
package com.calvomex.ad

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import unnamed.FullScreenAdHelper

//全屏广告专用Activity
class ExitAdActivity : FragmentActivity() {
    companion object {
        @JvmField
        var pendingAd: FullScreenAdHelper? = null
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ad = pendingAd
        // Cleared at once, so a later launch cannot pick up the same ad again.
        pendingAd = null
        if (ad == null || savedInstanceState != null) {//防御：重建或无广告时直接退出
            finish()
            return
        }
        ad.activity = this
        ad.onRelease = { finish() }
        ad.paused = true//初始标记不可见
        lifecycle.addObserver(ad)
    }
}
