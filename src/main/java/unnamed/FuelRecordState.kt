package unnamed

import com.calvomex.lorlalia.model.BRCalGroup
import com.calvomex.lorlalia.model.BRFuelRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class FuelRecordState: FuelStatsSource {

    override var enabled: Boolean? = null

    var saved: Boolean? = null

    override var type: Int = 0

    override var rate: Float = 0f

    var totalCost: Float = 0f

    override var msg: String? = null

    /** 计算组 */
    override val calGroup: BRCalGroup = BRCalGroup()

    override var count: Int = 0

    override var index: Int = 0

    var ratio: Float = 0f

    override var time: Long = 0L

    override var lastTime: Long = 0L

    override var amount: Float = 0f

    /** 记录A */
    override var recordA: BRFuelRecord? = null

    /** 记录B */
    override var recordB: BRFuelRecord? = null

    var step: Int = 0

    /** 记录C */
    override var recordC: BRFuelRecord? = null

    /** 记录D */
    override var recordD: BRFuelRecord? = null

    /** 错误代码 */
    override var errorCode: String? = null

    /** 电池容量 */
    var capacity: Float = 0f

    var energy: Float = 0f

    var cost: Float = 0f

    var distance: Float = 0f

    /** 禁用 */
    override fun disable() {
        // False is distinct from the null set by refreshCapacity.
        enabled = false
    }

    /**
     * The work runs on the IO dispatcher, and ElectricConsumptionJob receives this state.
     */
    suspend fun calculate(records: List<BRFuelRecord>) {
        withContext(Dispatchers.IO) {
            ElectricConsumptionJob(this@FuelRecordState, records).run()
        }
    }

    /** 重置状态并读取电池容量 */
    suspend fun refreshCapacity() {
        // Every field returns to its initial value before the capacity read, so callers never see
        // results from an earlier run next to the new capacity.
        enabled = null
        saved = null
        msg = null
        type = 0
        rate = 0f
        amount = 0f
        recordA = null
        recordB = null
        count = 0
        index = 0
        ratio = 0f
        totalCost = 0f
        step = 0
        recordC = null
        recordD = null
        errorCode = null
        time = 0
        lastTime = 0
        calGroup.reset()
        distance = 0f
        energy = 0f
        cost = 0f
        capacity = fetchECapacity(this)
    }

    companion object {
        /** 获取车辆信息 */
        suspend fun fetchECapacity(owner: FuelRecordState): Float {
            // This is 0 when loadCarsSuspend gives null or the car has no eCapacity.
            return CarRepository3.instance.loadCarsSuspend()?.eCapacity ?: 0f
        }
    }
}
