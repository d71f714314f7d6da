package unnamed

import com.calvomex.lorlalia.app.car.car_type_select.CarTypeSelectActivity
import kotlinx.coroutines.CoroutineScope

/** Start of the car type screen (kind 7): loads the brands of its car type. */
class ActivityInitBlock(
    private val activity: CarTypeSelectActivity,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ActivityLaunchBlock().loadCarBrands(activity)
    }
}
