/*
 * Recalculates fuel and charging statistics for records of a vehicle run as BRCarFuelType.MIX,
 * writing results both into the shared FuelCalcState and back onto each record object. run sorts
 * the records by odometer, clears their derived fields while totalling payments and the date
 * range, then passes them to FuelRecordChecks.analyzeRecords; a reported issue is handed to
 * applyRecordIssue and the work ends. Otherwise a forward pass derives quantities, unit prices and
 * tank or battery capacities and rejects inconsistent records. A backward pass then computes
 * per-segment consumption and cost using a reference capacity, and a final pass builds
 * distance-weighted averages. All passes mutate the same record objects, so each pass relies on
 * fields written by the one before.
 */
package unnamed

import com.calvomex.lorlalia.model.BRCarFuelType
import com.calvomex.lorlalia.model.BRExpenseType
import com.calvomex.lorlalia.model.BRFuelRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import unnamed.FuelRecordChecks.analyzeRecords
import unnamed.FuelRecordChecks.applyRecordIssue
import unnamed.FuelRecordChecks.formatPercent

/**
 * Holds one recalculation: the state it fills, the records it reads and rewrites in place, and
 * startsFull, which lets the first record pass the other-energy cross-check by treating that
 * energy's before level as equal to its after level.
 */
class FuelRecordRecalcJob(
    private val state: FuelCalcState,
    private val records: List<BRFuelRecord>,
    private val startsFull: Boolean
) {
    /**
     * Runs the whole recalculation inside the given scope; ensureActive is checked inside the
     * loops, so cancelling the scope throws out of run with records and state only partly updated.
     */
    suspend fun run(scope: CoroutineScope) {
        // Runs first because the loops below add to and compare against fields already held in
        // state, such as totalPay and startTime.
        state.resetAndCalculate()
        // Sorting by odometer, with date breaking ties, defines the segments: each record is
        // paired with the next one by odometer, not by time. The input list is not reordered, but
        // the sorted list holds the same record objects, so changes show through it.
        val sortedRecords = records.sortedWith(
            compareBy<BRFuelRecord>(
                { it.ODOMETER },
                { it.DATE }
            )
        )
        state.recordCount = sortedRecords.size
        // An empty list ends here with success false; only recordCount has been set.
        if (sortedRecords.isEmpty()) {
            state.msg = "没有加油或者充电记录。"
            state.success = false
        } else {
            for (item in
            sortedRecords) {
                scope.ensureActive()
                // Clears every derived field so results from an earlier run never carry over; -1
                // on eCspt and fCspt means no consumption was computed for the segment starting at
                // this record, and later passes treat negatives that way.
                item.CONSUMPTION = 0.0f
                item.eCapacity = 0.0f
                item.fCapacity = 0.0f
                item.ePrice = 0.0f
                item.fPrice = 0.0f
                item.eCspt = -1.0f
                item.fCspt = -1.0f
                item.distance = 0.0f
                item.isCumulative = false
                // A startTime or endTime of 0 or less counts as unset, so the first record seeds
                // both and later ones widen the range; dates 5, 3, 9 give start 3 and end 9.
                state.startTime = if (state.startTime > 0L) min(
                    state.startTime,
                    item.DATE
                ) else item.DATE
                state.endTime = if (state.endTime > 0L) max(
                    state.endTime,
                    item.DATE
                ) else item.DATE
                // Only positive payments count; each is added to totalPay and put into calGroup
                // under its date with the electric or oil expense type id, chosen by
                // is_charging_record.
                if (item.payYuan > 0.0f) {
                    state.totalPay += item.payYuan
                    if (item.is_charging_record) {
                        state.calGroup.put(
                            item.DATE,
                            BRExpenseType.electricType._ID,
                            item.payYuan
                        )
                    } else {
                        state.calGroup.put(
                            item.DATE,
                            BRExpenseType.oilType._ID,
                            item.payYuan
                        )
                    }
                }
            }
            // The last sorted record has the highest odometer; the fallback to 0 cannot apply
            // because the list is non-empty here.
            state.currentOdometer =
                sortedRecords.lastOrNull()?.ODOMETER ?: 0
            // A single record gives no segment to measure, so it becomes both notice records and
            // its date both ends of the range. first() cannot throw because the empty case was
            // handled above.
            if (sortedRecords.size <= 1) {
                state.noticeStartRecord = sortedRecords.first()
                state.noticeEndRecord = sortedRecords.first()
                state.msg = "只有一条记录，不能计算能耗。"
                state.startTime = sortedRecords.firstOrNull()?.DATE ?: 0L
                state.endTime = sortedRecords.firstOrNull()?.DATE ?: 0L
                state.success = false
            } else {
                // The records are checked as a whole first; a non-null message stops the
                // calculation, while zeroDistanceIndexes from the same result is used later on the
                // success path.
                val recordIssue =
                    analyzeRecords(
                        BRCarFuelType.MIX,
                        sortedRecords
                    )
                if (recordIssue.message != null) {
                    applyRecordIssue(
                        state,
                        sortedRecords,
                        recordIssue
                    )
                } else {
                    // Last known unit prices, carried forward in odometer order so that a record
                    // of one kind is given the latest price of the other kind, and both are stored
                    // as its recent prices.
                    var currentEPrice = 0.0f
                    var currentFPrice = 0.0f
                    sortedRecords.forEachIndexed { currentIndex, item ->
                        scope.ensureActive()
                        if (item.is_charging_record) {
                            // When only the payment and price are known the quantity is derived,
                            // e.g. payYuan 50 at PRICE 1.25 gives chargedKwh 40; a quantity
                            // already entered is kept.
                            if (item.payYuan > 0.0f && item.PRICE > 0.0f && item.chargedKwh <= 0.0f) {
                                item.chargedKwh = item.payYuan / item.PRICE
                            }
                            // The effective unit price is payment over quantity, so with the
                            // numbers above ePrice is 50 / 40 = 1.25, and it becomes the running
                            // electric price.
                            if (item.chargedKwh > 0.0f && item.payYuan > 0.0f) {
                                item.ePrice =
                                    item.payYuan / item.chargedKwh
                                currentEPrice = item.ePrice
                            }
                            if (currentFPrice > 0.0f) {
                                item.fPrice = currentFPrice
                            }
                            val cDescribe1 = item.ODOMETER
                            val s2 = ViewUtils.formatDate(
                                item.DATE,
                                "yyyy-MM-dd"
                            )
                            // Checks run in a fixed order: a negative quantity first, then a level
                            // that fell, then a change in the other energy's level. Each failure
                            // puts the date and odometer into the message, marks the record as
                            // both notice records and returns.
                            if (item.chargedKwh < 0.0f) {
                                state.noticeStartRecord = item
                                state.noticeEndRecord = item
                                state.msg =
                                    s2 + "总里程为" + cDescribe1 + "的记录的充电量不正确。"
                                state.success = false
                                return
                            } else if (item.ePercentAfterCharge < item.ePercentBeforeCharge) {
                                state.noticeStartRecord = item
                                state.noticeEndRecord = item
                                state.msg =
                                    s2 + "总里程为" + cDescribe1 + "的记录充电后电量 " + formatPercent(
                                        item.ePercentAfterCharge
                                    ) + " 比充电前 " + formatPercent(
                                        item.ePercentBeforeCharge
                                    ) + " 还少。"
                                state.success = false
                                return
                            } else {
                                // A charging record must leave the fuel level unchanged within
                                // 0.0001. With startsFull, the first record compares its fuel
                                // after level with itself, so this check cannot reject it.
                                val pBefore =
                                    if (currentIndex == 0 && startsFull) item.fPercentAfterFuel else item.fPercentBeforeFuel
                                if (abs(item.fPercentAfterFuel - pBefore) > 0.0001f) {
                                    state.noticeStartRecord = item
                                    state.noticeEndRecord = item
                                    state.msg =
                                        s2 + "总里程为" + cDescribe1 + "的记录是充电记录，油量却从 " + formatPercent(
                                            item.fPercentBeforeFuel
                                        ) + " 变成 " + formatPercent(
                                            item.fPercentAfterFuel
                                        ) + "。"
                                    state.success = false
                                    return
                                } else {
                                    // Equal before and after levels would divide by about zero, so
                                    // capacity is marked -1 instead. Otherwise capacity is
                                    // quantity over level gained: 30 kWh from 0.2 to 0.8 gives 30
                                    // / 0.6 = 50.
                                    if (abs(item.ePercentAfterCharge - item.ePercentBeforeCharge) < 0.0001f
                                    ) {
                                        item.eCapacity = -1.0f
                                    } else {
                                        item.eCapacity =
                                            item.chargedKwh / (item.ePercentAfterCharge - item.ePercentBeforeCharge)
                                        state.hasChargeRecord = true
                                    }
                                    // A charge is marked cumulative when its computed capacity
                                    // exceeds 1.35 times state.avgConsumption; the test is skipped
                                    // while that value is not positive. Cumulative records use a
                                    // different formula in the backward pass.
                                    if (item.is_charging_record && state.avgConsumption > 0.0f) {
                                        item.isCumulative =
                                            item.eCapacity > state.avgConsumption * 1.35f
                                    }
                                    // A charging record has no fuel capacity; -1 keeps it out of
                                    // the fuel reference search, which only accepts positive
                                    // values.
                                    item.fCapacity = -1.0f
                                    state.fuelVolume += item.payYuan
                                }
                            }
                        } else {
                            // Same derivation for fuel: payYuan 300 at PRICE 7.5 gives fueledLiter
                            // 40, and fPrice 300 / 40 = 7.5 becomes the running fuel price.
                            if (item.payYuan > 0.0f && item.PRICE > 0.0f && item.fueledLiter <= 0.0f) {
                                item.fueledLiter = item.payYuan / item.PRICE
                            }
                            if (item.fueledLiter > 0.0f && item.payYuan > 0.0f) {
                                item.fPrice =
                                    item.payYuan / item.fueledLiter
                                currentFPrice = item.fPrice
                            }
                            if (currentEPrice > 0.0f) {
                                item.ePrice = currentEPrice
                            }
                            // GASS_UP is set when the level after fueling is at least 1.0, and
                            // LIGHT_ON when the level before is negative.
                            item.GASS_UP =
                                item.fPercentAfterFuel >= 1.0f
                            item.LIGHT_ON =
                                item.fPercentBeforeFuel < 0.0f
                            val pathDescribe2 = item.ODOMETER
                            val s2 = ViewUtils.formatDate(
                                item.DATE,
                                "yyyy-MM-dd"
                            )
                            // The same three checks as for charging, with the roles of fuel and
                            // electricity swapped.
                            if (item.fueledLiter < 0.0f) {
                                state.noticeStartRecord = item
                                state.noticeEndRecord = item
                                state.msg =
                                    s2 + "总里程为" + pathDescribe2 + "的记录的加油量不正确。"
                                state.success = false
                                return
                            } else if (item.fPercentAfterFuel < item.fPercentBeforeFuel) {
                                state.noticeStartRecord = item
                                state.noticeEndRecord = item
                                state.msg =
                                    s2 + "总里程为" + pathDescribe2 + "的记录加油后油量 " + formatPercent(
                                        item.fPercentAfterFuel
                                    ) + " 比加油前 " + formatPercent(
                                        item.fPercentBeforeFuel
                                    ) + " 还少。"
                                state.success = false
                                return
                            } else {
                                val pBefore =
                                    if (currentIndex == 0 && startsFull) item.ePercentAfterCharge else item.ePercentBeforeCharge
                                if (abs(item.ePercentAfterCharge - pBefore) > 0.0001f) {
                                    state.noticeStartRecord = item
                                    state.noticeEndRecord = item
                                    state.msg =
                                        s2 + "总里程为" + pathDescribe2 + "的记录是加油记录，电量却从 " + formatPercent(
                                            item.ePercentBeforeCharge
                                        ) + " 变成 " + formatPercent(
                                            item.ePercentAfterCharge
                                        ) + "。"
                                    state.success = false
                                    return
                                } else {
                                    // Fuel capacity follows the same rule: 40 litres from 0.2 to
                                    // 1.0 gives 40 / 0.8 = 50, and an unchanged level gives -1.
                                    if (abs(item.fPercentAfterFuel - item.fPercentBeforeFuel) < 0.0001f
                                    ) {
                                        item.fCapacity = -1.0f
                                    } else {
                                        item.fCapacity =
                                            item.fueledLiter / (item.fPercentAfterFuel - item.fPercentBeforeFuel)
                                        state.hasFuelRecord = true
                                    }
                                    // The cumulative test here needs is_fueling_record and
                                    // compares against 1.2 times state.avgCost, the same value the
                                    // backward pass uses for its fuel capacity bounds.
                                    if (item.is_fueling_record && state.avgCost > 0.0f) {
                                        item.isCumulative =
                                            item.fCapacity > state.avgCost * 1.2f
                                    }
                                    // -1 keeps fueling records out of the electric reference
                                    // search.
                                    item.eCapacity = -1.0f
                                    state.distance += item.payYuan
                                }
                            }
                        }
                        // Stored after both branches, so every record carries the latest prices
                        // seen up to and including itself.
                        item.fPriceRecent = currentFPrice
                        item.ePriceRecent = currentEPrice
                        // distance is the odometer gap to the next record; the last record keeps
                        // the 0 set in the reset loop.
                        if (currentIndex < sortedRecords.size - 1) {
                            item.distance =
                                (sortedRecords[currentIndex + 1].ODOMETER - item.ODOMETER).toFloat()
                        }
                    }
                    // Walks segments from newest to oldest; each step measures the stretch from
                    // prev (index - 1) to cur (index) and writes results onto prev, so the last
                    // record never gets segment results and index 0 is only reached as prev.
                    for (index in sortedRecords.size - 1 downTo 1) {
                        scope.ensureActive()
                        // Reference capacity: nearest earlier plausible value, else a later one, else the stored average
                        val maxValue = state.avgCost * 0.85f
                        // Despite the names, maxValue is the lower bound and minValue the upper:
                        // with avgCost 50 a capacity is accepted from 42.5 to 60. When avgCost is
                        // not positive, any positive capacity is accepted.
                        val minValue = state.avgCost * 1.2f
                        var newFPrice = 0.0f
                        var fCapacityFound = false
                        // The fuel search starts at cur and goes back to the first record; failing
                        // that it looks after cur, then falls back to avgCost, or to -1 when that
                        // is not positive.
                        for (searchIndex in index downTo 0) {
                            newFPrice =
                                sortedRecords[searchIndex].fCapacity
                            if ((state.avgCost <= 0.0f || newFPrice >= maxValue && newFPrice <= minValue) && newFPrice > 0.0f) {
                                fCapacityFound = true
                                break
                            }
                        }
                        if (!fCapacityFound) {
                            for (searchIndex in index + 1 until sortedRecords.size) {
                                newFPrice =
                                    sortedRecords[searchIndex].fCapacity
                                if ((state.avgCost <= 0.0f || newFPrice >= maxValue && newFPrice <= minValue) && newFPrice > 0.0f) {
                                    fCapacityFound = true
                                    break
                                }
                            }
                            if (!fCapacityFound) {
                                newFPrice = state.avgCost
                                if (newFPrice <= 0.0f) {
                                    newFPrice = -1.0f
                                }
                            }
                        }
                        // Electric bounds use 0.85 and 1.35 times avgConsumption, with the same
                        // fallback chain ending in avgConsumption or -1.
                        val eMaxValue = state.avgConsumption * 0.85f
                        val eMinValue = state.avgConsumption * 1.35f
                        var newECapacity = 0.0f
                        var eCapacityFound = false
                        // Unlike the fuel search, this one starts at prev and goes back, and the
                        // forward fallback then begins at cur.
                        for (searchIndex in index - 1 downTo 0) {
                            newECapacity =
                                sortedRecords[searchIndex].eCapacity
                            if ((state.avgConsumption <= 0.0f || newECapacity >= eMaxValue && newECapacity <= eMinValue) && newECapacity > 0.0f) {
                                eCapacityFound = true
                                break
                            }
                        }
                        if (!eCapacityFound) {
                            for (searchIndex in index until sortedRecords.size) {
                                newECapacity =
                                    sortedRecords[searchIndex].eCapacity
                                if ((state.avgConsumption <= 0.0f || newECapacity >= eMaxValue && newECapacity <= eMinValue) && newECapacity > 0.0f) {
                                    eCapacityFound = true
                                    break
                                }
                            }
                            if (!eCapacityFound) {
                                newECapacity = state.avgConsumption
                                if (newECapacity <= 0.0f) {
                                    newECapacity = -1.0f
                                }
                            }
                        }
                        val cur = sortedRecords[index]
                        val prev = sortedRecords[index - 1]
                        // A segment reported by analyzeRecords as zero distance gets zero cost per
                        // km and nothing else, which also avoids dividing by a zero odometer gap.
                        if (recordIssue.zeroDistanceIndexes.contains(index - 1)) {
                            prev.yuan_per_km_of_f = 0.0f
                            prev.yuan_per_km_of_e = 0.0f
                        } else if (!cur.FORGET_LAST_TIME) {
                            if (newECapacity > 0.0f) {
                                // For a cumulative charge, the energy used is the amount charged
                                // plus the drop between the two after levels: 20 kWh, after levels
                                // 0.9 then 0.8, capacity 50, gap 200 km gives (20 + 5) / 200 * 100
                                // = 12.5.
                                if (!cur.is_fueling_record && cur.isCumulative) {
                                    sortedRecords[index - 1].eCspt =
                                        (cur.chargedKwh + (prev.ePercentAfterCharge - cur.ePercentAfterCharge) * newECapacity) / (cur.ODOMETER - prev.ODOMETER) * 100.0f
                                } else {
                                    // Otherwise the energy used is the drop from prev's after
                                    // level to cur's before level: (0.9 - 0.4) * 50 / 200 * 100 =
                                    // 12.5.
                                    sortedRecords[index - 1].eCspt =
                                        (prev.ePercentAfterCharge - cur.ePercentBeforeCharge) * newECapacity / (cur.ODOMETER - prev.ODOMETER) * 100.0f
                                }
                                // A zero odometer gap with a positive numerator yields infinity,
                                // which this threshold catches and turns into -1.
                                if (sortedRecords[index - 1].eCspt > 1.7014117E38f) {
                                    sortedRecords[index - 1].eCspt = -1.0f
                                }
                            }
                            if (newFPrice > 0.0f) {
                                // Fuel uses the same two formulas: a cumulative fill of 20 litres
                                // with after levels 1.0 then 0.8 and capacity 50 over 500 km gives
                                // (20 + 10) / 500 * 100 = 6.0.
                                if (!cur.is_charging_record && cur.isCumulative) {
                                    sortedRecords[index - 1].fCspt =
                                        (cur.fueledLiter + (prev.fPercentAfterFuel - cur.fPercentAfterFuel) * newFPrice) / (cur.ODOMETER - prev.ODOMETER) * 100.0f
                                } else {
                                    sortedRecords[index - 1].fCspt =
                                        (prev.fPercentAfterFuel - cur.fPercentBeforeFuel) * newFPrice / (cur.ODOMETER - prev.ODOMETER) * 100.0f
                                }
                                if (sortedRecords[index - 1].fCspt > 1.7014117E38f) {
                                    sortedRecords[index - 1].fCspt =
                                        -1.0f
                                }
                            }
                            // The rates are read back after the overflow guards, so the combined
                            // figures below use the cleaned values.
                            val fCspt = sortedRecords[index - 1].fCspt
                            val eCspt =
                                sortedRecords[index - 1].eCspt
                            // When both rates are negative, nothing usable was measured, so
                            // CONSUMPTION and both costs per km become -1.
                            if (fCspt < 0.0f && eCspt < 0.0f) {
                                sortedRecords[index - 1].CONSUMPTION =
                                    -1.0f
                                sortedRecords[index - 1].yuan_per_km_of_f =
                                    -1.0f
                                sortedRecords[index - 1].yuan_per_km_of_e =
                                    -1.0f
                            } else {
                                sortedRecords[index - 1].CONSUMPTION =
                                    0.0f
                                // Otherwise CONSUMPTION starts at 0 and becomes the fuel rate plus
                                // 0.31 times the electric rate; a negative side adds nothing and
                                // gets a cost of 0.
                                val seg =
                                    (cur.ODOMETER - prev.ODOMETER).toFloat()
                                if (fCspt >= 0.0f) {
                                    sortedRecords[index - 1].CONSUMPTION =
                                        fCspt
                                    // bzyz turns the rate per 100 back into the amount used on the
                                    // segment: 6.0 over 500 km gives 30.
                                    val bzyz = fCspt * seg / 100.0f
                                    val listPrice =
                                        ArrayList<PricePoint>()
                                    // The price list is built newest first: cur only when it is a
                                    // cumulative fueling, then earlier fueling records going back
                                    // from prev. Each unit price is payYuan, or YUAN when payYuan
                                    // is not positive, over the quantity, or 0 when the quantity
                                    // is not positive.
                                    if (cur.is_fueling_record && cur.isCumulative) {
                                        listPrice.add(
                                            PricePoint(
                                                cur.fueledLiter,
                                                if (cur.fueledLiter <= 0.0f) 0.0f else (if (cur.payYuan > 0.0f) cur.payYuan else cur.YUAN) / cur.fueledLiter
                                            )
                                        )
                                    }
                                    for (index2 in index - 1 downTo 0) {
                                        if (sortedRecords[index2].is_fueling_record) {
                                            listPrice.add(
                                                PricePoint(
                                                    sortedRecords[index2].fueledLiter,
                                                    if (sortedRecords[index2].fueledLiter <= 0.0f) 0.0f else (if (sortedRecords[index2].payYuan > 0.0f) sortedRecords[index2].payYuan else sortedRecords[index2].YUAN) / sortedRecords[index2].fueledLiter
                                                )
                                            )
                                        }
                                        // The walk stops after adding a record with
                                        // FORGET_LAST_TIME, so prices from records before it are
                                        // never used.
                                        if (sortedRecords[index2].FORGET_LAST_TIME) {
                                            break
                                        }
                                    }
                                    // calcCost receives the amount used and the price list; its
                                    // result divided by the odometer gap is stored, or 0 for a
                                    // zero gap.
                                    val zcbz = calcCost(bzyz, listPrice)
                                    sortedRecords[index - 1].yuan_per_km_of_f =
                                        if (seg > 0.0f) zcbz / seg else 0.0f
                                } else {
                                    sortedRecords[index - 1].yuan_per_km_of_f = 0.0f
                                }
                                if (eCspt >= 0.0f) {
                                    // The electric side mirrors the fuel side using chargedKwh and
                                    // is_charging_record, and its rate is added to CONSUMPTION
                                    // only after weighting by 0.31.
                                    sortedRecords[index - 1].CONSUMPTION =
                                        sortedRecords[index - 1].CONSUMPTION + eCspt * 0.31f
                                    val bzyz = eCspt * seg / 100.0f
                                    val listPrice =
                                        ArrayList<PricePoint>()
                                    if (cur.is_charging_record && cur.isCumulative) {
                                        listPrice.add(
                                            PricePoint(
                                                cur.chargedKwh,
                                                if (cur.chargedKwh <= 0.0f) 0.0f else (if (cur.payYuan > 0.0f) cur.payYuan else cur.YUAN) / cur.chargedKwh
                                            )
                                        )
                                    }
                                    for (index2 in index - 1 downTo 0) {
                                        if (sortedRecords[index2].is_charging_record) {
                                            listPrice.add(
                                                PricePoint(
                                                    sortedRecords[index2].chargedKwh,
                                                    if (sortedRecords[index2].chargedKwh <= 0.0f) 0.0f else (if (sortedRecords[index2].payYuan > 0.0f) sortedRecords[index2].payYuan else sortedRecords[index2].YUAN) / sortedRecords[index2].chargedKwh
                                                )
                                            )
                                        }
                                        if (sortedRecords[index2].FORGET_LAST_TIME) {
                                            break
                                        }
                                    }
                                    val zcbz = calcCost(bzyz, listPrice)
                                    // As with fuel, a zero gap gives a cost per km of 0 instead of
                                    // dividing.
                                    sortedRecords[index - 1].yuan_per_km_of_e =
                                        if (seg > 0.0f) zcbz / seg else 0.0f
                                } else {
                                    sortedRecords[index - 1].yuan_per_km_of_e = 0.0f
                                }
                            }
                        }
                    }
                    // totalDistance spans from the lowest odometer to the highest.
                    state.totalDistance =
                        sortedRecords.last().ODOMETER - sortedRecords.first().ODOMETER
                    var dis = 0.0f
                    // The final pass rebuilds CONSUMPTION from strictly positive rates whenever
                    // either rate is positive. The last record with positive consumption becomes
                    // latestRecord, and the record after it, or null at the end, becomes
                    // latestNextRecord.
                    for ((index, v) in sortedRecords.withIndex()) {
                        scope.ensureActive()
                        if (v.fCspt > 0.0f || v.eCspt > 0.0f) {
                            v.CONSUMPTION = 0.0f
                            if (v.fCspt > 0.0f) v.CONSUMPTION =
                                v.fCspt
                            if (v.eCspt > 0.0f) v.CONSUMPTION =
                                v.CONSUMPTION + v.eCspt * 0.31f
                        }
                        if (v.CONSUMPTION > 0.0f) {
                            state.latestConsumption = v.CONSUMPTION
                            state.latestRecord = v
                            state.latestNextRecord =
                                sortedRecords.getOrNull(index + 1)
                        }
                        // dis sums the distances of records with positive consumption and is the
                        // total weight for the averages below.
                        if (v.CONSUMPTION > 0.0f) dis += v.distance
                    }
                    var newFPrice = 0.0f
                    var newFCapacity = 0.0f
                    var newECapacity = 0.0f
                    // Distance-weighted averages: segments of 300 km at 6.0 and 200 km at 8.0 give
                    // (1800 + 1600) / 500 = 6.8.
                    for (v in sortedRecords) {
                        // Despite its name, newFCapacity accumulates each record's share of dis
                        // times its combined cost per km, and becomes state.mileage.
                        if (dis > 0.0f && v.CONSUMPTION > 0.0f) newFCapacity += v.distance / dis * (v.yuan_per_km_of_e + v.yuan_per_km_of_f)
                        if (v.fCspt >= 0.0f) newFPrice += v.distance * v.fCspt
                        if (v.eCspt >= 0.0f) newECapacity += v.distance * v.eCspt
                    }
                    state.fuelConsumption =
                        if (dis > 0.0f) newFPrice / dis else 0.0f
                    state.electricConsumption =
                        if (dis > 0.0f) newECapacity / dis else 0.0f
                    // averageConsumption uses the same 0.31 weighting with negative averages
                    // clamped to 0, and is 0 when neither average is positive.
                    state.averageConsumption =
                        if ((state.fuelConsumption > 0.0f || state.electricConsumption > 0.0f)) state.fuelConsumption.coerceAtLeast(
                            0.0f
                        ) + state.electricConsumption.coerceAtLeast(
                            0.0f
                        ) * 0.31f else 0.0f
                    state.mileage = newFCapacity
                    sortedRecords.last().DATE
                    sortedRecords.first().DATE
                    // Only a run that gets through every pass sets tempFlag and success.
                    state.tempFlag = true
                    state.success = true
                }
            }
        }
    }
}
