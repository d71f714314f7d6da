/*
 * Loads the selected car's fuel records, finds the record matching a given one by odometer, and
 * publishes it together with the two entries before it, the car info and a consumption summary.
 * loadFuelStats is the entry point: it is skipped while loadingLiveData is true, fills recordList
 * once, and then calls loadFuelStatsDetail. That method derives a consumption value from the
 * preceding record and either fetches a ranking level or builds an explanatory message from the
 * matching calculator's state. These results go into plain vars before loading is posted as false,
 * so they should be read after that signal.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calvomex.lorlalia.model.BRCar
import com.calvomex.lorlalia.model.BRCarFuelType
import com.calvomex.lorlalia.model.BRCarInfo
import com.calvomex.lorlalia.model.BRFuelLevel
import com.calvomex.lorlalia.model.BRFuelRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FuelRecordViewModel : ViewModel() {


    suspend fun loadFuelStats(data: BRFuelRecord) {
        if (loadingLiveData.value == true)
            return
        loadingLiveData.postValue(true)
        // Records are fetched only while the cache is empty; the Int.MAX_VALUE limit requests all
        // of them, and later calls reuse the list.
        if (recordList.isEmpty()) {
            val carUuid = CarRepository.instance.getSelectedCar().CAR_UUID
            recordList.addAll(
                yo.j0(AppHolder.fuelRecordDao.getRecords(Int.MAX_VALUE, carUuid))
            )
        }
        val carInfo = withContext(Dispatchers.IO) {
            CarRepository.instance.getCarInfo(carLiveData.value)
        }
        val carFuelType = withContext(Dispatchers.IO) {
            CarRepository.instance.getSelectedFuelType()
        }
        carInfoLiveData.postValue(carInfo)
        // The first record with an equal ODOMETER is used. When there is no match the index is -1,
        // getOrNull yields null, and the load ends with every result var left unchanged.
        val now = recordList.indexOfFirst { it.ODOMETER == data.ODOMETER }
        val current = recordList.getOrNull(now) ?: kotlin.run {
            loadingLiveData.postValue(false)
            return

        }
        //刷新汇总信息
        val last = recordList.getOrNull(now - 1)
        // At index 0 both neighbours are null, and at index 1 only this one is null, because
        // getOrNull returns null for negative indexes.
        val before = recordList.getOrNull(now - 2)
        fuelType = carFuelType
        lastRecord = last
        prevRecord = before
        recordLiveData.postValue(current)
        loadFuelStatsDetail(last, carFuelType)
        loadingLiveData.postValue(false)
    }

    /**
     * Consumption is 0 without a previous record. For MIX, a non-positive fCspt switches to eCspt
     * scaled by a fixed factor; otherwise CONSUMPTION is used as stored.
     */
    private suspend fun loadFuelStatsDetail(
        last: BRFuelRecord?,
        carFuelType: BRCarFuelType
    ) {
        val cspt = if (last == null)
            0f
        else when (carFuelType) {
            BRCarFuelType.MIX -> {
                if (last.fCspt <= 0)
                    last.eCspt * 0.31f
                else
                    last.CONSUMPTION
            }
            else -> {
                last.CONSUMPTION
            }
        }
        // A ranking is requested only for a positive value, formatted to two decimals. Calling
        // toString on a null car field passes the text "null".
        if (last != null && cspt > 0) {
            val value = AppUtils.formatDecimal(cspt, 2, 2)
            val odometer = last.ODOMETER.toString()
            val carId = carLiveData.value?.CAR_MODEL_ID.toString()
            val carUuid = carLiveData.value?.CAR_UUID.toString()
            val date = last.DATE
            val level = withContext(Dispatchers.IO) {
                FuelRankRepository.getFuelLevel(value, odometer, carId, carUuid, date)
            }
            // Number the drivers of each ranking by their position
            level?.recentCsptRanks?.rankList?.forEach { rankData ->
                rankData.driverList?.forEachIndexed { index, driver ->
                    driver.positionIndex = index
                }
            }
            fuelLevel = level
            // A missing rank level counts as 0.
            rankLevel = level?.rankLevel ?: 0
        }
        // With no usable consumption, the message depends on the fuel type and the calculator's
        // state, and the rank level is reset.
        if (cspt <= 0) {
            hasValidRange = false
            val errorTitle = "输入的记录有误。暂时无法计算油耗\n 请检查以下时间段的数据：\n "
            resultText = when (carFuelType) {
                BRCarFuelType.FUEL -> {
                    val notReady = "暂时还不能计算出能耗。需要加油加满两次，才能算出一次能耗。"
                    // The checks run in order: not ready, then a reported error range, then
                    // generic advice.
                    if (last == null || FuelCsptCalculator.status == 1) {
                        notReady
                    } else if (FuelCsptCalculator.hasError()) {
                        val start = FuelCsptCalculator.errorStart?.let { AppUtils.formatDate(it.DATE, "yyyy-MM-dd") }
                        val end = FuelCsptCalculator.errorEnd?.let { AppUtils.formatDate(it.DATE, "yyyy-MM-dd") }
                        if (start != null && end != null) {
                            hasValidRange = true
                            "$errorTitle$start - $end"
                        } else {
                            FuelCsptCalculator.errorMessage
                        }
                    } else {
                        "暂时无法计算油耗\n需要加油加满两次，才能算出一次油耗\n或者等油量警告灯一亮就去加油，加两次后也能算出一次油耗"
                    }
                }
                BRCarFuelType.ELECTRIC -> {
                    val notReady = "暂时还不能计算出能耗。\n需要等到下次记录，才能算出能耗。"
                    // Any reported error sets hasValidRange, even when an end date is missing.
                    if (last == null || ElectricCsptCalculator.status == 1 || !ElectricCsptCalculator.hasError()) {
                        notReady
                    } else {
                        hasValidRange = true
                        val start = ElectricCsptCalculator.errorStart?.let { AppUtils.formatDate(it.DATE, "yyyy-MM-dd") }
                        val end = ElectricCsptCalculator.errorEnd?.let { AppUtils.formatDate(it.DATE, "yyyy-MM-dd") }
                        "输入的记录有误。暂时无法计算能耗\n 请检查以下时间段的数据：\n $start - $end"
                    }
                }
                BRCarFuelType.MIX -> {
                    val notReady = "暂时还不能计算出能耗。\n需要加油加满两次，才能算出一次能耗。"
                    if (last == null) {
                        notReady
                    } else if (last.eCspt > 0) {
                        // A null message means nothing is shown for this record.
                        null
                    } else if (MixCsptCalculator.status == 1 || !MixCsptCalculator.hasError()) {
                        notReady
                    } else {
                        val start = MixCsptCalculator.errorStart?.let { AppUtils.formatDate(it.DATE, "yyyy-MM-dd") }
                        val end = MixCsptCalculator.errorEnd?.let { AppUtils.formatDate(it.DATE, "yyyy-MM-dd") }
                        if (start != null && end != null) {
                            hasValidRange = true
                        }
                        "$errorTitle$start - $end"
                    }
                }
            }
            rankLevel = 0
        }
    }

    var resultText: String? = null
    var hasValidRange: Boolean = false

    var prevRecord: BRFuelRecord? = null
    var lastRecord: BRFuelRecord? = null
    var fuelType: BRCarFuelType? = null
    val recordList = arrayListOf<BRFuelRecord>()


    /**
     * Holds the car that was selected when the ViewModel was created.
     */
    val carLiveData = MutableLiveData<BRCar?>(CarRepository.instance.getSelectedCar())

    val carInfoLiveData = MutableLiveData<BRCarInfo?>()
    val loadingLiveData = MutableLiveData(false)

    val recordLiveData = MutableLiveData<BRFuelRecord?>()

    var fuelLevel: BRFuelLevel? = null
    /**
     * Starts at 1 and becomes 0 whenever no valid consumption exists.
     */
    var rankLevel = 1

    private val oneDayMillis = 86_400_000f


    companion object {
        /**
         * Adds the two numeric parts of the record's group; a total of zero or less returns -1, so
         * callers must treat negative values as "no distance". A part that is not a Number throws
         * ClassCastException.
         */
        fun calcTotalDistance(record: BRFuelRecord): Float {
            val (infoX, infoS) = FuelRecordFacade.getOrCreateGroup(record)

            val x = (infoX as Number).toFloat()
            val s = (infoS as Number).toFloat()
            val d = x + s

            return if (d > 0f) d else -1f
        }

        /**
         * Returns a new list of nine "--" placeholders on each call, in a fixed order: three
         * shared trip items, then three fuel items, then three electric items, so callers can
         * change entries by index.
         */
        fun buildStatItems(): ArrayList<StatItem> {
            return arrayListOf(
                StatItem("--", "行驶天数", "天"),
                StatItem("--", "行驶距离", "公里"),
                StatItem("--", "日均行程", "公里"),
                StatItem("--", "燃油消耗", "升"),
                StatItem("--", "油费支出", "元"),
                StatItem("--", "每公里油费", "元"),
                StatItem("--", "电量消耗", "度"),
                StatItem("--", "电费支出", "元"),
                StatItem("--", "每公里电费", "元")
            )
        }

    }

}
