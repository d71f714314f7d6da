package unnamed

import com.calvomex.lorlalia.model.BRCalGroup
import com.calvomex.lorlalia.model.BRFuelRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class FuelCalcState : FuelStatsSource {
  override var disableSave: Boolean? = null
  override var msg: String? = null
  override var status: Int = 0
  override var pageIndex: Int = 0
  override var total: Int = 0
  override var averageValue: Float = 0.0F
  override var totalCost: Float = 0.0F
  override var lastRecord: BRFuelRecord? = null
  override var prevRecord: BRFuelRecord? = null
  var tempFlag: Boolean? = null
  var fuelAmount: Float = 0.0F
  var distance: Float = 0.0F
  override var calcRecord: BRFuelRecord? = null
  override var firstRecord: BRFuelRecord? = null

  override var errorCode: String? = null

  override var startTime: Long = 0
  override var endTime: Long = 0
  override val calGroup: BRCalGroup = BRCalGroup()
  var fuelVolume: Float = 0.0F
  var totalDistance: Float = 0.0F
  var totalFuel: Float = 0.0F

  var loading: Boolean = false
  var finished: Boolean = false

  var avgConsumption: Float = 0.0F
  var avgCost: Float = 0.0F
  var mileage: Float = 0.0F
  /**
   * This sets disableSave to false, not true.
   */
  override fun disableSave() {
    disableSave = false
  }

  suspend fun processRecordsAsync(
    records: List<BRFuelRecord>,
    isAverage: Boolean
  ) {
    // The recalculation runs on the IO dispatcher, and this call suspends until launch() returns.
    withContext(Dispatchers.IO) {
      FuelRecordRecalcJob(this@FuelCalcState, records, isAverage).launch()
    }
  }

  suspend fun resetAndCalculate() {
    // All fields are cleared before the suspending car load below, so anything reading this state
    // during that load sees the zeroed values.
    disableSave = null
    tempFlag = null
    msg = null
    status = 0
    averageValue = 0.0f
    totalCost = 0.0f
    lastRecord = null
    prevRecord = null
    pageIndex = 0
    total = 0

    fuelAmount = 0.0f
    distance = 0.0f
    calcRecord = null
    firstRecord = null

    errorCode = null
    startTime = 0
    endTime = 0
    calGroup.reset()
    fuelVolume = 0.0f
    totalDistance = 0.0f
    totalFuel = 0.0f
    mileage = 0.0f
    loading = false
    finished = false
    suspend fun loadCarCapacities(): Pair<Float, Float> {
      // With no car, both capacities fall back to 0.
      val carInfo = CarRepository3.instance.loadCarsSuspend()
      return Pair(
        carInfo?.eCapacity ?: 0.0f,
        carInfo?.TANK ?: 0.0f
      )
    }
    val capacities = loadCarCapacities()
    // avgConsumption receives eCapacity and avgCost receives TANK. These two are never zeroed
    // above and are only overwritten here.
    avgConsumption = capacities.first
    avgCost = capacities.second
  }
}
