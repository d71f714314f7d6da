package unnamed

import android.view.View
import com.calvomex.lorlalia.app.remind.remind_add_edit.RemindAddActivity
import com.mx.peldetra.MXDialog

/**
 * The controls of the reminder editor: 0 mileage mode, 11 date mode, 1 and 6 the loop switch (6 is
 * its row), 2 back, 3 the mode row (switches date and mileage), 4 the icon, 5 the reminder date,
 * 8 the loop start time, 7, 9 and 10 explain the fields.
 */
class RemindAddClickListener(
    private val activity: RemindAddActivity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val binding = activity.binding
        when (kind) {
            0, 1, 11 -> activity.updateTitle()
            2 -> activity.finish()
            3 -> {
                if (binding.rqModTxv.isChecked) binding.lcModTxv.performClick() else binding.rqModTxv.performClick()
            }
            4 -> NotifyTypeDialog(activity, activity.iconResIds.getOrElse(activity.iconIndex) { activity.iconResIds[0] }) { position, iconRes, name ->
                activity.iconIndex = position as Int
                binding.iconImg.setImageResource(iconRes as Int)
                // The type's name fills the item field only while it is empty.
                if (binding.xmTxv.text.toString().isBlank()) binding.xmTxv.setText(name as String)
            }.show()
            5 -> TimePickerDialog(activity, activity.notifyDate.takeIf { it > 0 }, true) {
                RemindAddCallback(activity, 0).invoke(it)
            }.show()
            6 -> {
                binding.roundCb.isChecked = !binding.roundCb.isChecked
                activity.updateTitle()
            }
            8 -> TimePickerDialog(activity, activity.loopStartTime, true) {
                RemindAddCallback(activity, 1).invoke(it)
            }.show()
            7 -> MXDialog.tip(activity, "到了设定的日期，会通知您。", "日期提醒")
            9 -> MXDialog.tip(activity, "根据您的加油记录推算每天行驶的里程，预计到达设定的里程时通知您。", "里程提醒")
            else -> MXDialog.tip(activity, "填写需要提醒时的总里程（仪表盘读数）。", "提醒里程")
        }
    }
}
