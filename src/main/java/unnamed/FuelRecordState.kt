/*
 * Holds the results of a consumption calculation as mutable fields, and the interface overrides
 * expose them to readers of the statistics. calculate hands this object and a record list to
 * ElectricConsumptionJob on the IO dispatcher, so the job fills these fields in. refreshCapacity
 * puts every field back to its initial value and then reads the current car's battery capacity.
 * Calling it between calculations therefore carries no results over from an earlier run.
 */
package unnamed

import com.calvomex.lorlalia.model.BRCarInfo

import com.calvomex.lorlalia.model.BRCalGroup
import com.calvomex.lorlalia.model.BRFuelRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class FuelRecordState: FuelStatsSource {

    /**
     * Starts as null, refreshCapacity sets it back to null, and disableSave sets it to false.
     */
    override var success: Boolean? = null

    var saved: Boolean? = null

    override var recordCount: Int = 0

    override var averageConsumption: Float = 0f

    var totalCost: Float = 0f

    override var msg: String? = null

    /** 计算组 */
    override val calGroup: BRCalGroup = BRCalGroup()

    override var currentOdometer: Int = 0

    override var totalDistance: Int = 0

    var ratio: Float = 0f

    override var startTime: Long = 0L

    override var endTime: Long = 0L

    override var latestConsumption: Float = 0f

    /** 记录A */
    override var latestRecord: BRFuelRecord? = null

    /** 记录B */
    override var latestNextRecord: BRFuelRecord? = null

    var step: Int = 0

    /** 记录C */
    override var noticeStartRecord: BRFuelRecord? = null

    /** 记录D */
    override var noticeEndRecord: BRFuelRecord? = null

    /** 错误代码 */
    override var errorCode: String? = null

    /** 电池容量 */
    var capacity: Float = 0f

    var energy: Float = 0f

    var cost: Float = 0f

    var distance: Float = 0f

    var minConsumption: Float = 0f

    var maxConsumption: Float = 0f

    /** 禁用 */
    override fun disableSave() {
        // Saving is blocked by setting success to false, which is not the same as its unset null
        // state.
        success = false
    }

    suspend fun calculate(records: List<BRFuelRecord>) {
        // Suspends the caller until the job has finished on an IO thread; the job gets this state
        // object plus the new coroutine scope.
        withContext(Dispatchers.IO) {
            ElectricConsumptionJob(this@FuelRecordState, records).invoke(this)
        }
    }

    /** 重置状态并读取电池容量 */
    suspend fun refreshCapacity() {
        success = null
        saved = null
        msg = null
        recordCount = 0
        averageConsumption = 0f
        latestConsumption = 0f
        latestRecord = null
        latestNextRecord = null
        currentOdometer = 0
        totalDistance = 0
        ratio = 0f
        totalCost = 0f
        step = 0
        noticeStartRecord = null
        noticeEndRecord = null
        errorCode = null
        startTime = 0
        endTime = 0
        // calGroup is a val, so it is cleared in place rather than replaced, and any reference
        // held elsewhere stays valid.
        calGroup.reset()
        distance = 0f
        minConsumption = 0f
        maxConsumption = 0f
        energy = 0f
        cost = 0f
        // Capacity is read last, after the reset, so it is the only field that is not zero or null
        // when the method returns.
        capacity = fetchECapacity(this)
    }

    companion object {
        /** 获取车辆信息 */
        suspend fun fetchECapacity(owner: FuelRecordState): Float {
            // Gives 0f when the loaded value is not a BRCarInfo or when its eCapacity is null.
            return (CurrentCarRepository.instance.loadCarsSuspend() as? BRCarInfo)?.eCapacity ?: 0f
        }
    }
}
