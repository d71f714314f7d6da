package unnamed

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.calvomex.lorlalia.app.car.car_add_edit.AddCarActivity
import com.calvomex.lorlalia.model.BRCar
import com.calvomex.lorlalia.model.BRCarFuelType
import com.calvomex.lorlalia.model.BRCar_
import com.calvomex.lorlalia.model.BRFuelRecord
import com.mx.dalraria.MXStarter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.math.max

class CarRepository3(car: BRCar) : BaseRepository(car) {

    companion object {
        /**
         * Built once, from whichever car is selected when the class is first loaded.
         */
        val instance: CarRepository3 =
            CarRepository3((DatabaseProvider.carDao() as CarDao).getSelectedCar())

        fun getLastFuelRecord(car: BRCar): BRFuelRecord? {
            return (DatabaseProvider.carDao() as CarDao).getCarDraft(car.CAR_UUID)
        }

        fun saveCarDraft(car: BRCar, record: BRFuelRecord?): Boolean {
            // One draft per car UUID; a null record writes a null value.
            return KeyValueUtils.writeKeyValue("CAR_DRAFT_${car.CAR_UUID}", record?.toJson())
        }

        suspend fun loadCarsSuspend(): Any? = withContext(
            Dispatchers.IO,
            CarDataSyncJob(2, null, 0) as suspend CoroutineScope.() -> Any?
        )

        fun openAddCar(
            activity: FragmentActivity,
            car: BRCar?,
            callback: ResultCallback
        ) {
            val i = Intent(activity, AddCarActivity::class.java)
            i.putExtra("Car", car)
            MXStarter.start(activity, i, ActivityResultHandler(callback, 0))
        }

    }

    val currentCar: BRCar
        get() {
            val car = (DatabaseProvider.carDao() as CarDao).getSelectedCar()
            // The database is read on every access, but the value is republished only when the
            // selected car differs by equals.
            if (currentValue != null && currentValue == car) return car
            updateValue(car)
            return car
        }

    val currentFuelType: BRCarFuelType
        get() {
            return currentCar.fuelType
        }

    val cars: List<BRCar>
        get() {
            val car = currentCar
            val cars = (DatabaseProvider.carDao() as CarDao).box.query()
                .order(BRCar_.sortId).build().use { it.find() }
            // CAR_SELECTED is recomputed in memory from the current car; nothing is saved here.
            cars.forEach { item ->
                item.CAR_SELECTED = if (item.CAR_UUID == car.CAR_UUID) 1 else 0
            }
            return cars
        }

    suspend fun selectCar(car: BRCar) {
        car.CAR_SELECTED = 1
        val cars = cars
        for (itemCar in cars) {
            // Every car is written with 1 only on a UUID match and 0 otherwise, so exactly one
            // stored car stays selected.
            itemCar.CAR_SELECTED = if (itemCar.CAR_UUID == car.CAR_UUID) 1 else 0
            (DatabaseProvider.carDao() as CarDao).update(itemCar)
        }
        withContext(
            Dispatchers.IO,
            CarInfoLookup(car.CAR_MODEL_ID, null, 1) as suspend CoroutineScope.() -> Any?
        )
        // Read back from the database after the flags are written, so the published value is the
        // stored selection.
        val curCar = currentCar
        this@CarRepository3.updateValueSuspend(curCar)
        delay(1000)
        ElectricRecordStore.instance.runSuspended()
        DispatchYield.instance.reload()
        NetworkSyncManager.instance.reload()
    }

    suspend fun delete(car: BRCar) {
        withContext(
            Dispatchers.IO,
            CoroutineTask(car, null, 3, false) as suspend CoroutineScope.() -> Any?
        )
    }

    fun update(car: BRCar) {
        (DatabaseProvider.carDao() as CarDao).update(car)
        // Only a change to the selected car republishes it and refreshes the electric records.
        if (car.CAR_SELECTED == 1) {
            updateValue(currentCar)
            ElectricRecordStore.instance.refresh()
        }
        Logger2.log("车型信息")
    }

    fun update(cars: List<BRCar>, updateDetail: Boolean) {
        (DatabaseProvider.carDao() as CarDao).box.put(cars)
        // With updateDetail false the cars are stored, but the current value is not republished.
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

        // Used when there is no buy date or it gives a non-positive time: the earliest positive
        // first-record date from both stores. With no records at all, start stays 0.
        if (startTime <= 0) {
            startTime = listOf(
                DispatchYield.instance.firstRecordDate(),
                ElectricRecordStore.instance.firstRecordDate()
            ).filter { it > 0 }.minOrNull() ?: 0L
        }

        // With no records in either store, last is 0 and the range ends at 0.
        val last = max(
            DispatchYield.instance.lastRecordDate(),
            ElectricRecordStore.instance.lastRecordDate()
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
