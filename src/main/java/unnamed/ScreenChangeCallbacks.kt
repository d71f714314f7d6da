/*
 * On each configuration change, works out `ScreenUtil`'s sizes again from the application's
 * display metrics, as `ScreenUtil.setup` does from an activity. It also passes the raw width and
 * height to AutoSize.
 */
package unnamed

import android.content.ComponentCallbacks
import android.content.res.Configuration
import me.jessyan.autosize.AutoSizeConfig

/** Keeps ScreenUtil and AutoSize's screen size up to date when the configuration changes. */
class ScreenChangeCallbacks : ComponentCallbacks {
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Nothing happens until `ScreenUtil.app` has been set.
        val app = ScreenUtil.app ?: return
        val dm = app.resources.displayMetrics
        // A zero or negative density falls back to 1, so the dp division stays defined.
        val density = if (dm.density <= 0f) 1f else dm.density
        ScreenUtil.widthPx = dm.widthPixels
        // The height keeps the longer side, so 2400x1080 in landscape stores 2400 for both width
        // and height.
        ScreenUtil.heightPx = maxOf(dm.widthPixels, dm.heightPixels)
        ScreenUtil.widthDp = Math.round(dm.widthPixels / density)
        ScreenUtil.heightDp = Math.round(ScreenUtil.heightPx / density)
        AutoSizeConfig.getInstance().setScreenWidth(dm.widthPixels)
        AutoSizeConfig.getInstance().setScreenHeight(dm.heightPixels)
    }

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() {}
}
