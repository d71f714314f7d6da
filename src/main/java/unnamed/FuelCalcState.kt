/*
 * Holds the mutable results of a fuel and charge record calculation behind FuelStatsSource.
 * processRecordsAsync hands this same instance to FuelRecordRecalcJob on the IO dispatcher.
 * resetAndCalculate puts every field back to its start value, then loads the current car's
 * capacities. It belongs before a new pass so results from an earlier pass do not carry over.
 */
package unnamed

import com.calvomex.lorlalia.model.BRCalGroup
import com.calvomex.lorlalia.model.BRCarInfo
import com.calvomex.lorlalia.model.BRFuelRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class FuelCalcState : FuelStatsSource {
  override var success: Boolean? = null
  override var msg: String? = null
  override var recordCount: Int = 0
  override var currentOdometer: Int = 0
  override var totalDistance: Int = 0
  override var averageConsumption: Float = 0.0F
  override var latestConsumption: Float = 0.0F
  override var latestRecord: BRFuelRecord? = null
  override var latestNextRecord: BRFuelRecord? = null
  var tempFlag: Boolean? = null
  var totalPay: Float = 0.0F
  var distance: Float = 0.0F
  override var noticeStartRecord: BRFuelRecord? = null
  override var noticeEndRecord: BRFuelRecord? = null

  override var errorCode: String? = null

  override var startTime: Long = 0
  override var endTime: Long = 0
  override val calGroup: BRCalGroup = BRCalGroup()
  var fuelVolume: Float = 0.0F
  var fuelConsumption: Float = 0.0F
  var electricConsumption: Float = 0.0F

  /** set when a charge record gives a battery capacity */
  var hasChargeRecord: Boolean = false
  /** set when a fuel record gives a tank capacity */
  var hasFuelRecord: Boolean = false

  var avgConsumption: Float = 0.0F
  var avgCost: Float = 0.0F
  var mileage: Float = 0.0F
  /**
   * This sets success to false, not true.
   */
  override fun disableSave() {
    success = false
  }

  suspend fun processRecordsAsync(
    records: List<BRFuelRecord>,
    isAverage: Boolean
  ) {
    // The recalculation runs on the IO dispatcher, and this call suspends until the job has run.
    withContext(Dispatchers.IO) {
      FuelRecordRecalcJob(this@FuelCalcState, records, isAverage).run(this)
    }
  }

  suspend fun resetAndCalculate() {
    // success returns to null, meaning not yet decided, which is distinct from the false that
    // disableSave sets.
    success = null
    tempFlag = null
    msg = null
    recordCount = 0
    averageConsumption = 0.0f
    latestConsumption = 0.0f
    latestRecord = null
    latestNextRecord = null
    currentOdometer = 0
    totalDistance = 0

    totalPay = 0.0f
    distance = 0.0f
    noticeStartRecord = null
    noticeEndRecord = null

    errorCode = null
    startTime = 0
    endTime = 0
    // calGroup is a val, so it is reset in place rather than replaced.
    calGroup.reset()
    fuelVolume = 0.0f
    fuelConsumption = 0.0f
    electricConsumption = 0.0f
    mileage = 0.0f
    hasChargeRecord = false
    hasFuelRecord = false
    suspend fun loadCarCapacities(): Pair<Float, Float> {
      // A result that is not a BRCarInfo, including null, becomes null here, so both capacities
      // fall back to 0.
      val carInfo = CurrentCarRepository.instance.loadCarsSuspend() as? BRCarInfo
      return Pair(
        carInfo?.eCapacity ?: 0.0f,
        carInfo?.TANK ?: 0.0f
      )
    }
    val capacities = loadCarCapacities()
    // avgConsumption takes the battery capacity (eCapacity) and avgCost takes the tank capacity
    // (TANK), so both names hold capacities after a reset.
    avgConsumption = capacities.first
    avgCost = capacities.second
  }
}
