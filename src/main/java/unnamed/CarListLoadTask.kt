package unnamed

import com.calvomex.lorlalia.app.car.car_list.CarListActivity
import com.calvomex.lorlalia.model.BRCar
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the stored cars for the car list (CoroutineDispatchTask kind 6 runs it on IO), ordered by
 * their sort position, with the selected flag set on the current car.
 */
class CarListLoadTask(
    private val activity: CarListActivity,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> List<BRCar> {
    override suspend fun invoke(scope: CoroutineScope): List<BRCar> = CurrentCarRepository.instance.loadAllCars()
}
