/*
 * Recomputes fuel statistics in place on the shared ExpenseSummarizer. After resetting its fields,
 * calculate sorts the records by DATE and totals spending and discounts. It then checks that
 * odometer readings strictly rise and prices are positive, and stops with a message and a marked
 * record at the first failure. Valid records are saved on the IO dispatcher, scanned newest to
 * oldest for consumption extremes and the date span, then saved again.
 */
package unnamed

import com.calvomex.lorlalia.model.BRExpenseType
import com.calvomex.lorlalia.model.BRFuelRecord
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

class FuelStatsCalculator(
    private val stats: ExpenseSummarizer,
    private val inputRecords: List<BRFuelRecord>
) {

    /**
     * Cancellation through ensureActive can leave the stats partly reset.
     */
    suspend fun CoroutineScope.calculate() {
        with(stats) {
            isNormal = null
            isCalculated = null
            message = null
            recordCount = 0
            averageConsumption = 0F
            lastConsumption = 0F
            lastConsumptionRecord = null
            lastConsumptionNextRecord = null
            lastOdometer = 0
            totalDistance = 0
            totalFuelCost = 0f
            dailyDistance = 0
            averageFuelCost = 0f
            markStartRecord = null
            markEndRecord = null
            startDate = 0L
            endDate = 0L
            calGroup.reset()
            maxConsumption = 0f
            minConsumption = 0F
            yearDiscount = 0f
            totalDiscount = 0f
            // Only the list is new; the record objects are shared, so changes to their distance
            // and CONSUMPTION reach the caller.
            val filterRecords = inputRecords.sortedBy { it.DATE }
            recordCount = filterRecords.size
            // Empty input counts as normal, and isCalculated stays null on every early return.
            if (recordCount <= 0) {
                isNormal = true
                message = "不存在加油记录。"
                return@with
            }
            filterRecords.forEach { record ->
                ensureActive()
                record.distance = 0f
                // -1 means unknown, so any positive CONSUMPTION read later was set by the calls in
                // between.
                record.CONSUMPTION = -1f
                if (record.payYuan > 0) {
                    totalFuelCost += record.payYuan
                    calGroup.put(record.DATE, BRExpenseType.oilType._ID, record.payYuan)
                }
                if (record.liter > 0) {
                    record.liter
                }
                // For example, YUAN 300 and SF_YUAN 280 give a discount of 20 whichever is larger,
                // and a record with no SF_YUAN gives 0.
                val dis = if (record.SF_YUAN > 0) {
                    abs(record.YUAN - record.SF_YUAN)
                } else {
                    0f
                }
                val yearCal = Calendar.getInstance()
                yearCal.timeInMillis = record.DATE
                // Only records dated in mYear's value count toward yearDiscount, while
                // totalDiscount takes every record.
                if (yearCal.get(Calendar.YEAR) == mYear.value) {
                    yearDiscount += dis
                }
                totalDiscount += dis
            }
            lastOdometer = filterRecords.last().ODOMETER
            totalDistance = filterRecords.last().ODOMETER - filterRecords.first().ODOMETER
            if (recordCount <= 1) {
                markStartRecord = filterRecords.first()
                markEndRecord = filterRecords.first()
                message = "只有一条记录，不能计算油耗。"
                startDate = filterRecords.firstOrNull()?.DATE ?: 0
                endDate = filterRecords.firstOrNull()?.DATE ?: 0
                isNormal = false
                return@with
            }
            // Days come from integer division of milliseconds, so a 36-hour gap counts as 1 day
            // and a gap under 24 hours gives dailyDistance 0; 1500 km over 10 days gives 150.
            val days = (filterRecords.last().DATE - filterRecords.first().DATE) / (24 * 60 * 60 * 1000)
            dailyDistance = if (days > 0) {
                (totalDistance * 1.0 / days).toInt()
            } else {
                0
            }
            filterRecords.forEachIndexed { idx, os ->
                ensureActive()
                // 找上一条加油记录
                val pre = filterRecords.getOrNull(idx - 1) ?: return@forEachIndexed
                // Equal readings fail too, and this exit skips both saves.
                if (pre.ODOMETER >= os.ODOMETER) {
                    // 当前记录的数据错误
                    message = "${os.DATE.formatDate("yyyy-MM-dd")} 记录的里程数不应该比 ${
                        pre.DATE.formatDate("yyyy-MM-dd")
                    }记录的里程少"
                    markStartRecord = os
                    markEndRecord = os
                    isNormal = false
                    return@with
                }
                if (pre.PRICE <= 0) {
                    message = "里程 ${os.ODOMETER} 记录的油价不正确"
                    markStartRecord = os
                    markEndRecord = os
                    isNormal = false
                    return@with
                }
                // The gap is stored on the earlier record: readings of 10000 then 10450 give
                // pre.distance 450, and the newest record keeps 0.
                pre.distance = max(abs(os.ODOMETER - pre.ODOMETER), 0).toFloat()
            }
            // 对数据进行保存
            withContext(Dispatchers.IO) {
                filterRecords.forEach {
                    // Records are saved with entry false before the backward pass reads
                    // CONSUMPTION, and with entry true after it.
                    saveOrEnter(it, entry = false)
                }
            }
            // 从后往前遍历
            for (idx in filterRecords.count() downTo 1) {
                ensureActive()
                // idx - 1 is the current record and getOrNull(idx) is its successor, which is null
                // for the newest record.
                val it = filterRecords[idx - 1]
                // 计算油耗
                if (it.CONSUMPTION > 0f) {
                    // The first positive value met belongs to the newest record, so only that one
                    // becomes lastConsumption.
                    if (lastConsumption <= 0f) {
                        lastConsumption = it.CONSUMPTION
                        lastConsumptionRecord = it
                        lastConsumptionNextRecord = filterRecords.getOrNull(idx)
                    }
                    // Zero means unset, so the first positive value seeds both extremes.
                    if (maxConsumption <= 0) {
                        maxConsumption = it.CONSUMPTION
                    }
                    if (minConsumption <= 0) {
                        minConsumption = it.CONSUMPTION
                    }
                    if (maxConsumption < it.CONSUMPTION) {
                        maxConsumption = it.CONSUMPTION
                    }
                    if (minConsumption > it.CONSUMPTION) {
                        minConsumption = it.CONSUMPTION
                    }
                }
                // Every record is visited, so these end as the earliest and latest DATE.
                startDate = if (startDate <= 0) {
                    it.DATE
                } else {
                    min(startDate, it.DATE)
                }
                endDate = if (endDate <= 0) {
                    it.DATE
                } else {
                    max(endDate, it.DATE)
                }
            }
            // 对数据进行保存
            withContext(Dispatchers.IO) {
                filterRecords.forEach {
                    saveOrEnter(it, entry = true)
                }
            }
            // This method only zeroes averageConsumption, so whatever set it since then decides
            // isNormal.
            if (averageConsumption > 0) {
                isNormal = true
            } else {
                isNormal = false
                message = "需要加满两次，或者油量灯亮后加油两次，才能算出油耗。"
            }
            isCalculated = true
        }
    }

}
