/*
 * Keeps the selected car, its oil, expense and income records and the statistics computed from
 * them as LiveData for the screens to observe. The on*Update methods raise dirty flags under a
 * lock. onActiveShow reloads only the flagged or still-empty data from DataManager, either at
 * ON_RESUME or at once if the lifecycle is already resumed. It then builds the calculators on a
 * background thread and posts them. Because reloads use setValue, they must run on the main
 * thread, and lifecycle must be assigned before any on*Update call.
 */
package com.calvomex.lorlalia.model.view_model

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.calvomex.lorlalia.model.Car
import com.calvomex.lorlalia.model.CarInfo
import com.calvomex.lorlalia.model.ExpenseRecord
import com.calvomex.lorlalia.model.IncomeRecord
import com.calvomex.lorlalia.model.NotificationBean
import com.calvomex.lorlalia.model.OilRecord
import com.calvomex.lorlalia.model.ExpenseCalculator
import com.calvomex.lorlalia.model.IncomeCalculator
import com.calvomex.lorlalia.model.OilCalculator
import com.calvomex.lorlalia.model.DataManager
import kotlin.concurrent.thread

class MainDataModel : ViewModel(), LifecycleObserver {
    /**
     * Must be set before any on*Update call, because those read currentState and a lateinit read
     * before assignment throws.
     */
    lateinit var lifecycle: Lifecycle

    val selectCar = MutableLiveData<Car>()
    /**
     * When set, the car and all three record lists are reloaded, so it takes priority over the
     * per-list flags.
     */
    private var carSelectUpdate = false


    val oilRecordList = MutableLiveData<List<OilRecord>>()
    val oilRecordListValue: List<OilRecord>?
        get() = oilRecordList.value
    /**
     * These dirty flags are read and cleared only inside synchronized(this) blocks.
     */
    private var oilListUpdate = false

    val oilCal = MutableLiveData<OilCalculator>()

    val spendRecordList = MutableLiveData<List<ExpenseRecord>>()
    val spendRecordListValue: List<ExpenseRecord>?
        get() = spendRecordList.value
    private var spendListUpdate = false
    val spendCal = MutableLiveData<ExpenseCalculator>()


    val incomeRecordList = MutableLiveData<List<IncomeRecord>>()
    private var incomeListUpdate = false
    val incomeCal = MutableLiveData<IncomeCalculator>()


    val message = MutableLiveData<List<NotificationBean>>()

    /** The selected car and its expenses as last loaded (the older tabs read these). */
    val currentSelectCar: Car? get() = selectCar.value
    val currentSpendRecordList: List<ExpenseRecord> get() = spendRecordList.value ?: emptyList()


    /**
     * A null from DataManager is not cached, so the next call queries again.
     */
    fun fetchSelectCar(): Car? {
        var select = selectCar.value
        if (select == null) {
            select = DataManager.iCar.getSelect()
            if (select != null) {
                selectCar.value = select
            }
        }
        return select
    }

    /**
     * Cache keyed by model id; nothing here removes entries, so each model is loaded at most once
     * for the life of this object.
     */
    private var carInfos = HashMap<Long, CarInfo>()

    /**
     * Returns null when no car is selected; otherwise loads the CarInfo for the car's CAR_MODEL_ID
     * on first use and serves it from carInfos after that.
     */
    fun getSelectCarInfo() : CarInfo? {
        selectCar.value?.run {
            val modelId = CAR_MODEL_ID
            var carInfo = carInfos[modelId]
            if (carInfo == null) {
                carInfo = DataManager.iCarInfo.getByModelID(modelId)
                carInfos[modelId] = carInfo
            }
            return carInfo
        }

        return null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onActiveShow() {
        synchronized(this) {
            // A LiveData that was never filled counts as stale, so the first resume loads
            // everything.
            if (selectCar.value == null) {
                carSelectUpdate = true
            }
            if (oilRecordList.value == null) {
                oilListUpdate = true
            }
            if (spendRecordList.value == null) {
                spendListUpdate = true
            }
            if (incomeRecordList.value == null) {
                incomeListUpdate = true
            }
            var needCalculatorOil = false
            var needCalculatorSpend = false
            var needCalculatorIncome = false

            // A car change reloads every list and clears every flag, so the per-list branches
            // below skip a second query. With no selected car the lists become null, and the next
            // resume flags them again.
            if (carSelectUpdate) {
                selectCar.value = DataManager.iCar.getSelect()
                oilRecordList.value = selectCar.value?.run {
                    DataManager.iOilRecord.getListByCar(
                        CAR_UUID,
                        Int.MAX_VALUE
                    )
                }
                spendRecordList.value =
                    selectCar.value?.run { DataManager.iExpenseRecord.getListByCar(CAR_UUID) }
                incomeRecordList.value =
                    selectCar.value?.run { DataManager.iIncomeRecord.getListByCar(CAR_UUID) }

                needCalculatorOil = true
                needCalculatorSpend = true
                needCalculatorIncome = true
                carSelectUpdate = false
                oilListUpdate = false
                spendListUpdate = false
                incomeListUpdate = false
            }
            // The flag is cleared even when no car is selected. The list then stays as it was and
            // no statistics are recomputed.
            if (oilListUpdate) {
                selectCar.value?.run {
                    oilRecordList.value = DataManager.iOilRecord.getListByCar(CAR_UUID, Int.MAX_VALUE)
                    needCalculatorOil = true
                }
                oilListUpdate = false
            }

            if (spendListUpdate) {
                selectCar.value?.run {
                    spendRecordList.value =
                        DataManager.iExpenseRecord.getListByCar(CAR_UUID)
                    needCalculatorSpend = true
                }
                spendListUpdate = false
            }

            if (incomeListUpdate) {
                selectCar.value?.run {
                    incomeRecordList.value =
                        DataManager.iIncomeRecord.getListByCar(CAR_UUID)
                    needCalculatorIncome = true
                }
                incomeListUpdate = false
            }

            // Statistics are recomputed off the main thread
            thread {
                if (needCalculatorOil) {
                    // calculate and saveCalculator both finish before postValue, so observers only
                    // receive completed statistics.
                    oilCal.postValue(OilCalculator(oilRecordList.value).apply {
                        calculate()
                        saveCalculator()
                    })
                }


                if (needCalculatorSpend) {
                    spendCal.postValue(
                        ExpenseCalculator(
                            spendRecordList.value,
                            DataManager.iExpenseType.getAll()
                        ).apply {
                            calculate()
                            saveCalculator()
                        })
                }


                if (needCalculatorIncome) {
                    incomeCal.postValue(
                        IncomeCalculator(
                            incomeRecordList.value,
                            DataManager.iIncomeType.getAll()
                        ).apply {
                            calculate()
                            saveCalculator()
                        })
                }
            }
        }

    }

    /**
     * If the owner is not resumed, the flag waits for the next ON_RESUME. Otherwise the refresh
     * runs at once on the calling thread, which must be the main thread.
     */
    fun onCarSelectUpdate() {
        synchronized(this) {
            carSelectUpdate = true
        }
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            onActiveShow()
        }
    }

    /**
     * Same deferral rule as onCarSelectUpdate, but only the oil list and oilCal are refreshed.
     */
    fun onOilListUpdate() {
        synchronized(this) {
            oilListUpdate = true
        }
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            onActiveShow()
        }
    }

    /**
     * Refreshes only the expense list and spendCal, now or at the next resume.
     */
    fun onSpendListUpdate() {
        synchronized(this) {
            spendListUpdate = true
        }
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            onActiveShow()
        }
    }

    /**
     * Refreshes only the income list and incomeCal, now or at the next resume.
     */
    fun onIncomeListUpdate() {
        synchronized(this) {
            incomeListUpdate = true
        }
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            onActiveShow()
        }
    }

}
