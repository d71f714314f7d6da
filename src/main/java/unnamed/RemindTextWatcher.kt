/*
 * Rebuilds one loop tip of the reminder editor each time a watched field changes. Only
 * `afterTextChanged` does any work.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.calvomex.lorlalia.app.remind.remind_add_edit.RemindAddActivity

/**
 * Keeps the reminder editor's loop tips current: 0 the date loop (days between reminders), 1 the
 * mileage loop (start mileage and interval).
 */
class RemindTextWatcher(
    private val activity: RemindAddActivity,
    private val kind: Int,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (kind == 0) {
            // Kind 0 passes the current loop start time through the same callback the start-time
            // picker uses, so the date loop tip is worked out again.
            RemindAddCallback(activity, 1).invoke(activity.loopStartTime)
            return
        }
        val binding = activity.binding
        // A blank or non-numeric field counts as 0.
        val start = binding.lcxhStartTxv.text.toString().trim().toIntOrNull() ?: 0
        val diff = binding.lcxhTxv.text.toString().trim().toIntOrNull() ?: 0
        // Start 10000 with interval 5000 gives a tip at 15000 km. An interval of 0 or less gives
        // an empty tip, which is then hidden.
        val tip = if (diff > 0) "*将在 ${start + diff} 公里提醒一次" else ""
        binding.lclooptip.text = tip
        binding.lclooptip.visibility = if (tip.isEmpty()) View.GONE else View.VISIBLE
    }
}
