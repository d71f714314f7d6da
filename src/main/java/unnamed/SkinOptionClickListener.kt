package unnamed

import android.view.View
import com.calvomex.lorlalia.app.user.app_skin.SkinSelectActivity

/** The rows of the skin screen: 0 back, 1 day, 2 night, 3 follow the system, 4 VIP green. */
class SkinOptionClickListener(private val activity: SkinSelectActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            1 -> activity.applySkinMode(SkinMode.Day)
            2 -> activity.applySkinMode(SkinMode.Night)
            3 -> activity.applySkinMode(SkinMode.FollowSystem)
            else -> activity.applySkinMode(SkinMode.VIPGreen)
        }
    }
}
