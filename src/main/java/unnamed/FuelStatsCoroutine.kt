package unnamed

import com.calvomex.lorlalia.model.BRCarFuelType
import com.calvomex.lorlalia.model.BRExpenseType
import com.calvomex.lorlalia.model.BRFuelRecord
import java.util.Calendar
import kotlin.math.absoluteValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * Every output field is cleared first, so an early return never leaves values from an earlier run.
 */
suspend fun CoroutineScope.fuelStatsCoroutine(stats: FuelStatsHolder, list: List<BRFuelRecord>) {
    val calGroup = stats.calGroup
    stats.success = null
    stats.finished = null
    stats.msg = null
    stats.recordCount = 0
    stats.averageConsumption = 0f
    stats.latestConsumption = 0f
    stats.latestRecord = null
    stats.latestNextRecord = null
    stats.currentOdometer = 0
    stats.totalDistance = 0
    stats.totalPay = 0f
    stats.dailyDistance = 0
    stats.totalFuel = 0f
    stats.noticeStartRecord = null
    stats.noticeEndRecord = null
    stats.extraRecord = null
    stats.startTime = 0
    stats.endTime = 0
    calGroup.reset()
    stats.maxConsumption = 0f
    stats.minConsumption = 0f
    stats.yearDiscount = 0f
    stats.totalDiscount = 0f

    //检查是否存在加油记录，存在才继续
    val fuelArray = list.sortedWith(compareBy<BRFuelRecord>({ it.ODOMETER }, { it.DATE }))

    stats.recordCount = fuelArray.size
    if (stats.recordCount <= 0) {
        stats.success = true
        stats.msg = "不存在加油记录。"
        return
    }

    //计算总花费
    fuelArray.forEach {
        // Cancellation is checked once per record, so a cancelled scope throws between records.
        ensureActive()
        it.distance = 0f
        // -1 marks consumption as not computed; later passes count only values above 0.
        it.CONSUMPTION = -1f
        if (it.payYuan > 0) {
            stats.totalPay += it.payYuan
            calGroup.put(it.DATE, BRExpenseType.oilType._ID, it.payYuan)
        }
        if (it.liter > 0) {
            it.liter
        }

        var f = 0f
        // The discount counts only when SF_YUAN is positive. Example: YUAN 300 and SF_YUAN 280
        // give 20, added to the total and also to the year figure if the record falls in
        // currentYear.
        if (it.SF_YUAN > 0) {
            f = kotlin.math.abs(it.YUAN - it.SF_YUAN)
        }

        Calendar.getInstance().apply { timeInMillis = it.DATE }.run {
            if (get(Calendar.YEAR) == stats.currentYear.value) {
                stats.yearDiscount += f
            }
        }
        stats.totalDiscount += f
    }

    //===基本信息的计算===//
    //currentOdometer 为车辆实际里程
    stats.currentOdometer = fuelArray.last().ODOMETER
    //totalDistance 为从第一条加油记录到最后一条的里程差
    stats.totalDistance = fuelArray.last().ODOMETER - fuelArray.first().ODOMETER
    if (stats.recordCount <= 1) {
        stats.noticeStartRecord = fuelArray.first()
        stats.noticeEndRecord = fuelArray.first()
        stats.msg = "只有一条记录，不能计算油耗。"
        stats.startTime = fuelArray.firstOrNull()?.DATE ?: 0L
        stats.endTime = fuelArray.firstOrNull()?.DATE ?: 0L
        stats.success = false
        return
    }
    //加油记录的日均里程计算
    val days = (fuelArray.last().DATE - fuelArray.first().DATE) / (1000 * 3600 * 24)
    stats.dailyDistance = if (days > 0) (stats.totalDistance * 1.0 / days).toInt() else 0

    val result = FuelRecordChecks.analyzeRecords(BRCarFuelType.FUEL, fuelArray)
    // An error code stops the calculation and hands the stats to applyRecordIssue.
    if (result.message != null) {
        FuelRecordChecks.applyRecordIssue(stats, fuelArray, result)
        return
    }

    //从前到后计算距离
    fuelArray.forEachIndexed { index, record ->
        ensureActive()
        val lastRecord = fuelArray.getOrNull(index - 1)
        if (lastRecord != null) {
            if (lastRecord.PRICE <= 0) {
                stats.msg = "里程 ${record.ODOMETER} 记录的油价不正确"
                stats.noticeStartRecord = record
                stats.noticeEndRecord = record
                stats.success = false
                return
            }
            // The distance is stored on the earlier record. Example: 10500 following 10000 gives
            // it 500.
            lastRecord.distance = (record.ODOMETER - lastRecord.ODOMETER).absoluteValue.coerceAtLeast(0).toFloat()
        }
    }

    withContext(Dispatchers.IO) { oilCalculateDate(stats, fuelArray) }

    // Walking from newest to oldest makes the first positive consumption the latest one.
    // latestNextRecord is null when that record is the last.
    for (index in stats.recordCount downTo 1) {
        ensureActive()
        if (fuelArray[index - 1].CONSUMPTION > 0) {
            if (stats.latestConsumption <= 0) {
                //最后一条记录油耗就是最近平均
                stats.latestConsumption = fuelArray[index - 1].CONSUMPTION
                stats.latestRecord = fuelArray[index - 1]
                stats.latestNextRecord = fuelArray.getOrNull(index)
            }
            if (stats.maxConsumption <= 0) {
                stats.maxConsumption = fuelArray[index - 1].CONSUMPTION
            }
            if (stats.minConsumption <= 0) {
                stats.minConsumption = fuelArray[index - 1].CONSUMPTION
            }
            if (stats.maxConsumption < fuelArray[index - 1].CONSUMPTION) {
                stats.maxConsumption = fuelArray[index - 1].CONSUMPTION
            }
            if (stats.minConsumption > fuelArray[index - 1].CONSUMPTION) {
                stats.minConsumption = fuelArray[index - 1].CONSUMPTION
            }
        }
        // A date of 0 means unset, so the first record seen sets both bounds.
        stats.startTime = if (stats.startTime <= 0) fuelArray[index - 1].DATE else stats.startTime.coerceAtMost(fuelArray[index - 1].DATE)
        stats.endTime = if (stats.endTime <= 0) fuelArray[index - 1].DATE else stats.endTime.coerceAtLeast(fuelArray[index - 1].DATE)
    }

    withContext(Dispatchers.IO) { oilAverageDate(stats, fuelArray) }
    if (stats.averageConsumption > 0) {
        stats.success = true
    } else {
        stats.success = false
        stats.msg = "需要加满两次，或者油量灯亮后加油两次，才能算出油耗。"
    }

    stats.finished = true
}

/**
 * 油耗计算 (petrol), the rules of the app's consumption records (ConsumptionRecords): the records
 * are sorted by odometer and the consumption of the interval from a record to the next one is
 * stored on the earlier record, in litres per 100 km, with its cost per km:
 * - both records filled up (GASS_UP): the litres of the later record over the interval;
 * - both fuelled with the warning light on (LIGHT_ON): the litres of the earlier record;
 * - otherwise the span between the nearest fill-ups around the interval: the litres after the
 *   first fill-up up to and including the last, over the span's distance;
 * - else the span between the nearest warning-light records: the litres from the first up to but
 *   not including the last.
 * A record marked FORGET_LAST_TIME (an earlier fill was not recorded) ends every span before it,
 * so the interval ending at it and spans across it get no consumption (-1).
 */
internal fun oilCalculateDate(stats: FuelStatsHolder, records: List<BRFuelRecord>) {
    fun nextGassUp(idx: Int): Int {
        for (i in idx + 1 until records.size) {
            if (records[i].FORGET_LAST_TIME) return -1 else if (records[i].GASS_UP) return i
        }
        return -1
    }
    fun lastGassUp(idx: Int): Int {
        for (i in idx downTo 0) {
            if (records[i].GASS_UP) return i else if (records[i].FORGET_LAST_TIME) return -1
        }
        return -1
    }
    fun nextLightOn(idx: Int): Int {
        for (i in idx + 1 until records.size) {
            if (records[i].FORGET_LAST_TIME) return -1 else if (records[i].LIGHT_ON) return i
        }
        return -1
    }
    fun lastLightOn(idx: Int): Int {
        for (i in idx downTo 0) {
            if (records[i].LIGHT_ON) return i else if (records[i].FORGET_LAST_TIME) return -1
        }
        return -1
    }
    // Sets the consumption and cost per km of the interval at idx from the span from..until: the
    // litres and the amount paid of the records fuelFrom until fuelUntil, over the span's distance.
    fun applySpan(idx: Int, from: Int, until: Int, fuelFrom: Int, fuelUntil: Int) {
        val distance = (records[until].ODOMETER - records[from].ODOMETER).toFloat()
        var liters = 0f
        var pay = 0f
        for (i in fuelFrom until fuelUntil) {
            liters += records[i].liter
            pay += records[i].payYuan
        }
        if (distance > 0f && liters > 0f) {
            val current = records[idx]
            current.CONSUMPTION = liters * 100f / distance
            current.fCspt = current.CONSUMPTION
            current.yuan_per_km_of_f = pay / distance
        }
    }
    for (idx in 0 until records.size - 1) {
        val current = records[idx]
        val next = records[idx + 1]
        if (next.FORGET_LAST_TIME) continue
        if (next.GASS_UP && current.GASS_UP) {
            applySpan(idx, idx, idx + 1, idx + 1, idx + 2)
        } else if (current.LIGHT_ON && next.LIGHT_ON) {
            applySpan(idx, idx, idx + 1, idx, idx + 1)
        } else {
            val firstGassUp = lastGassUp(idx)
            val lastGassUp = nextGassUp(idx)
            if (firstGassUp >= 0 && lastGassUp >= 0) {
                applySpan(idx, firstGassUp, lastGassUp, firstGassUp + 1, lastGassUp + 1)
            } else {
                val firstLightOn = lastLightOn(idx)
                val lastLightOn = nextLightOn(idx)
                if (firstLightOn >= 0 && lastLightOn >= 0) {
                    applySpan(idx, firstLightOn, lastLightOn, firstLightOn, lastLightOn)
                }
            }
        }
    }
    stats.totalFuel = records.sumOf { it.liter.toDouble() }.toFloat()
}

/**
 * 平均油耗 (petrol): the distance-weighted mean of the records' consumption. Example: 400 km at 8
 * and 100 km at 6 give (3200 + 600) / 500 = 7.6.
 */
internal fun oilAverageDate(stats: FuelStatsHolder, records: List<BRFuelRecord>) {
    var weighted = 0f
    var distance = 0f
    for (record in records) {
        if (record.CONSUMPTION > 0f && record.distance > 0f) {
            weighted += record.CONSUMPTION * record.distance
            distance += record.distance
        }
    }
    stats.averageConsumption = if (distance > 0f) weighted / distance else 0f
}
