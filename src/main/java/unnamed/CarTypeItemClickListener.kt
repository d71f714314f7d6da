/*
 * Handles one tap per call, choosing the step by the kind fixed at construction, and keeps the
 * chosen brand and series on the activity so that a later model tap can build its result from
 * them.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.calvomex.lorlalia.app.car.car_type_select.CarTypeSelectActivity
import com.calvomex.lorlalia.model.BRCarCX
import com.calvomex.lorlalia.model.BRCarPP
import com.calvomex.lorlalia.model.BRCarType
import kotlinx.coroutines.launch

/**
 * Taps on the car type screen: 0 a brand (its series load), 1 a series (its models load), 2 a
 * model, which closes the screen with the brand, series and model ids and the full name.
 */
class CarTypeItemClickListener(
    private val activity: CarTypeSelectActivity,
    private val kind: Int,
) : (Int, Any) -> Unit {
    override fun invoke(position: Int, item: Any) {
        when (kind) {
            0 -> {
                val brand = item as BRCarPP
                activity.selectBrand = brand
                activity.brandAdapter.setSelectedPosition(position)
                // The earlier series job is cancelled first, so only the load for the latest brand
                // tapped is kept running.
                activity.seriesJob?.cancel()
                activity.seriesJob = activity.scope.launch { activity.loadSeries(brand) }
            }
            1 -> {
                val series = item as BRCarCX
                activity.selectedSeries = series
                activity.seriesAdapter.setSelectedPosition(position)
                activity.scope.launch { activity.loadModels(series) }
            }
            else -> {
                val model = item as BRCarType
                // Missing brand or series names are dropped, so with brand A, no series and model
                // X the name is "A X".
                val name = listOfNotNull(activity.selectBrand?.NAME, activity.selectedSeries?.NAME, model.NAME).joinToString(" ")
                // The brand and series ids fall back to the model's own PP_ID and CX_ID when none
                // was tapped.
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent()
                        .putExtra("PPID", activity.selectBrand?.ID ?: model.PP_ID)
                        .putExtra("CXID", activity.selectedSeries?.ID ?: model.CX_ID)
                        .putExtra("TYPEID", model.ID)
                        .putExtra("TYPE_NAME", name)
                )
                activity.finish()
            }
        }
    }
}
