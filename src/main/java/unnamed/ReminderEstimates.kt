package unnamed

import androidx.lifecycle.MutableLiveData
import com.calvomex.lorlalia.model.BRRemind

/**
 * The reminder estimates of the last check (CarDataSyncJob task 1): for the selected car, and the
 * car whose reminder falls due soonest (within 7 days). Each holds the car's km per day, newest
 * odometer and record time.
 */
object ReminderEstimates {
    @JvmStatic
    var urgentReminder: RemindConfig? = null

    @JvmStatic
    var selectedReminder: RemindConfig? = null

    /** Posted after the estimates are recomputed. */
    @JvmField
    val changeNotifier = MutableLiveData<Any?>()

    /** Days until remind falls due for the selected car (negative once overdue). */
    @JvmStatic
    fun daysUntil(remind: BRRemind): Float {
        val estimate = selectedReminder
        return AppUtils2.daysUntilReminder(remind, estimate?.threshold ?: 0f, estimate?.timestamp ?: 0L, estimate?.sequence ?: 0)
    }
}
