/*
 * Computes charging statistics for an electric vehicle from a list of charge records and writes
 * every result onto the shared processor. The records are sorted, then processed in passes. The
 * first pass fills derived energy and price fields and adds up dates, cost and charged energy. The
 * second checks battery percentages and estimates capacity per record. The third derives
 * consumption and cost per km for each adjacent pair, and the last loops build weighted averages.
 * A failed check stores a message and the offending records, sets flag to false and returns; only
 * a full run sets flag and valid to true.
 */
package unnamed

import com.calvomex.lorlalia.model.BRExpenseType
import com.calvomex.lorlalia.model.BRFuelRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Each record in the list is changed in place, so callers see the derived fields after analyze
 * returns.
 */
class ElectricRecordAnalyzer(
    private val processor: AbstractFuelProcessor,
    private val records: List<BRFuelRecord>
) {

    suspend fun analyze(coroutineScope: CoroutineScope) {
        processor.prepare()

        // Every later pass indexes this sorted copy and treats neighbours as consecutive charges,
        // so distances and consumption depend on this order.
        val list = records.sortedWith(RecordComparator(15))
        processor.recordCount = list.size
        if (list.isEmpty()) {
            processor.message = "没有充电记录。"
            processor.flag = false
            return
        }

        processor.currentOdometer = list.last().ODOMETER
        // This odometer span between the first and last sorted record is later the weight
        // denominator for averageConsumption.
        processor.totalDistance = list.last().ODOMETER - list.first().ODOMETER

        var recentPrice = 0.0f
        for (it in list) {
            coroutineScope.ensureActive()
            // Missing charged energy is inferred from money and unit price: 60 yuan at 1.5 per kWh
            // gives 40 kWh.
            if (it.YUAN > 0.0f && it.PRICE > 0.0f && it.chargedKwh <= 0.0f) {
                it.chargedKwh = it.YUAN / it.PRICE
            }
            it.eCapacity = 0.0f
            // The price is recomputed from YUAN and chargedKwh and then overwrites PRICE, so a
            // record whose kWh was entered directly gets a consistent price.
            it.ePrice = if (it.chargedKwh > 0.0f) it.YUAN / it.chargedKwh else 0.0f
            it.PRICE = it.ePrice

            // The last positive price is carried forward as ePriceRecent; records before any
            // priced one get 0.
            if (it.ePrice > 0.0f) recentPrice = it.ePrice

            it.fPrice = 0.0f
            it.eCspt = 0.0f
            it.fCspt = 0.0f
            it.distance = 0.0f
            it.CONSUMPTION = 0.0f
            it.ePriceRecent = recentPrice
            it.isCumulative = false

            val start = processor.startDate
            // A non-positive stored date counts as unset, so the first record sets the range and
            // later ones widen it.
            processor.startDate = if (start <= 0L) it.DATE else Math.min(start, it.DATE)
            val end = processor.endDate
            processor.endDate = if (end <= 0L) it.DATE else Math.max(end, it.DATE)
            // Zero-cost records still go into the expense table; only negative amounts are
            // skipped.
            if (it.YUAN >= 0.0f) {
                processor.totalCost += it.YUAN
                processor.expenseTable.put(it.DATE, BRExpenseType.electricType._ID, it.YUAN)
            }
            if (it.chargedKwh > 0.0f) processor.totalChargedKwh += it.chargedKwh
        }

        // The list cannot be empty here because of the earlier return, so first() has a record to
        // return.
        if (list.size <= 1) {
            processor.errorStartRecord = list.first()
            processor.errorEndRecord = list.first()
            processor.message = "只有一条记录，不能计算能耗。"
            val record = list.firstOrNull()
            processor.startDate = record?.DATE ?: 0L
            val record2 = list.firstOrNull()
            processor.endDate = record2?.DATE ?: 0L
            processor.flag = false
            return
        }

        for ((_, it) in list.withIndex()) {
            coroutineScope.ensureActive()
            val date = AppUtils.formatDate(it.DATE, "yyyy-MM-dd")
            if (it.chargedKwh < 0.0f) {
                processor.errorStartRecord = it
                processor.errorEndRecord = it
                processor.message = date + "总里程为" + it.ODOMETER + "的记录的充电量不正确。"
                processor.flag = false
                return
            }
            // Equal before and after levels would divide by zero in the capacity estimate below;
            // the 0.0001 tolerance absorbs float rounding.
            if (it.chargedKwh > 0.0f && Math.abs(it.ePercentAfterCharge - it.ePercentBeforeCharge) < 0.0001f) {
                processor.errorStartRecord = it
                processor.errorEndRecord = it
                processor.message = date + "总里程为" + it.ODOMETER + "的记录的充电量大于零时充电前后剩余电量不应该相同。"
                processor.flag = false
                return
            }
            if (it.ePercentAfterCharge < it.ePercentBeforeCharge) {
                processor.errorStartRecord = it
                processor.errorEndRecord = it
                processor.message = date + "总里程为" + it.ODOMETER + "的记录的充电后剩余电量不应该比充电前少。"
                processor.flag = false
                return
            }
            // -1 marks a record with no capacity estimate, reached only when chargedKwh is 0; the
            // searches below skip it because they need a positive value.
            if (Math.abs(it.ePercentAfterCharge - it.ePercentBeforeCharge) < 0.0001f) {
                it.eCapacity = -1.0f
            } else {
                // Capacity is energy per unit of level rise: 30 kWh over a rise of 0.6 gives 50.
                it.eCapacity = it.chargedKwh / (it.ePercentAfterCharge - it.ePercentBeforeCharge)
            }

            if (processor.batteryCapacity > 0.0f) {
                // With a configured capacity of 50, an estimate above 67.5 marks the charge as
                // cumulative; without one the flag stays false.
                it.isCumulative = it.eCapacity > processor.batteryCapacity * 1.35f
            }
        }

        for (index in 1 until list.size) {
            coroutineScope.ensureActive()
            val current = list[index]
            var i = index - 1
            val recordN1 = list[i]
            // A FORGET_LAST_TIME record breaks the link to its predecessor, so that pair gets no
            // distance or consumption.
            if (current.FORGET_LAST_TIME) continue

            // The level used between the two charges is the predecessor's after-charge level minus
            // this record's before-charge level, so it must be positive.
            if ((recordN1.ePercentAfterCharge - current.ePercentBeforeCharge) <= 0.0f) {
                processor.errorStartRecord = current
                processor.errorEndRecord = current
                val date2 = AppUtils.formatDate(current.DATE, "yyyy-MM-dd")
                processor.message = date2 + "总里程为" + current.ODOMETER + "的记录的充电前剩余电量不应该多于或者等于前一条记录的充电后剩余电量。"
                processor.flag = false
                return
            }

            // Distance is stored on the earlier record of the pair, so the last record keeps
            // distance 0 and never gets a consumption.
            recordN1.distance = (current.ODOMETER - recordN1.ODOMETER).toFloat()
            if (recordN1.distance <= 0.0f) {
                processor.errorStartRecord = current
                processor.errorEndRecord = current
                val date3 = AppUtils.formatDate(current.DATE, "yyyy-MM-dd")
                processor.message = date3 + "的记录的总里程" + current.ODOMETER + "不应该少于或者等于前一条记录的总里程" + recordN1.ODOMETER + "。"
                processor.flag = false
                return
            }

            val lowerBound = processor.batteryCapacity * 0.85f
            val upperBound = processor.batteryCapacity * 1.35f
            var capacity = -1.0f

            // 先向前、再向后查找合理的电池容量，都找不到时使用已知容量
            for (back in i downTo 0) {
                val candidate = list[back].eCapacity
                // With a configured capacity of 50, only estimates from 42.5 to 67.5 qualify; with
                // none, both bounds are 0 and any positive estimate is accepted.
                if (processor.batteryCapacity > 0.0f && (candidate < lowerBound || candidate > upperBound)) continue
                if (candidate > 0.0f) {
                    capacity = candidate
                    break
                }
            }

            // The forward search runs only when the backward one found nothing, and it starts at
            // the current record.
            if (capacity <= 0.0f) {
                for (forward in index until list.size) {
                    val candidate = list[forward].eCapacity
                    if (processor.batteryCapacity > 0.0f && (candidate < lowerBound || candidate > upperBound)) continue
                    if (candidate > 0.0f) {
                        capacity = candidate
                        break
                    }
                }
            }
            if (capacity <= 0.0f) {
                capacity = if (processor.batteryCapacity > 0.0f) processor.batteryCapacity else -1.0f
            }

            if (capacity <= 0.0f) {
                processor.errorStartRecord = list.first()
                processor.errorEndRecord = list.last()
                processor.message = "无法估算电池总容量。"
                processor.flag = false
                return
            }

            if (!current.isCumulative) {
                // The level drop times capacity gives kWh used, scaled to 100 km: from 0.8 to 0.3
                // with capacity 50 over 125 km gives 0.5 × 50 / 125 × 100 = 20.
                recordN1.CONSUMPTION = ((recordN1.ePercentAfterCharge - current.ePercentBeforeCharge) * capacity / (current.ODOMETER - recordN1.ODOMETER)) * 100.0f
            } else {
                // For a cumulative charge, the current record's rise in level is replaced by its
                // measured chargedKwh.
                recordN1.CONSUMPTION = (((recordN1.ePercentAfterCharge - current.ePercentAfterCharge) * capacity) + current.chargedKwh) / (current.ODOMETER - recordN1.ODOMETER) * 100.0f
            }

            // Converts the per-100 km figure back to kWh for the pair, which weightedCost prices
            // against the charges collected below.
            val consumedKwh = recordN1.CONSUMPTION * (current.ODOMETER - recordN1.ODOMETER) / 100.0f
            recordN1.yuan_per_km_of_e = if ((current.ODOMETER - recordN1.ODOMETER) > 0.0f) {
                // The items start with the current charge when it is cumulative, then walk back
                // through earlier charges, up to and including the nearest FORGET_LAST_TIME
                // record.
                val consumeItems = ArrayList<ChargeItem>()
                if (list[index].isCumulative) {
                    consumeItems.add(ChargeItem(list[index].chargedKwh, list[index].ePrice))
                }
                for (idx in i downTo 0) {
                    consumeItems.add(ChargeItem(list[idx].chargedKwh, list[idx].ePrice))
                    if (list[idx].FORGET_LAST_TIME) break
                }
                JsonParser2.weightedCost(consumedKwh, consumeItems) / (current.ODOMETER - recordN1.ODOMETER)
            } else {
                0.0f
            }

            if (recordN1.CONSUMPTION > 0.0f) {
                processor.latestConsumption = recordN1.CONSUMPTION
                processor.latestStartRecord = recordN1
                processor.latestEndRecord = current
                processor.maxConsumption = Math.max(recordN1.CONSUMPTION, processor.maxConsumption)
                processor.minConsumption = if (processor.minConsumption > 0.0f && recordN1.CONSUMPTION < processor.minConsumption) recordN1.CONSUMPTION else processor.minConsumption
            }
        }

        var averageConsumption = 0.0f
        for (record in list) {
            coroutineScope.ensureActive()
            if (record.CONSUMPTION > 0.0f) {
                // Each consumption is weighted by its share of totalDistance: 20 over 100 km of
                // 400 adds 5. Pairs without consumption still count in the denominator.
                averageConsumption += (record.CONSUMPTION * (record.distance / processor.totalDistance))
            }
        }
        processor.averageConsumption = averageConsumption

        var consumedDistance = 0.0f
        for (record in list) {
            if (record.CONSUMPTION > 0.0f) consumedDistance += record.distance
        }
        // Cost per km is weighted only over distance that has a consumption; without any, it falls
        // back to total cost over the odometer span.
        if (consumedDistance > 0.0f) {
            var averageCost = 0.0f
            for (record in list) {
                if (record.CONSUMPTION > 0.0f) {
                    averageCost += (record.yuan_per_km_of_e * (record.distance / consumedDistance))
                }
            }
            processor.averageCostPerKm = averageCost
        } else {
            processor.averageCostPerKm = if (processor.totalDistance > 0) processor.totalCost / processor.totalDistance else 0.0f
        }

        // 8.64E7 is milliseconds per day, so the date span is cut to whole days; a span under one
        // day gives a daily distance of 0.
        val dCalcDays = ((list.last().DATE - list.first().DATE) / 8.64E7f).toInt()
        processor.averageDailyDistance = if (dCalcDays > 0) (1.0 * processor.totalDistance / dCalcDays).toInt() else 0

        processor.flag = true
        processor.valid = true
    }
}
