/*
 * Opens the reminder list at most once for the urgent reminder, under the presenter's mutex, then
 * marks that reminder as notified. Setting launched before the 1.5 s delay makes later callers
 * return early even while this one is waiting.
 */
package unnamed

import android.content.Intent
import com.calvomex.lorlalia.app.remind.remind_list.RemindListActivity
import com.calvomex.lorlalia.base.MyApp
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

internal class RemindLaunchLambda(
    private val presenter: CarInfoViewModel,
) {
    suspend operator fun invoke() {
        presenter.mutex.withLock {
            if (presenter.launched) {
                return
            }
            val activity = MyApp.appRef?.get() ?: return

            if (activity !is BaseActivity) return
            val config = ReminderEstimates.urgentReminder ?: return
            val car = config.car
            val remind = config.reminder ?: return
            //打开需要打开的车
            if (car.CAR_SELECTED != 1) {
                CurrentCarRepository.selectCar(car)
            }
            presenter.launched = true
            // The lock is held during the delay, so concurrent calls wait and then see launched
            // set to true.
            delay(1500)
            Intent(activity, RemindListActivity::class.java).apply {
                activity.startActivity(this)
                remind.HAS_NOTIFY = 1
                DataRepositories.getReminderDao().update(remind)
            }
        }

    }
}
