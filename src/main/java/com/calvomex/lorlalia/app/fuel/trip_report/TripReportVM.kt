/*
 * Loads fuel records on a background thread and publishes, for one chosen record, the record
 * itself, the car info and a fuel level taken from the record before it, all through LiveData.
 * selectRecord is the only entry point. It reloads and date-sorts every record, finds the chosen
 * one by odometer, then looks up a fuel level from the previous record's consumption. Each pass
 * holds a lock on the view model, and loadingLiveData marks a pass in progress.
 */
package com.calvomex.lorlalia.app.fuel.trip_report

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import store.CarStore

import com.calvomex.lorlalia.model.BRCarFuelType
import com.calvomex.lorlalia.model.BRCarInfo
import com.calvomex.lorlalia.model.BRFuelLevel
import com.calvomex.lorlalia.model.BRFuelRecord

import util.BackgroundRunner
import util.NumberUtils

import records.FuelRecordRepo

import repo.CarInfoRepo
import repo.FuelLevelRepo

class TripReportVM : ViewModel() {

    val car = CarStore.currentCar()

    //记录列表
    val records = arrayListOf<BRFuelRecord>()

    //车辆信息
    val carInfoLiveData = MutableLiveData<BRCarInfo?>()

    //当前记录
    var currentRecord: BRFuelRecord? = null

    //当前记录前一次加油记录
    var previousRecord: BRFuelRecord? = null

    //当前加油记录
    val recordLiveData = MutableLiveData<BRFuelRecord>()

    //前一次加油记录的油耗水平
    val fuelLevelLiveData = MutableLiveData<BRFuelLevel?>()

    //是否加载中
    val loadingLiveData = MutableLiveData(false)

    fun selectRecord(record: BRFuelRecord) {
        val job = fun() {
            synchronized(this@TripReportVM) {
                // When the loading flag is already true, this call returns without doing anything.
                if (loadingLiveData.value == true) return
                loadingLiveData.postValue(true)
                try {
                    records.apply {
                        clear()
                        // Sorting by ascending date makes index - 1 the fill-up just before the
                        // selected one.
                        addAll(FuelRecordRepo.getRecords().sortedWith(DateComparator()))
                    }
                    fuelLevelLiveData.postValue(null)
                    var tmpCarInfo = CarStore.currentCarInfo() ?: CarInfoRepo.getCarInfo(car.CAR_MODEL_ID)
                    val fuelType = CarStore.currentFuelType()
                    carInfoLiveData.postValue(tmpCarInfo)
                    var index = -1
                    // Keeps the first record whose ODOMETER matches; index stays -1 when none
                    // does.
                    records.forEachIndexed { i, value ->
                        if (index != -1) return@forEachIndexed
                        if (value.ODOMETER == record.ODOMETER) {
                            index = i
                        }
                    }
                    // With no match, loading is cleared and the stored current and previous
                    // records are left unchanged, while the fuel level has already been posted as
                    // null.
                    val currentRecord = records.getOrNull(index) ?: run {
                        loadingLiveData.postValue(false)
                        return
                    }
                    // For the earliest record, index - 1 is -1, so there is no previous record and
                    // no fuel level lookup.
                    val previousRecord = records.getOrNull(index - 1)
                    this@TripReportVM.currentRecord = currentRecord
                    this@TripReportVM.previousRecord = previousRecord
                    recordLiveData.postValue(currentRecord)
                    if (previousRecord != null) {
                        // For MIX cars whose FCspt is not positive, the reference is ECspt times
                        // 0.31, so ECspt 20 gives 6.2; every other case uses CONSUMPTION.
                        val refRpg = if (fuelType == BRCarFuelType.MIX) {
                            if (previousRecord.FCspt <= 0f) previousRecord.ECspt * 0.31f else previousRecord.CONSUMPTION
                        } else {
                            previousRecord.CONSUMPTION
                        }
                        val fuelLevel = FuelLevelRepo.getFuelLevel(
                            NumberUtils.round(refRpg, 2),
                            car.CAR_MODEL_ID.toString(),
                            car.CAR_UUID.toString()
                        )
                        fuelLevelLiveData.postValue(fuelLevel)
                    }
                } catch (e: Exception) {
                    // Failures are only printed, and loading is still cleared below.
                    e.printStackTrace()
                }
                loadingLiveData.postValue(false)
            }
        }
        BackgroundRunner.execute(job)
    }
}
