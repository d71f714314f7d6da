package unnamed

import android.content.Intent
import com.calvomex.lorlalia.app.user.app_skin.SkinSelectActivity
import com.calvomex.lorlalia.app.vip.VipActivity

/** The VIP prompt's button on the skin screen (kind 1): opens the VIP page. */
class SkinSelectHelper(private val activity: SkinSelectActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) activity.startActivity(Intent(activity, VipActivity::class.java))
    }
}
