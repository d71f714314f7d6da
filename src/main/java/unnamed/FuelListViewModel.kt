package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvomex.lorlalia.model.BRCar
import com.calvomex.lorlalia.model.BRCarInfo
import com.calvomex.lorlalia.model.BRFuelRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

/**
 * The fuel record list of the current car: the records of one year (null: every year), narrowed
 * by the energy filter, their mileage check and the figures of the stat strip.
 */
class FuelListViewModel : ViewModel() {
    private val state = FuelListState()

    /** The one list state; posted after every reload (the adapters share the instance). */
    val listState = MutableLiveData(state)
    val year = MutableLiveData<Int?>()
    val energyFilter = MutableLiveData(EnergyFilter.ALL)
    val stats = MutableLiveData<FuelListStats?>()
    val carInfo = MutableLiveData<BRCarInfo?>()
    /** Bumped after every reload, so the adapter redraws. */
    val dataVersion = MutableLiveData(0)
    /** The current car was switched or edited. */
    val carChanged = MutableLiveData<BRCar?>()
    /** True when a refresh found the stored records changed since the last load. */
    val dataChanged = MutableLiveData<Boolean>()

    private var loadJob: Job? = null
    private var loadedKey: List<Long>? = null
    private val carListener: (BRCar) -> Unit = { car -> carChanged.postValue(car) }

    init {
        CurrentCarRepository.instance.register(carListener)
    }

    override fun onCleared() {
        CurrentCarRepository.instance.unregister(carListener)
        super.onCleared()
    }

    fun setEnergyFilter(filter: EnergyFilter) {
        energyFilter.value = filter
        loadYear(year.value)
    }

    /** Loads the records of year (null: all years) for the current car, in the background (main thread). */
    fun loadYear(year: Int?) {
        // The label follows the year being loaded (a pick in DatePickDialog lands here).
        this.year.value = year
        val filter = energyFilter.value ?: EnergyFilter.ALL
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val (records, result) = withContext(Dispatchers.IO) { load(year, filter) }
            state.update(records, result)
            stats.value = FuelListStats.of(records)
            listState.value = state
            dataVersion.value = (dataVersion.value ?: 0) + 1
        }
    }

    /**
     * Reads the model info of the current car (for the consumption reference range) and tells
     * whether the stored records differ from the ones last shown.
     */
    suspend fun refresh() {
        val info = withContext(Dispatchers.IO) { CurrentCarRepository.loadCarInfo() }
        carInfo.value = info
        val key = withContext(Dispatchers.IO) { allRecords().map { it.box_id } }
        val before = loadedKey
        loadedKey = key
        dataChanged.value = before != null && before != key
    }

    private fun allRecords(): List<BRFuelRecord> =
        CarRepository.fuelRecordDao().getRecords(Int.MAX_VALUE, CurrentCarRepository.currentCar().CAR_UUID)

    private fun load(year: Int?, filter: EnergyFilter): Pair<List<BRFuelRecord>, MileageResult?> {
        val carUuid = CurrentCarRepository.currentCar().CAR_UUID
        val all = allRecords()
        loadedKey = all.map { it.box_id }
        val calendar = Calendar.getInstance()
        val shown = all.filter { record ->
            calendar.timeInMillis = record.DATE
            (year == null || calendar.get(Calendar.YEAR) == year) && when (filter) {
                EnergyFilter.ALL -> true
                EnergyFilter.OIL -> record.is_fueling_record
                EnergyFilter.ELECTRIC -> record.is_charging_record
            }
        }
        // The check runs over every record of the car; a failing check leaves the list without
        // notices.
        val result = try {
            TypeCodec.analyzeMileage(carUuid, all)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return shown to result
    }
}

/** The figures of the fuel list's stat strip, summed over the shown records. */
class FuelListStats(
    val totalCost: Float,
    val avgConsumption: Float,
    val totalMileage: Int,
    val fuelCount: Int,
    val fuelVolume: Float,
    val oilCost: Float,
    val oilConsumption: Float,
    val chargeCount: Int,
    val chargeEnergy: Float,
    val electricCost: Float,
    val electricConsumption: Float,
) {
    companion object {
        fun of(records: List<BRFuelRecord>): FuelListStats {
            val fuel = records.filter { it.is_fueling_record }
            val charge = records.filter { it.is_charging_record }
            return FuelListStats(
                totalCost = records.sumOf { it.payYuan.toDouble() }.toFloat(),
                avgConsumption = average(records) { it.CONSUMPTION },
                totalMileage = records.sumOf { it.distance.toDouble() }.toInt(),
                fuelCount = fuel.size,
                fuelVolume = fuel.sumOf { it.liter.toDouble() }.toFloat(),
                oilCost = fuel.sumOf { it.payYuan.toDouble() }.toFloat(),
                oilConsumption = average(records) { it.fCspt },
                chargeCount = charge.size,
                // A charge without its kWh counts the amount paid over the price.
                chargeEnergy = charge.sumOf { (if (it.chargedKwh > 0f) it.chargedKwh else it.liter).toDouble() }.toFloat(),
                electricCost = charge.sumOf { it.payYuan.toDouble() }.toFloat(),
                electricConsumption = average(records) { it.eCspt },
            )
        }

        /** Distance-weighted mean of the positive values, per 100 km as stored; 0 when none. */
        private fun average(records: List<BRFuelRecord>, value: (BRFuelRecord) -> Float): Float {
            var sum = 0.0
            var distance = 0.0
            records.forEach {
                val v = value(it)
                if (v > 0f && it.distance > 0f) {
                    sum += v * it.distance
                    distance += it.distance
                }
            }
            return if (distance > 0) (sum / distance).toFloat() else 0f
        }
    }
}
