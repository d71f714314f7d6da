package unnamed

import com.calvomex.lorlalia.model.BRCalGroup
import com.calvomex.lorlalia.model.BRCarInfo
import com.calvomex.lorlalia.model.BRFuelRecord
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 油耗统计数据 (petrol cars). fuelStatsCoroutine fills the fields from the car's records.
 */
open class FuelStatsHolder : FuelStatsSource {
    override var success: Boolean? = null

    /** true once a run went through to the end, so the computed record fields may be saved */
    var finished: Boolean? = null
    override var msg: String? = null
    override var errorCode: String? = null

    override var recordCount = 0
    override var currentOdometer = 0
    override var totalDistance = 0

    /** kilometres per day between the first and the last record */
    var dailyDistance = 0

    override var averageConsumption: Float = 0f
    override var latestConsumption: Float = 0f
    var maxConsumption: Float = 0f
    var minConsumption: Float = 0f

    /** amount paid over all records, and the litres filled */
    var totalPay: Float = 0f
    var totalFuel: Float = 0f

    /** discounts (YUAN - SF_YUAN) of this year and of all records */
    var yearDiscount: Float = 0f
    var totalDiscount: Float = 0f
    val currentYear = lazy { Calendar.getInstance().get(Calendar.YEAR) }

    override var latestRecord: BRFuelRecord? = null
    override var latestNextRecord: BRFuelRecord? = null
    override var noticeStartRecord: BRFuelRecord? = null
    override var noticeEndRecord: BRFuelRecord? = null
    var extraRecord: BRFuelRecord? = null

    override var startTime = 0L
    override var endTime = 0L

    override val calGroup = BRCalGroup()

    var tankCapacity: Float = 0f  //油箱容量
    var electricCapacity = 0f //电池容量

    override fun disableSave() {
        success = false
    }

    /** 刷新数据: reloads the capacities of the current car; the record fields are reset by each run */
    suspend fun refresh() {
        // 加载电池容量与油箱容量
        val (eCapacity, tank) = fetchTankCapacities()
        tankCapacity = tank
        electricCapacity = eCapacity
    }

    private suspend fun fetchTankCapacities(): Pair<Float, Float> {
        // The model data of the current car; without it both capacities fall back to 0.
        val info = CurrentCarRepository.instance.loadCarsSuspend() as? BRCarInfo
        return Pair(info?.eCapacity ?: 0f, info?.TANK ?: 0f)
    }

    /**
     * 在IO线程中处理记录
     */
    suspend fun processRecords(records: List<BRFuelRecord>) {
        // The caller suspends until processing on the IO dispatcher has finished.
        withContext(Dispatchers.IO) {
            fuelStatsCoroutine(this@FuelStatsHolder, records)
        }
    }
}
