package unnamed

import java.util.Calendar

/**
 * The end-time counterpart of DateBoundaryFormatter: mode 0 moves the picked time to the last
 * second of its day, any other mode to the last second of its month, then reports it.
 */
class PickerEndCallback(private val callback: PickerTimeCallback, private val mode: Byte) : (Long) -> Unit {
    override fun invoke(time: Long) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        if (mode.toInt() != 0) {
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        }
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 0)
        callback.invoke(calendar.timeInMillis)
    }
}
