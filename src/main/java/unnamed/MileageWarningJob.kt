package unnamed

import android.os.Bundle
import com.calvomex.lorlalia.model.BRFuelRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 处理里程数异常确认。
 *
 * 类型 0、1 在主线程加载数据后写回 [result] 并标记 [confirmed]；其余类型在 IO 线程处理记录后，
 * 带上里程异常信息打开油耗记录编辑。
 */
class MileageWarningJob private constructor(
    private val kind: Byte,
    private val activity: BaseActivity?,
    private val result: ObjectHolder?,
    private val confirmed: Holder?,
    private val report: LorlaliaReportViewModel?,
    private val record: BRFuelRecord?,
    private val mode: Int?,
    private val message: String?,
    private val stationInfo: String?,
    private val fuelInfo: String?,
) {

    /**
     * Builds a kind-2 job that opens the fuel record editor.
     */
    constructor(
        activity: BaseActivity?,
        record: BRFuelRecord?,
        message: String?,
        mode: Int?,
        stationInfo: String?,
        fuelInfo: String?,
    ) : this(2, activity, null, null, null, record, mode, message, stationInfo, fuelInfo)

    /**
     * Meant for kinds 0 and 1; result and confirmed are required for those branches.
     */
    constructor(
        result: ObjectHolder,
        report: LorlaliaReportViewModel?,
        message: String?,
        stationInfo: String?,
        confirmed: Holder,
        kind: Byte,
    ) : this(kind, null, result, confirmed, report, null, null, message, stationInfo, null)

    suspend fun run() {
        when (kind.toInt()) {
            0, 1 -> {
                // Only the loader runs on Main; the assignments below run in the caller's context.
                val carCost = withContext(Dispatchers.Main) {
                    CarCostLoader.loadCarCost(
                        report,
                        message,
                        stationInfo
                    )
                }
                // result is written before confirmed, so anything reacting to confirmed finds the
                // value already set.
                result!!.value = carCost
                confirmed!!.value = true
            }
            else -> {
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
    }
}
