/*
 * Fills the activity's ad containers one after another, suspending on each load before starting
 * the next and stopping once the page leaves the front.
 */
package unnamed

import android.view.View
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.CsptPkActivity
import kotlinx.coroutines.CoroutineScope

/**
 * 依次为 CsptPkActivity 的每个容器加载广告，加载到后放入容器并显示。
 */
class PkAdLoaderLambda(private val pkActivity: CsptPkActivity) {
    suspend fun invoke(scope: CoroutineScope) {
        val adIds = arrayOf("AD_SLOT_ID_1", "AD_SLOT_ID_2", "AD_SLOT_ID_3", "AD_SLOT_ID_4")
        val containers = pkActivity.teamLazy.value
        for (i in containers.indices) {
            val container = containers[i]
            // Container i uses slot id i, and a null view leaves that container as it was.
            val view = FeedAdObserver(pkActivity, adIds[i]).loadAd() as View?
            // 页面已不在前台时停止加载
            if (!pkActivity.isFront()) break
            view?.let {
                container.removeAllViews()
                container.addView(it)
                container.visibility = View.VISIBLE
            }
        }
    }
}
