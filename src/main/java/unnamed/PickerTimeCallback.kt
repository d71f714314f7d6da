/*
 * Checks a time chosen in a DateRangePickerDialog picker: kind 0 sets the range end and any other
 * kind sets the start, showing a tip and changing nothing when the choice would put the end before
 * the start.
 */
package unnamed

import com.mx.peldetra.MXDialog

class PickerTimeCallback(
    private val owner: DateRangePickerDialog,
    private val kind: Byte,
) : (Long) -> Unit {

    override fun invoke(time: Long) {
        val owner = owner
        when (kind.toInt()) {
            0 -> {
                // An end equal to the start is accepted.
                if (time < owner.customRange.start) {
                    MXDialog.tip(owner.context, "选择的结束时间不能小于开始时间！")
                } else {
                    owner.customRange.end = time
                    owner.binding.endTxv.text = ViewUtils.formatTime(time, owner.dateFormat)
                }
            }
            else -> {
                if (time > owner.customRange.endTime()) {
                    MXDialog.tip(
                        owner.context,
                        "选择的开始时间不能大于结束时间！",
                    )
                } else {
                    owner.customRange.start = time
                    owner.binding.startTxv.text = ViewUtils.formatTime(time, owner.dateFormat)
                }
            }
        }
    }
}
