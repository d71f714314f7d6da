package unnamed

import com.calvomex.lorlalia.app.car.car_type_select.CarTypeSelectActivity

/**
 * The series panel's listener on the car type screen (kind 3): the panel moves the model panel of
 * its source screen along with itself.
 */
class ActivityCallback(
    private val activity: CarTypeSelectActivity,
    private val kind: Int,
) : GenericAdapterHolder {
    override val source: Any
        get() = activity
}
