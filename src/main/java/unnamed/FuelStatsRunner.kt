package unnamed

import com.calvomex.lorlalia.model.BRCarFuelType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Runs the consumption calculation of the current car and hands its result to FuelStatsDelegate.
 */
object FuelStatsRunner {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Starts a recalculation in the background; FuelStatsDelegate.restartJob keeps its job. */
    @JvmStatic
    fun launchRecalculation(): Job = scope.launch { FuelStatsDelegate.instance.runSuspended() }
}

/**
 * Loads every record of the current car, runs the calculation of its fuel type (petrol, electric
 * or hybrid), caches the records' cost per km and makes the result the delegate.
 */
suspend fun FuelStatsDelegate.runSuspended() {
    val car = CurrentCarRepository.instance.currentCar
    val records = CarRepository.getFuelDao().loadRecords(Int.MAX_VALUE, car.CAR_UUID)
    val result: FuelStatsSource = when (CurrentCarRepository.instance.currentFuelType) {
        BRCarFuelType.ELECTRIC -> FuelListProcessor.processFuelList(records)
        BRCarFuelType.MIX -> FuelTypeMixer.process(records)
        else -> FuelTypesCollector.applyFuelTypes(records)
    }
    FuelStatsDelegate.updateBoxCache(records)
    FuelStatsDelegate.delegate = result
    FuelStatsDelegate.changed.postValue(Any())
}
