/*
 * Loads a car's fuel records and, for one chosen record, finds its neighbours, derives the
 * previous record's consumption and then loads a ranking or builds a message explaining why none
 * can be shown. refresh is the entry point: it fills the cached records list once, fetches car
 * info and fuel type on the IO dispatcher, finds the record by odometer and publishes results
 * through LiveData and plain fields. costPerKm reads fuelType, so it returns a cost only after
 * refresh has set that field. loading brackets each refresh, and a call made while it is true
 * returns at once. buildSummaryItems supplies placeholder rows for a summary table.
 */
package com.calvomex.lorlalia.app.fuel.trip_report

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calvomex.lorlalia.model.BRCarFuelType
import com.calvomex.lorlalia.model.BRCarInfo
import com.calvomex.lorlalia.model.BRFuelLevel
import com.calvomex.lorlalia.model.BRFuelRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.CarInfoLoader
import unnamed.CarManager
import unnamed.DataRepository
import unnamed.ElectricCsptCalculator
import unnamed.FuelCsptCalculator
import unnamed.FuelLevelLoader
import unnamed.FuelTypeLoader
import unnamed.MixCsptCalculator
import unnamed.TripSummaryItem
import unnamed.formatDate
import unnamed.formatDecimal
import unnamed.zk

class TripReport24VM : ViewModel() {

    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 milliseconds in one day, held as a Float.
     */
    val dayMillis = 1000f * 60 * 60 * 24
    /**
     * Filled from the database only while empty, so later refreshes reuse the same list and its
     * order.
     */
    val records = ArrayList<BRFuelRecord>()

    val carLive = MutableLiveData(CarManager.instance.currentCar())
    val carInfoLive = MutableLiveData<BRCarInfo?>()
    val currentRecordLive = MutableLiveData<BRFuelRecord?>()

    var fuelType: BRCarFuelType? = null
    var fuelLevel: BRFuelLevel? = null
    var previousRecord: BRFuelRecord? = null
    var olderRecord: BRFuelRecord? = null
    /**
     * Set from the loaded fuel level (0 when none came back) and reset to 0 whenever no
     * consumption can be computed.
     */
    var rankLevel = 1
    var message: String? = null

    val loading = MutableLiveData(false)

    //每公里费用，无法计算时返回 -1
    fun costPerKm(record: BRFuelRecord): Float {
        return when (fuelType) {
            BRCarFuelType.FUEL, BRCarFuelType.ELECTRIC -> {
                // Consumption per 100 km times unit price, divided by 100, gives cost per km; for
                // example 8.0 * 7.5 / 100 = 0.6.
                val cost = record.CONSUMPTION * record.realPrice / 100f
                if (cost > 0f) cost else -1f
            }

            BRCarFuelType.MIX -> {
                val fuelCost = record.fCspt * record.fPrice / 100f
                val elecCost = record.eCspt * record.ePrice / 100f
                // Only positive parts are summed, so a missing fuel or electric part does not pull
                // the total down; fCspt 5 at price 8 gives 0.4, eCspt 15 at price 0.6 gives 0.09,
                // total 0.49.
                val total = arrayOf(fuelCost, elecCost).filter { it > 0f }.sum()
                if (total > 0f) total else -1f
            }

            else -> -1f
        }
    }

    suspend fun refresh(record: BRFuelRecord) {
        // Skips the whole refresh while an earlier one is still flagged as loading.
        if (loading.value == true) {
            return
        }
        loading.postValue(true)
        if (records.isEmpty()) {
            val cars = DataRepository.fuelRecordDao().queryRecords(Int.MAX_VALUE, CarManager.instance.currentCar().CAR_UUID)
            records.addAll(zk.j0(cars))
        }
        val carInfo = withContext(Dispatchers.IO, CarInfoLoader(this, null, 4))
        val type = withContext(Dispatchers.IO, FuelTypeLoader(null, 7))
        carInfoLive.postValue(carInfo)
        // Matches by odometer and takes the first hit; -1 when no record matches.
        val index = records.indexOfFirst {
            it.ODOMETER == record.ODOMETER
        }
        // An index of -1 yields null here, so the loading flag is cleared before returning early.
        val current = records.getOrNull(index) ?: run {
            loading.postValue(false)
            return
        }
        // At index 0 there is no previous record, and at index 0 or 1 there is no older one; both
        // stay null.
        val previous = records.getOrNull(index - 1)
        val older = records.getOrNull(index - 2)
        fuelType = type
        previousRecord = previous
        olderRecord = older
        currentRecordLive.postValue(current)
        // oc is the previous record's consumption: 0 with no previous record, and for MIX with no
        // fuel consumption the electric figure scaled by 0.31 (eCspt 20 gives 6.2).
        val oc = if (previous == null) {
            0f
        } else if (type == BRCarFuelType.MIX) {
            if (previous.fCspt <= 0) {
                previous.eCspt * 0.31f
            } else {
                previous.CONSUMPTION
            }
        } else {
            previous.CONSUMPTION
        }
        if (oc > 0f) {
            val ocInfo =
                oc.formatDecimal(2, 2)
            // previous cannot be null here because oc stays 0 when it is.
            val level = withContext(
                Dispatchers.IO,
                FuelLevelLoader(
                    ocInfo,
                    previous!!.ODOMETER.toString(),
                    carLive.value?.CAR_MODEL_ID.toString(),
                    carLive.value?.CAR_UUID.toString(),
                    previous.DATE,
                    null
                )
            )
            // Writes each driver's position in its list into positionIndex, starting from 0.
            level?.recentCsptRanks?.rankList?.forEach {
                it.driverList?.forEachIndexed { i, bruuidCspt ->
                    bruuidCspt.positionIndex = i
                }
            }
            fuelLevel = level
            rankLevel = level?.rankLevel ?: 0
        }
        if (oc <= 0f) {
            // The local message shadows the property and its starting text serves as the prefix
            // for the date-range messages; if type matches no branch below, this starting text is
            // what gets stored.
            var message: String? = "输入的记录有误。暂时无法计算油耗\n 请检查以下时间段的数据：\n "
            var n: String? = null
            var o: String? = null
            when (type) {
                BRCarFuelType.FUEL -> {
                    val pre = "暂时还不能计算出能耗。需要加油加满两次，才能算出一次能耗。"
                    message = if (previous == null) {
                        pre
                    } else {
                        val fuel = FuelCsptCalculator.instance
                        // For fuel cars the message depends on the calculator: state 1 gives the
                        // fill-up-twice hint, an abnormal range gives its dates or the
                        // calculator's own message when either date is missing, and anything else
                        // a longer hint.
                        if (fuel.state == 1) {
                            pre
                        } else if (fuel.hasAbnormalRange()) {
                            n = fuel.abnormalStartRecord?.DATE?.formatDate("yyyy-MM-dd")
                            o = fuel.abnormalEndRecord?.DATE?.formatDate("yyyy-MM-dd")
                            if (n == null || o == null) {
                                fuel.abnormalMessage
                            } else {
                                "$message$n - $o"
                            }
                        } else {
                            "暂时无法计算油耗\n需要加油加满两次，才能算出一次油耗\n或者等油量警告灯一亮就去加油，加两次后也能算出一次油耗"
                        }
                    }
                }

                BRCarFuelType.ELECTRIC -> {
                    val pre = "暂时还不能计算出能耗。\n需要等到下次记录，才能算出能耗。"
                    message = if (previous == null) {
                        pre
                    } else {
                        val elec = ElectricCsptCalculator.instance
                        // Electric cars show the date range only when state is not 1 and an
                        // abnormal range exists; otherwise the wait-for-next-record hint.
                        if (elec.state == 1 || !elec.hasAbnormalRange()) {
                            pre
                        } else {
                            n = elec.abnormalStartRecord?.DATE?.formatDate("yyyy-MM-dd")
                            o = elec.abnormalEndRecord?.DATE?.formatDate("yyyy-MM-dd")
                            "输入的记录有误。暂时无法计算能耗\n 请检查以下时间段的数据：\n $n - $o"
                        }
                    }
                }

                BRCarFuelType.MIX -> {
                    val pre = "暂时还不能计算出能耗。\n需要加油加满两次，才能算出一次能耗。"
                    message = if (previous == null) {
                        pre
                    } else {
                        //有电耗时不显示提示
                        if (previous.eCspt <= 0) {
                            val mix = MixCsptCalculator.instance
                            if (mix.state == 1 || !mix.hasAbnormalRange()) {
                                pre
                            } else {
                                n = mix.abnormalStartRecord?.DATE?.formatDate("yyyy-MM-dd")
                                o = mix.abnormalEndRecord?.DATE?.formatDate("yyyy-MM-dd")
                                "$message$n - $o"
                            }
                        } else {
                            // A null message here means no hint is stored for this MIX record.
                            null
                        }
                    }
                }
            }
            this.message = message
            // Any earlier ranking is dropped because no consumption could be computed.
            rankLevel = 0
        }
        loading.postValue(false)
    }

    companion object {
        /**
         * Returns nine rows in a fixed order, each with "--" as value plus a label and unit:
         * driving days, distance, daily average, fuel used, fuel cost, fuel cost per km,
         * electricity used, electricity cost and electricity cost per km.
         */
        fun buildSummaryItems(): ArrayList<TripSummaryItem> {
            val items = ArrayList<TripSummaryItem>()
            items.add(
                TripSummaryItem(
                    "--",
                    "行驶天数",
                    "天",
                )
            )
            items.add(
                TripSummaryItem(
                    "--",
                    "行驶距离",
                    "公里",
                )
            )
            items.add(
                TripSummaryItem(
                    "--",
                    "日均行程",
                    "公里",
                )
            )
            items.add(
                TripSummaryItem(
                    "--",
                    "燃油消耗",
                    "升",
                )
            )
            items.add(
                TripSummaryItem(
                    "--",
                    "油费支出",
                    "元",
                )
            )
            items.add(
                TripSummaryItem(
                    "--",
                    "每公里油费",
                    "元",
                )
            )
            items.add(
                TripSummaryItem(
                    "--",
                    "电量消耗",
                    "度",
                )
            )

            items.add(
                TripSummaryItem(
                    "--",
                    "电费支出",
                    "元",
                )
            )
            items.add(
                TripSummaryItem(
                    "--",
                    "每公里电费",
                    "元",
                )
            )
            return items
        }
    }
}
