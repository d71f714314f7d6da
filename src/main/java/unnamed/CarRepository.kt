/*
 * Tracks which car is selected, saving selections and edits through the car box and copying the
 * selected car into the base repository's current value. Selecting a car rewrites every stored
 * car's selected flag and refreshes current. After a one-second pause it reloads fuel, expense and
 * cost data. It also derives a date range from the car's buy date or its records, and stores
 * per-car fuel record drafts as JSON.
 */
package unnamed

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.calvomex.lorlalia.app.car.car_add_edit.AddCarActivity
import com.calvomex.lorlalia.model.BRCar
import com.calvomex.lorlalia.model.BRCarFuelType
import com.calvomex.lorlalia.model.BRCar_
import com.calvomex.lorlalia.model.BRFuelRecord
import com.mx.dalraria.MXStarter
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class CarRepository(obj: Any) : BaseCarRepository(obj) {
    companion object {
        @JvmField
        val instance = CarRepository((AppHolder.getCarBox() as CarBox).loadSelectedCar())

        fun openAddCarEditor(
            activity: FragmentActivity,
            car: BRCar?,
            callback: () -> Unit
        ) {
            val intent = Intent(activity, AddCarActivity::class.java)
            intent.putExtra("Car", car)
            // The callback runs when the started activity reports back, whatever arguments that
            // report carries.
            MXStarter.start(activity, intent) { _, _ ->
                callback()
            }
        }

        suspend fun runOnIo() = withContext(Dispatchers.IO) {
        }

        /**
         * 保存/清除 燃油记录草稿
         * @param car 车辆
         * @param data 草稿数据
         */
        fun saveDraft(car: BRCar, data: BRFuelRecord?) {
            // The key is per car, so UUID "a1" gives "CAR_DRAFT_a1"; null data stores null under
            // it, and nothing is written when keyValue is null.
            val key = "CAR_DRAFT_${car.getCAR_UUID()}"
            val value = if (data !== null) AppUtils.toJson(data) else null
            AccountSession.keyValue?.set(key, value, null)
        }

        fun loadFuelRecord(car: BRCar): BRFuelRecord? {
            return (AppHolder.getCarBox() as CarBox).loadDraft(car.getCAR_UUID())
        }
    }

    suspend fun selectCar(car: BRCar) {
        car.setCAR_SELECTED(1)
        // loadAllCars flags cars against the previous selection, so this loop resets every flag by
        // UUID and saves each car, leaving only the chosen one at 1.
        for (brCar in loadAllCars()) {
            brCar.setCAR_SELECTED(
                if (brCar.getCAR_UUID() == car.getCAR_UUID()) {
                    1
                } else {
                    0
                }
            )
            (AppHolder.getCarBox() as CarBox).update(brCar)
        }
        withContext(Dispatchers.IO) {
        }
        val selectedCar = getSelectedCar()
        updateCurrent(selectedCar)
        // Dependent data reloads only after this one-second pause.
        delay(1000)
        FuelRecordFacade.instance.reload()
        ExpenseTypeSync.instance.reload()
        CostRepository.instance.update()
    }

    suspend fun delete(car: BRCar) {
        withContext(Dispatchers.IO) {
            (AppHolder.getCarBox() as CarBox).delete(car)
        }
    }

    fun getDateRange(): OptionItem {
        val buyDate = getSelectedCar().getBuyDate()
        var start = if (buyDate != null) AppUtils.parseDate(buyDate, "yyyy-MM-dd") else 0L
        // The fallback is used when the buy date is missing or parses to zero or less; first times
        // 0 and 500 give 500, and both 0 give 0.
        if (start <= 0L) {
            // fall back to the earliest recorded time
            start = arrayOf(
                ExpenseTypeSync.instance.getFirstTime(),
                FuelRecordFacade.instance.getElapsed()
            ).filter { it > 0L }.minOrNull() ?: 0L
        }
        val last = max(
            ExpenseTypeSync.instance.getLastTime(),
            FuelRecordFacade.instance.getTimestamp()
        )
        // A last record within 30 days of now extends the range to now; one 40 days old ends the
        // range at that record.
        val end = if (last + TimeUnit.DAYS.toMillis(30) >= System.currentTimeMillis()) {
            System.currentTimeMillis()
        } else {
            last
        }
        return OptionItem(start, end)
    }

    fun update(car: BRCar) {
        (AppHolder.getCarBox() as CarBox).update(car)
        // Only a selected car refreshes current and fuel records, but the change notice is sent
        // for every update.
        if (car.getCAR_SELECTED() == 1) {
            setCurrent(getSelectedCar())
            FuelRecordFacade.instance.refresh()
        }
        LocationProvider.notifyChanged("车型信息")
    }

    fun getFuelType2(): BRCarFuelType? {
        return getSelectedCar().getFuelType()
    }

    fun loadAllCars(): List<BRCar> {
        val selectedCar = getSelectedCar()
        // Cars come back ordered by sortId; their flags are recomputed in memory and not saved
        // here.
        val cars = (AppHolder.getCarBox() as CarBox).getBox().query().order(BRCar_.sortId).build().use {
            it.find()
        }
        for (car in cars) {
            car.setCAR_SELECTED(
                if (car.getCAR_UUID() == selectedCar.getCAR_UUID()) {
                    1
                } else {
                    0
                }
            )
        }
        return cars
    }

    fun getSelectedCar(): BRCar {
        val brCar = (AppHolder.getCarBox() as CarBox).loadSelectedCar()
        // Current is replaced when it is null or differs, and the loaded car is returned either
        // way.
        if (null === current || current != brCar) {
            setCurrent(brCar)
            return brCar
        }
        return brCar
    }

    fun update(list: List<BRCar>, append: Boolean) {
        (AppHolder.getCarBox() as CarBox).getBox().put(list)
        // The list is always stored, but current is refreshed only when append is true.
        if (append) {
            setCurrent(getSelectedCar())
        }
    }
}
