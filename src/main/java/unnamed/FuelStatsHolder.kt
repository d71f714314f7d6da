package unnamed

import com.calvomex.lorlalia.model.BRCalGroup
import com.calvomex.lorlalia.model.BRFuelRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 油耗统计数据
 */
class FuelStatsHolder : FuelStatsSource {
    /**
     * Reset to null by refresh and left for record processing to fill in.
     */
    override var valid: Boolean? = null
    var reserved: Boolean? = null
    override var msg: String? = null

    override var fuelCount = 0
    override var recordCount = 0
    override var tripCount = 0
    var totalDistance = 0f
    override var totalFuel: Float = 0f

    override var avgConsumption: Float = 0f
    var averageSpeed: Float = 0f

    override var lastFuelTime = 0L
    override var startTime = 0L

    override var firstRecord: BRFuelRecord? = null
    override var lastRecord: BRFuelRecord? = null
    var previousRecord: BRFuelRecord? = null
    override var latestRecord: BRFuelRecord? = null

    override val calGroup = BRCalGroup()

    var tankCapacity: Float = 0f  //油箱容量
    var electricCapacity = 0f //电池容量

    var minFuel: Float = 0f

    var maxFuel: Float = 0f

    var minDistance: Float = 0f

    var maxDistance: Float = 0f

    var isLoading: Boolean = false

    var hasData: Boolean = false


    /** 刷新数据 */
    suspend fun refresh() {
        valid = null
        reserved = null
        msg = null

        fuelCount = 0
        recordCount = 0
        tripCount = 0
        totalDistance = 0f
        totalFuel = 0f
        firstRecord = null
        lastRecord = null

        avgConsumption = 0f
        averageSpeed = 0f
        lastFuelTime = 0L
        startTime = 0L

        previousRecord = null
        latestRecord = null

        //清空统计数据
        calGroup.reset()

        minFuel = 0f
        maxFuel = 0f
        minDistance = 0f
        maxDistance = 0f

        isLoading = false
        hasData = false

        // 加载电池容量与油箱容量
        val (eCapacity, Tank) = fetchTankCapacities()
        tankCapacity = Tank
        electricCapacity = eCapacity
    }


    private suspend fun fetchTankCapacities(): Pair<Float, Float> {
        val car = CarRepository.getCur()
        // With no current car, both capacities fall back to 0.
        val eCapacity = car?.eCapacity ?: 0F  // 电池容量
        val tank = car?.TANK ?: 0F // 油箱容量
        return Pair(eCapacity, tank)
    }


    /**
     * 在IO线程中处理记录
     */
    suspend fun processRecords(records: List<BRFuelRecord>) {
        // The caller suspends until processing on the IO dispatcher has finished.
        withContext(Dispatchers.IO) {
            FuelStatsCoroutine(this@FuelStatsHolder, records).invoke(this)
        }
    }


}
