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
suspend fun CoroutineScope.fuelStatsCoroutine(stats: FuelStats, list: List<BRFuelRecord>) {
    val calGroup = stats.calGroup
    stats.success = null
    stats.finished = null
    stats.message = null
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
    stats.startDate = 0
    stats.endDate = 0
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
        stats.message = "不存在加油记录。"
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
        stats.message = "只有一条记录，不能计算油耗。"
        stats.startDate = fuelArray.firstOrNull()?.DATE ?: 0L
        stats.endDate = fuelArray.firstOrNull()?.DATE ?: 0L
        stats.success = false
        return
    }
    //加油记录的日均里程计算
    val days = (fuelArray.last().DATE - fuelArray.first().DATE) / (1000 * 3600 * 24)
    stats.dailyDistance = if (days > 0) (stats.totalDistance * 1.0 / days).toInt() else 0

    val result = CommonUtils.analyzeRecords(BRCarFuelType.FUEL, fuelArray)
    // A non-null third element stops the calculation and hands the stats to applyRecordIssue.
    if (result.third != null) {
        CommonUtils.applyRecordIssue(stats, fuelArray, result)
        return
    }

    //从前到后计算距离
    fuelArray.forEachIndexed { index, record ->
        ensureActive()
        val lastRecord = fuelArray.getOrNull(index - 1)
        if (lastRecord != null) {
            if (lastRecord.PRICE <= 0) {
                stats.message = "里程 ${record.ODOMETER} 记录的油价不正确"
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
        stats.startDate = if (stats.startDate <= 0) fuelArray[index - 1].DATE else stats.startDate.coerceAtMost(fuelArray[index - 1].DATE)
        stats.endDate = if (stats.endDate <= 0) fuelArray[index - 1].DATE else stats.endDate.coerceAtLeast(fuelArray[index - 1].DATE)
    }

    withContext(Dispatchers.IO) { oilAverageDate(stats, fuelArray) }
    if (stats.averageConsumption > 0) {
        stats.success = true
    } else {
        stats.success = false
        stats.message = "需要加满两次，或者油量灯亮后加油两次，才能算出油耗。"
    }

    stats.finished = true
}
