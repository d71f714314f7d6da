package unnamed

import com.calvomex.lorlalia.model.BRCalGroup
import com.calvomex.lorlalia.model.BRFuelRecord

/**
 * The consumption figures of the current car, as one calculation run leaves them. Each fuel type
 * has its own calculation: FuelStatsHolder (petrol, FuelStatsCoroutine), FuelRecordState
 * (electric, ElectricConsumptionJob) and FuelCalcState (hybrid, FuelRecordRecalcJob);
 * FuelStatsDelegate forwards to the one of the current car.
 */
interface FuelStatsSource {
    /** true when the run computed the figures, false when a record stopped it (see msg), null before a run */
    var success: Boolean?

    /** why the run could not compute the figures */
    var msg: String?

    /** the error code of the check that stopped the run, if any */
    var errorCode: String?

    var recordCount: Int

    /** odometer of the last record */
    var currentOdometer: Int

    /** odometer span from the first to the last record */
    var totalDistance: Int

    /** distance-weighted mean consumption */
    var averageConsumption: Float

    /** the last computed consumption */
    var latestConsumption: Float

    /** the last record with a consumption, and the record after it */
    var latestRecord: BRFuelRecord?
    var latestNextRecord: BRFuelRecord?

    /** the records the error message is about */
    var noticeStartRecord: BRFuelRecord?
    var noticeEndRecord: BRFuelRecord?

    /** dates of the first and last record */
    var startTime: Long
    var endTime: Long

    /** the spending of the records, by date and expense type */
    val calGroup: BRCalGroup

    /** marks the run as failed */
    fun disableSave()
}
