/*
 * Handles a click on the car list screen. Mode 0 goes back. Any other mode opens the add-car
 * screen if the stored no-ad time is still in the future or fewer than two cars are listed.
 * Otherwise it shows a tip dialog whose text and button depend on whether a positive no-ad time
 * was ever stored.
 */
package unnamed

import android.view.View
import com.calvomex.lorlalia.app.car.car_add_edit.AddCarActivity
import com.calvomex.lorlalia.app.car.car_list.CarListActivity
import com.calvomex.lorlalia.app.vip.VipActivity
import com.mx.peldetra.tip.MXTipDialog
import com.mx.dalraria.MXStarter

class CarListAddClickListener(
    private val activity: CarListActivity,
    private val mode: Byte,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode.toInt()) {
            0 -> activity.handleBackPressed()
            else -> {
                val keyNoAdTime = PrefsStore.readKeyValue("NO_AD_DATE_KEY", "0")?.toLongOrNull() ?: 0L
                // Example: with two cars listed and a stored time that has passed, neither test
                // holds, so the dialog is shown.
                if (keyNoAdTime > System.currentTimeMillis() || activity.carAdapter.list.size < 2) {
                    MXStarter.start(activity, AddCarActivity::class.java) { _, _ -> activity.changed = true }
                    return
                }
                val keyNoAdTime2 = PrefsStore.readKeyValue("NO_AD_DATE_KEY", "")?.toLongOrNull() ?: 0L
                val isMember = keyNoAdTime2 > 0L
                val dialog = MXTipDialog(activity)
                dialog.setMessage(
                    if (isMember) {
                        "您的会员已过期，目前只能最多同时设置两辆车"
                    } else {
                        "您还不是会员，目前只能最多同时设置两辆车"
                    }
                )
                dialog.setActionBtn(
                    if (isMember) "会员续费" else "免费获得VIP",
                    onclick = { activity.startActivity(android.content.Intent(activity, VipActivity::class.java)) }
                )
                dialog.show()
            }
        }
    }
}
