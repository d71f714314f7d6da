/*
 * Works out the consumption to show for one fuel record and, when none can be shown, picks the
 * message that explains why. computeConsumption loads the current car's records once into an
 * oldest-first list, finds the given record and reads the consumption from the record just before
 * it. A positive value leads to a fuel level and rank fetched on the IO dispatcher; otherwise the
 * method sets message, hasInputError, zeroDistance and rankLevel. Observers get results through
 * LiveData posts, and callers read the plain fields once the call has returned.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calvomex.lorlalia.model.BRCarFuelType
import com.calvomex.lorlalia.model.BRCar
import com.calvomex.lorlalia.model.BRCarInfo
import com.calvomex.lorlalia.model.BRFuelLevel
import com.calvomex.lorlalia.model.BRFuelRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TripReportViewModel : ViewModel() {

    /**
     * One day in milliseconds as a Float: 1000 * 60 * 60 = 3,600,000 in Int, then times 24f gives
     * 86,400,000f.
     */
    val millisPerDay = 1000 * 60 * 60 * 24f
    /**
     * Oldest-first cache of the car's records. This class never clears it, so records added after
     * the first call are not seen.
     */
    val records = mutableListOf<BRFuelRecord>()

    /**
     * Starts with whatever car is current when the ViewModel is built.
     */
    val carLiveData = MutableLiveData<BRCar?>(CurrentCarRepository.instance.currentCar)
    val carInfoLiveData = MutableLiveData<BRCarInfo?>()

    var fuelLevel: BRFuelLevel? = null
    /**
     * Replaced by the fuel level's rankLevel, or 0 when there is none; set to 0 whenever no
     * consumption is found.
     */
    var rankLevel: Int = 1
    var fuelType: BRCarFuelType? = null
    val loading = MutableLiveData(false)
    var message: String? = null
    var previousRecord: BRFuelRecord? = null
    var olderRecord: BRFuelRecord? = null

    val latestRecord = MutableLiveData<BRFuelRecord?>()

    var hasInputError = false

    var zeroDistance = false

    suspend fun computeConsumption(record: BRFuelRecord) {
        // A call returns at once while loading reads true. postValue updates value only after it
        // is dispatched to the main thread.
        if (loading.value == true) return
        loading.postValue(true)
        // Records are fetched only on the first call, and later calls reuse this list. Oldest
        // first (the DAO gives newest first), so index - 1 is the fill-up before.
        if (records.isEmpty()) {
            val carId = CurrentCarRepository.instance.currentCar.CAR_UUID
            records.addAll(DataRepositories.fuelDao.findByCarId(Int.MAX_VALUE, carId).reversed())
        }
        // Both lookups run on the IO dispatcher, one after the other.
        val carInfo = withContext(Dispatchers.IO) { buildCarInfo() }
        val fuelType = withContext(Dispatchers.IO) { getCarFuelType() }
        carInfoLiveData.postValue(carInfo)

        // indexOfFirst gives -1 when no record matches, and getOrNull(-1) is null, so the method
        // clears loading and returns before latestRecord or the fields change.
        val itemRecord = records.indexOfFirst { FuelRecordChecks.isSameRecord(it, record) }
        val finishRecord = records.getOrNull(itemRecord) ?: run {
            loading.postValue(false)
            return
        }
        // For the oldest record (index 0) both neighbours are null; at index 1 only the older one
        // is null.
        val previousRecord = records.getOrNull(itemRecord - 1)
        val previousRecord1 = records.getOrNull(itemRecord - 2)
        this.fuelType = fuelType
        this.previousRecord = previousRecord
        this.olderRecord = previousRecord1
        latestRecord.postValue(finishRecord)

        var consumption = 0f
        var errorMessage: String? = null
        if (previousRecord != null) {
            consumption = when (fuelType) {
                // For MIX, a previous record with no positive fCspt falls back to eCspt * 0.31f,
                // so an eCspt of 20 gives 6.2.
                BRCarFuelType.MIX -> if (previousRecord.fCspt <= 0f) previousRecord.eCspt * 0.31f else previousRecord.CONSUMPTION
                else -> previousRecord.CONSUMPTION
            }
            if (consumption > 0f) {
                val consumptionStr = DateUtils.formatFloat(consumption, 2, 2)
                val odometerStr = previousRecord.ODOMETER.toString()
                // The string templates turn a null car or field into the text "null", not an empty
                // string.
                val modelId = "${carLiveData.value?.CAR_MODEL_ID}"
                val carUuid = "${carLiveData.value?.CAR_UUID}"
                val date = previousRecord.DATE
                val fuelLevelData = withContext(Dispatchers.IO) {
                    buildFuelLevel(consumptionStr, odometerStr, modelId, carUuid, date)
                }
                fuelLevelData?.recentCsptRanks?.rankList?.forEach {
                    // Each driver entry gets its zero-based position within its own list.
                    it.driverList?.forEachIndexed { index, seriesList -> seriesList.positionIndex = index }
                }
                fuelLevel = fuelLevelData
                rankLevel = fuelLevelData?.rankLevel ?: 0
            }
        }

        // Both flags and the message are reset here, so they describe only the current computation.
        hasInputError = false
        zeroDistance = false
        message = null
        // With no positive consumption, the message comes from the first source that gives one:
        // the delegate's error code, then the zero-distance check, then the fuel-type defaults.
        if (consumption <= 0f) {
            if (previousRecord != null) {
                val currentErrorCode = FuelStatsDelegate.instance.errorCode
                // The delegate's error code counts only when its state is valid and its left and
                // right records are this pair of records.
                if (FuelStatsDelegate.instance.isStateValid() && currentErrorCode != null &&
                    FuelRecordChecks.isSameRecord(previousRecord, FuelStatsDelegate.instance.getLeftRecord()) &&
                    FuelRecordChecks.isSameRecord(finishRecord, FuelStatsDelegate.instance.getRightRecord())
                ) {
                    // An unknown code maps to null, which lets the later checks still run.
                    errorMessage = when (currentErrorCode) {
                        "ODOMETER_MISSING" -> "这条和上一条记录都没有填写总里程，本次能耗算不了。请补上里程。"
                        "SAME_ODOMETER_FUEL" -> "与上一条加油记录里程相同，本次能耗算不了。请在详单里合并这两条或改正里程。"
                        "SAME_ODOMETER_OVER_WINDOW" -> "与上一条记录里程相同但相隔较久，本次能耗算不了。请检查里程。"
                        else -> null
                    }
                    if (errorMessage != null) {
                        hasInputError = true
                    }
                }
                // The zero-distance check runs only when the delegate's state is not valid.
                if (errorMessage == null && !FuelStatsDelegate.instance.isStateValid()) {
                    val pair = FuelRecordChecks.checkOdometerPair(fuelType, previousRecord, finishRecord)
                    if (pair.status == CheckStatus.ZERO_DISTANCE) {
                        zeroDistance = true
                        errorMessage = "这条和上一条里程相同，本段没有行驶，能耗会在下次记录后一起算出"
                    }
                }
            }
            // A fuelType that matches no branch, including null, leaves message null.
            if (errorMessage == null) when (fuelType) {
                BRCarFuelType.ELECTRIC -> {
                    errorMessage = "暂时还不能计算出能耗。\n需要等到下次记录，才能算出能耗。"
                    if (previousRecord != null) {
                        val list = FuelListProcessor
                        // success must be exactly false, so a null success never raises the input
                        // error.
                        if (list.recordCount != 1 && list.success == false) {
                            hasInputError = true
                            val start = list.noticeStartRecord?.DATE?.let { DateUtils.formatDate(it, "yyyy-MM-dd") }
                            val end = list.noticeEndRecord?.DATE?.let { DateUtils.formatDate(it, "yyyy-MM-dd") }
                            errorMessage = "输入的记录有误。暂时无法计算能耗\n 请检查以下时间段的数据：\n " + start + " - " + end
                        }
                    }
                }
                BRCarFuelType.FUEL -> {
                    errorMessage = "暂时还不能计算出能耗。需要加油加满两次，才能算出一次能耗。"
                    if (previousRecord != null) {
                        val fuel = FuelTypesCollector
                        if (fuel.recordCount != 1) {
                            if (fuel.success == false) {
                                val start = fuel.noticeStartRecord?.DATE?.let { DateUtils.formatDate(it, "yyyy-MM-dd") }
                                val end = fuel.noticeEndRecord?.DATE?.let { DateUtils.formatDate(it, "yyyy-MM-dd") }
                                // A missing start or end date leads to the collector's own msg,
                                // and the input-error flag is not set.
                                if (start != null && end != null) {
                                    hasInputError = true
                                    errorMessage = "输入的记录有误。暂时无法计算油耗\n 请检查以下时间段的数据：\n " + start + " - " + end
                                } else {
                                    errorMessage = fuel.msg
                                }
                            } else {
                                errorMessage = "暂时无法计算油耗\n需要加油加满两次，才能算出一次油耗\n" +
                                    "或者等油量警告灯一亮就去加油，加两次后也能算出一次油耗"
                            }
                        }
                    }
                }
                BRCarFuelType.MIX -> {
                    errorMessage = "暂时还不能计算出能耗。\n需要加油加满两次，才能算出一次能耗。"
                    if (previousRecord != null) {
                        // A previous MIX record with positive eCspt needs no message.
                        if (previousRecord.eCspt > 0f) {
                            errorMessage = null
                        } else {
                            val mix = FuelTypeMixer
                            if (mix.recordCount != 1 && mix.success == false) {
                                val start = mix.noticeStartRecord?.DATE?.let { DateUtils.formatDate(it, "yyyy-MM-dd") }
                                val end = mix.noticeEndRecord?.DATE?.let { DateUtils.formatDate(it, "yyyy-MM-dd") }
                                if (start != null && end != null) {
                                    // The flag needs both dates, but the message below is built
                                    // either way, so a missing date is shown as "null".
                                    hasInputError = true
                                }
                                errorMessage = "输入的记录有误。暂时无法计算油耗\n 请检查以下时间段的数据：\n " + start + " - " + end
                            }
                        }
                    }
                }
            }
            message = errorMessage
            rankLevel = 0
        }

        // Every path that gets past the first check ends by clearing loading, either here or
        // before the early return.
        loading.postValue(false)
    }

    private fun buildFuelLevel(consumptionStr: String, odometerStr: String, modelId: String, carUuid: String, date: Long): BRFuelLevel? {
        // Runs on the IO dispatcher when computeConsumption calls it, and hands the formatted
        // strings and the date on unchanged.
        return FuelInfoCalculator.calcFuelSummaryAndLevel(consumptionStr, odometerStr, modelId, carUuid, true, date)
    }

    // the model data of the current car
    private suspend fun buildCarInfo(): BRCarInfo? {
        // Gives null when the loaded value is not a BRCarInfo.
        return CurrentCarRepository.instance.loadCarsSuspend() as? BRCarInfo
    }

    private fun getCarFuelType(): BRCarFuelType {
        return CurrentCarRepository.instance.currentFuelType
    }

    companion object {

        /**
         * Nine placeholder rows, each showing "--" until real values replace it; the labels are
         * paired with day, kilometre, litre, yuan and kWh units.
         */
        fun createSummaryRows() = arrayListOf(TripSummaryRow("--", "行程天数", "天"), TripSummaryRow("--", "行程里程", "公里"),
            TripSummaryRow("--", "日均行程", "公里"), TripSummaryRow("--", "燃油消耗", "升"),
            TripSummaryRow("--", "折合油费", "元"), TripSummaryRow("--", "每公里油费", "元"),
            TripSummaryRow("--", "电量消耗", "度"), TripSummaryRow("--", "折合电费", "元"),
            TripSummaryRow("--", "每公里电费", "元"))

        /**
         * Adds the two parts of the record's unit cost. A total of 3 + 2 returns 5f, and any total
         * of 0 or less returns -1f.
         */
        fun calcDistance(record: BRFuelRecord): Float {
            val unitCost = FuelStatsDelegate.unitCostOf(record)
            var consumption = unitCost.first.toFloat() + unitCost.second.toFloat()
            return if (consumption > 0) consumption else -1f
        }
    }
}
