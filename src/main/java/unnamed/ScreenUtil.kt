package unnamed

import android.app.Activity
import android.app.Application

/**
 * The screen size, set in MyApp.onCreate and refreshed from an activity by setup. The splash ad
 * area is the screen above the splash footer, which takes one fifth of the height.
 */
object ScreenUtil {
    @JvmField
    var app: Application? = null

    @JvmField
    var widthDp = 0

    @JvmField
    var heightDp = 0

    @JvmField
    var widthPx = 0

    @JvmField
    var heightPx = 0

    val screenWidthDp: Int get() = widthDp

    /** Splash ad area in dp and in px. */
    val expressWidth: Float get() = widthDp.toFloat()
    val expressHeight: Float get() = heightDp * 4 / 5f
    val imageWidth: Int get() = widthPx
    val imageHeight: Int get() = heightPx * 4 / 5

    @JvmStatic
    fun setup(activity: Activity) {
        val dm = activity.resources.displayMetrics
        val density = if (dm.density <= 0f) 1f else dm.density
        widthPx = dm.widthPixels
        heightPx = maxOf(dm.widthPixels, dm.heightPixels)
        widthDp = Math.round(widthPx / density)
        heightDp = Math.round(heightPx / density)
    }

    @JvmStatic
    fun getScreenHeight(): Int = heightPx

    /** The screen width in px (0 before MyApp set it). */
    @JvmStatic
    fun screenWidth(): Int = widthPx
}

/** The same screen sizes under the name some callers use. */
typealias ScreenUtils = ScreenUtil
