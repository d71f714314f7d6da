package unnamed

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * Shows the splash ad in [container]; [onFinished] runs when it ends or when no ad can be shown
 * (the ad SDK has not started — with the stand-in SDK it never does), so the app goes on.
 */
suspend fun showSplashAd(activity: FragmentActivity, container: ViewGroup, onFinished: () -> Unit) {
    if (!TTAdSdk.isSdkReady() || activity.isFinishing || activity.isDestroyed) {
        container.removeAllViews()
        onFinished()
        return
    }
    // A ready SDK would load its splash view into the container here; none is linked in.
    onFinished()
}
