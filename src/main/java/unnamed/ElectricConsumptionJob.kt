/*
 * Computes an electric car's energy use per 100 km, its cost per km and the related totals from
 * charging records, writing all results into `FuelRecordState`. `invoke` sorts the records,
 * normalises each one's price and clears its derived fields, and accumulates spend, energy and the
 * date range. It then validates the records through `FuelRecordChecks` and its own percent checks,
 * stopping at the first problem with a message and `success` false. For each consecutive pair it
 * chooses a battery capacity estimate and derives the earlier record's consumption and cost.
 * Distance-weighted averages follow, and `ensureActive` lets cancellation stop the longer loops.
 */
package unnamed

import com.calvomex.lorlalia.model.BRCarFuelType
import com.calvomex.lorlalia.model.BRExpenseType
import com.calvomex.lorlalia.model.BRFuelRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.math.abs
import kotlin.math.max

/**
 * 电车：计算能耗（度/百公里）与参考价格。
 * 记录按里程/日期排序后逐条校验，结果与出错信息写入 [FuelRecordState]。
 */
class ElectricConsumptionJob(
    output: FuelRecordState,
    records: List<BRFuelRecord>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Mutated in place; results are read from this object after the job finishes.
     */
    private val output = output
    private val records = records

    override suspend fun invoke(scope: CoroutineScope) {
        // Runs first because `output.capacity` is read later by the cumulative and usability
        // checks.
        output.refreshCapacity()
        // Sorts by odometer, then by date. A new list is returned, but the record objects in it
        // are the same ones and are modified below.
        val quickRecords = records.sortedWith(compareBy<BRFuelRecord>({ it.ODOMETER }, { it.DATE }))
        // Carries the last positive unit price forward. For example, prices 1.2, 0 and 1.5 give
        // `ePriceRecent` values of 1.2, 1.2 and 1.5.
        var num1 = 0.0f
        output.recordCount = quickRecords.size
        if (quickRecords.isEmpty()) {
            output.msg = "没有充电记录。"
            output.success = false
            return
        } else {
            output.currentOdometer = quickRecords.last().ODOMETER
            output.totalDistance = quickRecords.last().ODOMETER - quickRecords.first().ODOMETER
            for (record in quickRecords) {
                scope.ensureActive()
                // Fills in missing kWh from spend and price. For example, 60 yuan at 1.2 per kWh
                // gives 50 kWh.
                if (record.YUAN > 0 && record.PRICE > 0 && record.chargedKwh <= 0) {
                    record.chargedKwh = record.YUAN / record.PRICE
                }
                record.eCapacity = 0f
                // Recomputes the unit price from spend and kWh and writes it back to `PRICE`;
                // records without kWh end up with price 0.
                record.ePrice = if (record.chargedKwh > 0) record.YUAN / record.chargedKwh else 0f
                record.PRICE = record.ePrice
                if (record.ePrice > 0) {
                    num1 = record.ePrice
                }
                record.fPrice = 0f
                record.eCspt = 0f
                record.fCspt = 0f
                record.distance = 0f
                record.CONSUMPTION = 0f
                record.ePriceRecent = num1
                record.isCumulative = false
                // A non-positive start or end time counts as unset.
                if (output.startTime.let { it <= 0 }) {
                    output.startTime = record.DATE
                } else {
                    output.startTime=kotlin.math.min(output.startTime,record.DATE)
                }
                if (output.endTime.let { it <= 0 }) {
                    output.endTime = record.DATE
                } else {
                    output.endTime=kotlin.math.max(output.endTime,record.DATE)
                }
                // `ratio` totals the spend, and each amount is also grouped by date under the
                // electric expense type.
                if (record.YUAN >= 0) {
                    output.ratio=output.ratio+record.YUAN
                    output.calGroup.put(record.DATE,BRExpenseType.electricType._ID, record.YUAN)
                }
                if (record.chargedKwh > 0) {
                    output.energy=output.energy+record.chargedKwh
                }
            }
            // Reached only with exactly one record. The totals above stay set, but no pair exists
            // to measure consumption.
            if (quickRecords.size <= 1) {
                output.let {
                    it.noticeStartRecord = quickRecords.first()
                    it.noticeEndRecord = quickRecords.first()
                    it.msg = "只有一条记录，不能计算能耗。"
                    it.startTime = quickRecords.firstOrNull()?.DATE ?: 0L
                    it.endTime = quickRecords.firstOrNull()?.DATE ?: 0L
                    it.success=false
                }
                return
            } else {
                // A non-null message means the shared checks found a problem, and
                // `applyRecordIssue` writes it to the output.
                val fuelStuffs = FuelRecordChecks.analyzeRecords(BRCarFuelType.ELECTRIC, quickRecords)
                val issueMessage = fuelStuffs.message
                if (issueMessage != null) {
                    FuelRecordChecks.applyRecordIssue(output, quickRecords, fuelStuffs)
                    return
                }
                for (record in quickRecords) {
                    scope.ensureActive()
                    val dateStr = DateUtils.format(record.DATE, "yyyy-MM-dd")
                    val consump=record.chargedKwh
                    if (consump < 0) {
                        output.noticeStartRecord = record
                        output.noticeEndRecord = record
                        output.msg = "$dateStr" + "总里程为" + "${record.ODOMETER}" + "的记录的充电量不正确。"
                        output.success = false
                        return
                    }
                    if (consump > 0) {
                        val percentAfterCharge = record.ePercentAfterCharge
                        val percentBeforeCharge = record.ePercentBeforeCharge
                        // Energy was added but the percentage did not move, so no capacity can be
                        // derived from this record.
                        if (abs((percentAfterCharge - percentBeforeCharge)) < 1.0E-4f) {
                            output.noticeStartRecord = record
                            output.noticeEndRecord = record
                            val dateStrFormatted = "$dateStr" + "总里程为" + "${record.ODOMETER}" + "的记录充了 " + "${DateUtils.formatNumber(consump, 2, true)}" + " 度电，电量却没变（都是 "
                            val percentAfterStr = FuelRecordChecks.formatPercent(record.ePercentAfterCharge)
                            output.msg = dateStrFormatted + "${percentAfterStr}" + "）。"
                            output.success = false
                            return
                        }
                    }
                    if (record.ePercentAfterCharge < record.ePercentBeforeCharge) {
                        output.noticeStartRecord = record
                        output.noticeEndRecord = record
                        val dateStrFormatted = "$dateStr" + "总里程为" + "${record.ODOMETER}" + "的记录充电后电量 " + "${FuelRecordChecks.formatPercent(record.ePercentAfterCharge)}"
                        output.msg = dateStrFormatted + " 比充电前 " + "${FuelRecordChecks.formatPercent(record.ePercentBeforeCharge)}" + " 还少。"
                        output.success = false
                        return
                    }
                    // Capacity estimate = kWh / percent rise; for example, 30 kWh over a rise of
                    // 0.6 gives 50. Only a zero-kWh record with an unchanged percentage reaches
                    // -1.
                    record.eCapacity =
                        if (abs((record.ePercentAfterCharge - record.ePercentBeforeCharge)) < 1.0E-4f) -1f else consump / (record.ePercentAfterCharge - record.ePercentBeforeCharge)
                    // Flags a charge that exceeds 1.35 times the known capacity. For example, with
                    // capacity 50, an estimate of 70 is above 67.5 and is flagged.
                    record.isCumulative =
                        output.capacity > 0 && record.eCapacity > output.capacity * 1.35f
                }
                var index5 = 1
                val count = quickRecords.size
                while (index5 < count) {
                    scope.ensureActive()
                    val current = quickRecords[index5]
                    val previous = quickRecords[index5 - 1]
                    // Pairs listed by the analysis give the earlier record zero distance and skip
                    // consumption.
                    if (fuelStuffs.zeroDistanceIndexes.contains(index5 - 1)) {
                        previous.distance=0f
                    } else if (current.FORGET_LAST_TIME==false) {
                        // Between charges the battery must drain; a non-positive drop stops the
                        // job.
                        if ((previous.ePercentAfterCharge - current.ePercentBeforeCharge) <= 0) {
                            output.noticeStartRecord = current
                            output.noticeEndRecord = current
                            val dateStrFormatted = DateUtils.format(current.DATE,"yyyy-MM-dd")
                            output.msg = dateStrFormatted+"总里程为"+"${current.ODOMETER}"+"的记录的充电前剩余电量不应该多于或者等于前一条记录的充电后剩余电量。"
                            output.success = false
                            return
                        }
                        previous.distance=(current.ODOMETER-previous.ODOMETER).toFloat()
                        val thresholdLow = output.capacity * 0.85f
                        val thresholdHigh = output.capacity * 1.35f
                        // 容量估值可用：为正，且已知总容量时落在其 0.85~1.35 倍之间
                        val isUsable = { value: Float ->
                            (!(output.capacity > 0) || !(value < thresholdLow) && !(value > thresholdHigh)) && value > 0
                        }
                        // 先向前查找可用的电池容量估值，找不到再从当前记录向后查找
                        val previousCapacity = (index5 - 1 downTo 0).asSequence().map { quickRecords[it] }
                            .firstOrNull { record -> isUsable(record.eCapacity) }

                        // Searches from the current record onward only when no earlier usable
                        // estimate exists.
                        val nextCapacity = if (previousCapacity == null)
                            quickRecords.subList(index5,quickRecords.size).asSequence()
                                .firstOrNull { isUsable(it.eCapacity) }
                        else previousCapacity

                        // Order of preference: an earlier estimate, then a later one, then the
                        // known capacity, otherwise -1.
                        val capacity = previousCapacity?.eCapacity ?: (nextCapacity?.eCapacity ?: if (output.capacity > 0) output.capacity else -1f)
                        if (capacity <= 0) {
                            output.noticeStartRecord = quickRecords.first()
                            output.noticeEndRecord = quickRecords.last()
                            output.msg = "无法估算电池总容量。"
                            output.success = false
                            return
                        }
                        if (current.isCumulative == false) {
                            // Energy used = capacity × percent drop. For example, 50 × 0.5 = 25
                            // kWh over 200 km gives 12.5 per 100 km.
                            previous.CONSUMPTION = capacity*(previous.ePercentAfterCharge-current.ePercentBeforeCharge)/(current.ODOMETER-previous.ODOMETER)*100f
                        } else {
                            // For a flagged charge, energy used = the kWh added plus capacity ×
                            // (previous after − current after).
                            previous.CONSUMPTION = ((current.chargedKwh)+capacity*(previous.ePercentAfterCharge-current.ePercentAfterCharge))/(current.ODOMETER-previous.ODOMETER)*100f
                        }
                        val distanceCurrent = (current.ODOMETER - previous.ODOMETER).toFloat()
                        // kWh consumed over this pair's distance.
                        val eKm = previous.CONSUMPTION*distanceCurrent/ 100f
                        val kmOfElectricity = if (distanceCurrent > 0) {
                            // Collects (kWh, price) pairs: the current record's if it is flagged,
                            // then earlier records walking back, stopping after the first with
                            // `FORGET_LAST_TIME`.
                            val list: ArrayList<PricePoint> = arrayListOf<PricePoint>()
                            if (quickRecords.get(index5).isCumulative) {
                                val kms = PricePoint(current.chargedKwh,current.ePrice)
                                list.add(kms)
                            }

                            var index6 = index5 - 1
                            while (index6 > -1) {
                                val kms = PricePoint(quickRecords[index6].chargedKwh,quickRecords[index6].ePrice)
                                list.add(kms)
                                if (quickRecords[index6].FORGET_LAST_TIME) {
                                    break
                                }
                                index6--
                            }
                            // The cost of `eKm` from these price points, divided by the distance,
                            // gives cost per km.
                            calcCost(eKm,list)/distanceCurrent
                        } else {
                            0f
                        }
                        previous.yuan_per_km_of_e = kmOfElectricity
                        // Only positive results update the latest and maximum figures.
                        if (previous.CONSUMPTION > 0f) {
                            output.latestConsumption = previous.CONSUMPTION
                            output.latestRecord = previous
                            output.latestNextRecord = current
                            output.maxConsumption=max(previous.CONSUMPTION,output.maxConsumption)
                            if (output.minConsumption > 0 && previous.CONSUMPTION < output.minConsumption) {
                                output.minConsumption = previous.CONSUMPTION
                            }
                        }

                    }
                    index5++
                }
                var weightedConsumption = 0f
                for (record in quickRecords) {
                    scope.ensureActive()
                    if (record.CONSUMPTION > 0) {
                        // Weights each segment by its share of the total distance. For example,
                        // 100 km at 15 and 300 km at 13 over 400 km gives 3.75 + 9.75 = 13.5.
                        weightedConsumption += record.distance / output.totalDistance * record.CONSUMPTION
                    }
                }
                output.averageConsumption = weightedConsumption
                var consumedDistance = 0f
                for (record in quickRecords) {
                    if (record.CONSUMPTION > 0) {
                        consumedDistance = record.distance + consumedDistance
                    }
                }
                // Cost per km is weighted only over segments that have consumption; otherwise it
                // falls back to total spend divided by total distance.
                if (consumedDistance>0) {
                    var weightedCost = 0f
                    for (record in quickRecords) {
                        if (record.CONSUMPTION > 0) {
                            weightedCost = record.distance / consumedDistance * record.yuan_per_km_of_e + weightedCost
                        }
                    }
                    output.cost = weightedCost
                } else {
                    output.cost = if (output.totalDistance > 0) (output.ratio / output.totalDistance) else 0f
                }
                // Whole days between the first and last record. `step` is km per day, for example
                // 3000 km over 60 days gives 50; a span under one day gives 0.
                val int1=((quickRecords.last().DATE-quickRecords.first().DATE)/8.64E7f).toInt()
                output.step=if (int1<=0) 0 else ((output.totalDistance*1.0)/int1).toInt()
                output.saved = true
                output.success = true
                return
            }
        }
    }
}
