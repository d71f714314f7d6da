package unnamed

import android.os.Bundle
import com.calvomex.lorlalia.model.BRFuelRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 处理里程数异常确认：在 IO 线程取出记录的当前版本，带上里程异常信息打开油耗记录编辑。
 *
 * (The kinds 0 and 1 this class also carried, loading a car cost into a result holder, had no
 * caller and are kept out: they call CarCostLoader.loadCarCost(LorlaliaReportViewModel, ...) and
 * a Boolean `Holder`, classes that exist nowhere in the tree or in a library.)
 */
class MileageWarningJob(
    private val activity: BaseActivity?,
    private val record: BRFuelRecord?,
    private val message: String?,
    private val mode: Int?,
    private val stationInfo: String?,
    private val fuelInfo: String?,
) {

    /** Runs [run] in [scope], started atomically (for Java callers). */
    fun launchIn(scope: CoroutineScope): Job = scope.launch(start = CoroutineStart.ATOMIC) { run() }

    suspend fun run() {
        // The editor gets the record as it is stored now.
        val fuelRecord = withContext(Dispatchers.IO) {
            record?.let { CarRepository.getFuelDao().box().get(it.box_id) ?: it }
        } ?: return
        val bundle = Bundle().apply {
            putString("mileageWarningDesc", message.orEmpty())
            // A null mode is passed as -1.
            putInt("mileageWarningSuggestion", mode ?: -1)
            putString("mileageWarningSource", stationInfo)
            putString("mileageWarningKind", fuelInfo)
        }
        FuelRecordActions.startFuelRecordEditor(
            activity,
            fuelRecord,
            bundle,
            null,
            8
        )
    }
}
