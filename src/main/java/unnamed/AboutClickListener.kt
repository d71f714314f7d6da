/*
 * Handles one about-page button per instance, chosen by the kind fixed at construction; the share
 * path shows a progress message, then runs the share in the activity's own coroutine scope.
 */
package unnamed

import android.view.View
import com.calvomex.lorlalia.app.user.AboutActivity
import kotlinx.coroutines.launch

/** Buttons of the about page: kind 0 closes it, any other kind shares the app on WeChat. */
class AboutClickListener(private val activity: AboutActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            else -> {
                // The progress text appears before the coroutine starts, so it is visible while
                // the share is being prepared.
                activity.showProgress("正在分享...")
                activity.scope.launch {
                    // The share title is the app's installed label, read from the package manager
                    // at tap time.
                    WeChatShareLambda(
                        null,
                        activity,
                        activity.applicationInfo.loadLabel(activity.packageManager).toString(),
                        "“蓝鲸车记”是一款汽车油耗计算软件，能帮助您“记油耗”。",
                        "https://www.fuel-tracker.example/page_app.php",
                        ShareTarget.ToFnd,
                        null
                    ).share()
                }
            }
        }
    }
}
