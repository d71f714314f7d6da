/*
 * Keeps the selected car as the repository's value: each read asks the car DAO for the selected
 * car and passes it to updateValue only when it differs from currentValue. The companion holds one
 * shared instance plus static aliases that delegate to it, and the instance aliases delegate to
 * getCurrentCar, getCurrentFuelType, cars and getDefaultDateRange. selectCar saves the new
 * selection flags, runs a model lookup on IO, pushes the new car, waits a second and then reloads
 * the statistics singletons. Drafts are stored as JSON under a key built from the car UUID.
 */
package unnamed

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.calvomex.lorlalia.app.car.car_add_edit.AddCarActivity
import com.calvomex.lorlalia.model.BRCar
import com.calvomex.lorlalia.model.BRCarFuelType
import com.calvomex.lorlalia.model.BRCarInfo
import com.calvomex.lorlalia.model.BRCar_
import com.calvomex.lorlalia.model.BRFuelRecord
import com.mx.dalraria.MXStarter
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.math.max

class CurrentCarRepository(car: BRCar) : BaseRepository(car) {

    companion object {
        /**
         * Built once, from whichever car is selected when the class is first loaded.
         */
        // Reads the car DAO's own lazy rather than CarRepository, whose static init reads this
        // field: going through CarRepository here would see it still null.
        @JvmField
        val instance: CurrentCarRepository =
            CurrentCarRepository((CarBoxRepository.sharedBoxLazy.value as CarBoxRepository).getSelectedCar())

        /** The same repository under the name other callers use. */
        @JvmField
        val INSTANCE: CurrentCarRepository = instance

        /**
         * Despite its name, this returns the DAO's stored draft for the car's UUID.
         */
        fun getLastFuelRecord(car: BRCar): BRFuelRecord? {
            return CarRepository.getCarDao().getCarDraft(car.CAR_UUID)
        }

        @JvmStatic
        fun saveCarDraft(car: BRCar, record: BRFuelRecord?): Boolean {
            // Serializes the record to JSON with Jackson under CAR_DRAFT_ plus the UUID, and
            // passes null as the value when there is no record.
            return KeyValueUtils.writeKeyValue("CAR_DRAFT_${car.CAR_UUID}", record?.let { jacksonObjectMapper().writeValueAsString(it) })
        }

        /** The current car and its fuel type, and the stored cars, under the names callers use. */
        fun getCurrentCar(): BRCar = instance.getCurrentCar()

        /**
         * Each alias reads through instance, so the DAO is queried again on every call.
         */
        fun getSelectedCar(): BRCar = instance.getCurrentCar()

        fun currentCar(): BRCar = instance.getCurrentCar()

        val currentCar: BRCar
            @JvmName("currentCarValue") get() = instance.getCurrentCar()

        fun currentFuelType(): BRCarFuelType = instance.getCurrentFuelType()

        fun getCurrentFuelType(): BRCarFuelType = instance.getCurrentFuelType()

        fun listCars(): List<BRCar> = instance.cars

        suspend fun selectCar(car: BRCar) = instance.selectCar(car)

        fun getDefaultDateRange(): DateRange = instance.getDefaultDateRange()

        /** The current car's model details (BRCarInfo) from the server, or null. */
        suspend fun loadCarInfo(): BRCarInfo? = BRCarInfo.load(instance.getCurrentCar().CAR_MODEL_ID)

        suspend fun queryCurrentCar(): BRCarInfo? = loadCarInfo()

        @JvmStatic
        fun openAddCar(
            activity: FragmentActivity,
            car: BRCar?,
            callback: ((Boolean) -> Unit)?
        ) {
            // The car goes in the Car extra and may be null; the returned code and data are handed
            // to ActivityResultHandler together with the callback.
            val i = Intent(activity, AddCarActivity::class.java)
            i.putExtra("Car", car)
            val handler = ActivityResultHandler(callback, 0)
            MXStarter.start(activity, i) { code, data -> handler.invoke(code, data) }
        }

    }

    /** The current car's model details (BRCarInfo) from the server, or null. */
    suspend fun loadCarsSuspend(): Any? = withContext(
        Dispatchers.IO,
        CarDataSyncJob(0) as suspend CoroutineScope.() -> Any?
    )

    /** The current car under the names callers use. */
    fun currentCar(): BRCar = getCurrentCar()

    fun getSelectedCar(): BRCar = getCurrentCar()

    /** A car model's details (BRCarInfo) from the server, or null. */
    suspend fun getCarInfo(car: BRCar?): BRCarInfo? = if (car == null) null else BRCarInfo.load(car.CAR_MODEL_ID)

    suspend fun getCarInfo(modelId: Long): BRCarInfo? = BRCarInfo.load(modelId)

    val selectedCar: BRCar
        @JvmName("selectedCarValue") get() = getCurrentCar()

    fun getSelectedFuelType(): BRCarFuelType = getCurrentFuelType()

    fun getFuelType2(): BRCarFuelType = getCurrentFuelType()

    fun loadAllCars(): List<BRCar> = cars

    fun getDateRange(): DateRange = getDefaultDateRange()

    fun saveDraft(car: BRCar, record: BRFuelRecord?): Boolean = Companion.saveCarDraft(car, record)

    @JvmName("saveCarDraftOf")
    fun saveCarDraft(car: BRCar, record: BRFuelRecord?): Boolean = Companion.saveCarDraft(car, record)

    val currentCar: BRCar
        @JvmName("currentCarValue") get() = getCurrentCar()

    fun getCurrentCar(): BRCar {
        val car = CarRepository.getCarDao().getSelectedCar()
        // Pushes the car only when no value is held or the held value no longer equals the DAO's
        // selected car; otherwise updateValue is skipped.
        if (currentValue != null && currentValue == car) return car
        updateValue(car)
        return car
    }

    fun getCurrentFuelType(): BRCarFuelType = getCurrentCar().getFuelType()

    fun currentFuelType(): BRCarFuelType = getCurrentFuelType()

    val currentFuelType: BRCarFuelType
        @JvmName("currentFuelTypeValue") get() = getCurrentFuelType()

    fun listCars(): List<BRCar> = cars

    val cars: List<BRCar>
        get() {
            // Reading currentCar first may push a changed selection before the list is built.
            val car = currentCar
            // Cars come back in sortId order, and CAR_SELECTED is set only on these objects
            // without being saved, so the flags mirror the DAO's selected car.
            val cars = CarRepository.getCarDao().box.query()
                .order(BRCar_.sortId).build().use { it.find() }
            cars.forEach { item ->
                item.CAR_SELECTED = if (item.CAR_UUID == car.CAR_UUID) 1 else 0
            }
            return cars
        }

    suspend fun selectCar(car: BRCar) {
        // The argument is flagged as well, since it may not be the same object as the one in the
        // loaded list.
        car.CAR_SELECTED = 1
        val cars = cars
        // Each stored car gets its own write, flagged 1 only where its UUID matches the chosen
        // car.
        for (itemCar in cars) {
            itemCar.CAR_SELECTED = if (itemCar.CAR_UUID == car.CAR_UUID) 1 else 0
            CarRepository.getCarDao().update(itemCar)
        }
        withContext(
            Dispatchers.IO,
            CarInfoLookup(car.CAR_MODEL_ID, null, 1.toByte()) as suspend CoroutineScope.() -> Any?
        )
        // This is read after the DAO writes, so the value pushed is the newly selected car.
        val curCar = currentCar
        this@CurrentCarRepository.updateValueSuspend(curCar)
        // Waits one second before the statistics singletons reload.
        delay(1000)
        FuelStatsDelegate.instance.runSuspended()
        DispatchYield.instance.reload()
        NetworkSyncManager.instance.reload()
    }

    suspend fun delete(car: BRCar) {
        withContext(Dispatchers.IO) {
            CarRepository.getCarDao().delete(car)
        }
    }

    fun update(car: BRCar) {
        CarRepository.getCarDao().update(car)
        // Only a change to the selected car refreshes the held value and the fuel statistics.
        if (car.CAR_SELECTED == 1) {
            updateValue(currentCar)
            FuelStatsDelegate.instance.refresh()
        }
        UserBehaviorLog.log("车型信息")
    }

    fun update(cars: List<BRCar>, updateDetail: Boolean) {
        CarRepository.getCarDao().box.put(cars)
        if (updateDetail) {
            updateValue(currentCar)
        }
    }
    fun getDefaultDateRange(): DateRange {
        var startTime = 0L

        val buyDate = currentCar.buyDate
        if (buyDate != null) {
            startTime = buyDate.toMillis("yyyy-MM-dd")
        }

        // A missing buy date, or one that converts to 0 or less, falls back to the earliest
        // positive first-record date from the two sources, or to 0 if neither has one.
        if (startTime <= 0) {
            startTime = listOf(
                DispatchYield.instance.firstRecordDate(),
                FuelStatsDelegate.instance.firstRecordDate()
            ).filter { it > 0 }.minOrNull() ?: 0L
        }

        // For example, a last record 10 days ago ends the range now, while one 40 days ago ends
        // the range at that record; if both sources give 0, the end is 0.
        val last = max(
            DispatchYield.instance.lastRecordDate(),
            FuelStatsDelegate.instance.lastRecordDate()
        )

        // Within 30 days of the last record the range ends today
        val endTime = if (last + 30 * 24 * 60 * 60 * 1000L >= System.currentTimeMillis()) {
            System.currentTimeMillis()
        } else {
            last
        }

        return DateRange(startTime, endTime)
    }

}
