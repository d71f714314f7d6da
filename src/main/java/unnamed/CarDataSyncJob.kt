/*
 * Runs one background coroutine job chosen by the byte `taskId`. Some branches hand a suspend
 * block to `Dispatchers.IO` and return its result; the others call a manager and return `Unit`.
 * Task 1 builds a reminder estimate for every car from its fuel records and reminders. It then
 * stores the most urgent estimate under seven days, and the selected car's estimate, in
 * `ReminderEstimates`, and posts a change signal.
 */
package unnamed

import android.text.TextUtils
import com.calvomex.lorlalia.model.BRRemind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 按 taskId 分派的一次性后台协程任务。
 */
class CarDataSyncJob : suspend (CoroutineScope) -> Any? {

    /**
     * Fixed at construction; each `invoke` runs only the branch it selects.
     */
    val taskId:Byte
    constructor(taskId: Byte) {
        this.taskId=taskId
    }

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when(taskId.toInt()){
            0->{
                val carId2 = CurrentCarRepository.instance.current().CAR_MODEL_ID
                // Returns whatever the lookup block yields for the current car's model id.
                return withContext(Dispatchers.IO, CarInfoLookup(carId2, null, 1.toByte()) as suspend CoroutineScope.() -> Any?)
            }
            1->{
                var best: RemindConfig? = null
                var selected: RemindConfig? = null
                var minDays: Float? = null
                for (car in CurrentCarRepository.instance.listCars()) {
                    val rd = RemindConfig(car)
                    // The code treats `first()` as the newest record and `last()` as the earliest
                    // one.
                    val records = CarRepository.fuelDao.findByCarId(10, car.CAR_UUID)
                    // With fewer than two records there is no span to measure, so the rate,
                    // odometer and date are zeroed and an explanatory label is set.
                    if (records.size < 2) {
                        rd.threshold = 0f
                        rd.sequence = 0
                        rd.timestamp = 0L
                        rd.label = "油耗记录太少，暂无法推测"
                    } else {
                        val newest = records.first()
                        val earliest = records.last()
                        rd.sequence = newest.ODOMETER
                        rd.timestamp = newest.DATE
                        val deltaKm = java.lang.Math.abs(newest.ODOMETER - earliest.ODOMETER)
                        // Milliseconds become days. For example, 1500 km over 30 days gives a
                        // `threshold` of 50 km per day; a zero-day span gives 0.
                        val deltaDays = java.lang.Math.abs((newest.DATE - earliest.DATE) / 86_400_000f)
                        rd.threshold = if (deltaDays > 0) (deltaKm / deltaDays) else 0f
                        var earliestReminder: BRRemind? = null
                        var earliestDays = 0f

                        for (rem in CarRepository.reminderDao.findByCarId(car.CAR_UUID)) {
                            // Without a positive daily rate, reminders with `NOTIFY_TYPE` 1 are
                            // skipped.
                            if (rd.threshold.let { it <= 0 } && rem.NOTIFY_TYPE ==1) continue
                            val days = AppUtils2.daysUntilReminder(rem, rd.threshold, rd.timestamp, rd.sequence)
                            // Keeps the smallest day count. A non-positive stored value is always
                            // replaced by the next reminder's result.
                            if (earliestDays <= 0 || days < earliestDays) {
                                earliestDays = days
                                earliestReminder = rem
                            }
                        }
                        if (earliestReminder != null) {
                            rd.progress = earliestDays
                            rd.reminder = earliestReminder
                        }
                    }
                    val days = rd.progress
                    // Only estimates under 7 days compete. The smallest wins, and on ties the
                    // earlier car stays.
                    if (days != null && days < 7 && (minDays == null || days < minDays)) {
                        minDays = days
                        best = rd
                    }
                    // If several cars are flagged, the last one listed wins.
                    if (car.CAR_SELECTED == 1) selected = rd
                }
                ReminderEstimates.urgentReminder = best
                ReminderEstimates.selectedReminder = selected
                // A fresh object is posted each time, so observers are notified even though the
                // value carries no data.
                ReminderEstimates.changeNotifier.postValue(Any())
            }
            2->{
                FuelStatsDelegate.instance.runSuspended()
            }
            3, 7->{
                // Task 3 passes true and task 7 passes false.
                CloudBackupManager.upload(taskId.toInt() == 3)
            }
            4->{
                withContext(Dispatchers.IO, UnregisterRequest(null, 5) as suspend CoroutineScope.() -> Any?)
            }
            5->{
                NetworkSyncManager.update()
            }
            6->{
                DispatchYield.update()
            }
            8->{
                val t=KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null)
                // An empty stored token is passed on as null.
                val tok = if (TextUtils.isEmpty(t)) null else t
                return withContext(Dispatchers.IO, RequestCoroutine(tok, null) as suspend CoroutineScope.() -> Any?)
            }
            else->{
                return withContext(Dispatchers.IO, UnregisterRequest(null, 12) as suspend CoroutineScope.() -> Any?)
            }
        }
        // Every branch that does not return earlier yields `Unit`.
        return Unit
    }
}
