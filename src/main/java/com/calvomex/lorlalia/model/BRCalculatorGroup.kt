/*
 * Keeps timestamped spend records in an in-memory list: put appends, reset empties it, and all and
 * filterAll return copies, while startTime scans for the earliest time.
 */
package com.calvomex.lorlalia.model

import unnamed.DateUtils
import unnamed.toMillis

class BRCalculatorGroup {

    data class BRItem(
        val time: Long,
        val type: Long,
        val value: Float
    )

    private val itemSet = ArrayList<BRItem>()

    fun put(time: Long, type: Long, spend: Float) {
        itemSet.add(BRItem(time, type, spend))
    }

    fun reset() {
        itemSet.clear()
    }

    fun all(): List<BRItem> {
        return itemSet.toList()
    }

    fun filterAll(start: Long, end: Long): List<BRItem> {
        // Both bounds are formatted with fixed clock times and parsed back, so the range covers
        // whole days, from 00:00:01 on start's day to 23:59:59 on end's day, inclusive.
        val newStart = DateUtils.format(start, "yyyy-MM-dd 00:00:01").toMillis()
        val newEnd = DateUtils.format(end, "yyyy-MM-dd 23:59:59").toMillis()
        return itemSet.toList().filter {
            (it.time >= newStart) && (it.time <= newEnd)
        }
    }

    /**
     * Returns the smallest item time, or 0 when the list is empty; for times 5, 3, 8 the scan
     * lowers dt to 3. A single item returns its own time.
     */
    fun startTime(): Long {
        var first: BRCalculatorGroup.BRItem? = null
        var dt = 0L
        val itemSetIt = itemSet.iterator()
        if (itemSetIt.hasNext()) {
            first = itemSetIt.next()
            if (itemSetIt.hasNext()) {
                dt = first.time
                do {
                    val next = itemSetIt.next()
                    val nextTime = next.time
                    if (dt > nextTime) {
                        dt = nextTime
                        first = next
                    }
                } while (itemSetIt.hasNext())
            }

        }

        first?.let {
            return it.time
        }
        return 0L
    }
}
