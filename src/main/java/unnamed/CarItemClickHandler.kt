package unnamed

import com.calvomex.lorlalia.app.car.car_list.CarListActivity
import com.calvomex.lorlalia.model.BRCar
import kotlinx.coroutines.launch

/**
 * Taps in the car list: kind 0 makes the tapped car the current one and reloads the list; any
 * other kind (long press, edit image) opens the car editor.
 */
class CarItemClickHandler(
    private val activity: CarListActivity,
    private val kind: Int,
) : (BRCar) -> Unit {
    override fun invoke(car: BRCar) {
        if (kind == 0) {
            if (car.CAR_SELECTED == 1) return
            activity.scope.launch {
                activity.showProgress("正在切换车辆...")
                CurrentCarRepository.instance.selectCar(car)
                activity.dismissProgress()
                activity.changed = true
                CoroutineDispatchTask(activity, 6).invoke(this)
            }
        } else {
            CurrentCarRepository.openAddCar(activity, car) { activity.changed = true }
        }
    }
}
