package unnamed

import android.view.View
import com.calvomex.lorlalia.model.BRRemind

/**
 * "我知道了" on a looping reminder that is due today (kind 0) or overdue (kind 1): the reminder is
 * confirmed now, so its next round starts, and the header row is redrawn.
 */
class RemindClickListener(
    private val adapt: RemindFirstItemAdapt,
    private val remind: BRRemind,
    private val days: Int,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        remind.CONFIRM_DATE = System.currentTimeMillis()
        remind.HAS_NOTIFY = 0
        CarRepository.getReminderDao().update(remind)
        CloudBackupManager.requestSync(false)
        adapt.notifyDataSetChanged()
    }
}
