package unnamed

import android.app.Activity
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener
import me.jessyan.autosize.utils.ScreenUtils

/**
 * Before a page is adapted, gives AutoSize the screen size of that moment (it changes with
 * rotation and split screen). designWidthDp 0 keeps the configured design width.
 */
class ScreenAdaptCallback(private val designWidthDp: Int, private val log: Boolean) : onAdaptListener {
    override fun onAdaptBefore(target: Any, activity: Activity) {
        val size = ScreenUtils.getScreenSize(activity)
        AutoSizeConfig.getInstance().setScreenWidth(size[0])
        AutoSizeConfig.getInstance().setScreenHeight(size[1])
        if (log) android.util.Log.d("ScreenAdapt", "before ${target.javaClass.simpleName}: ${size[0]}x${size[1]}")
    }

    override fun onAdaptAfter(target: Any, activity: Activity) {
        if (log) android.util.Log.d("ScreenAdapt", "after ${target.javaClass.simpleName}")
    }
}
