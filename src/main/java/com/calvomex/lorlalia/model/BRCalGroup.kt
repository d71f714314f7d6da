/*
 * Keeps timestamped spend items in memory and answers queries over them: the earliest time, a
 * snapshot of all items, or the items that fall within whole calendar days between two instants.
 */
package com.calvomex.lorlalia.model

import unnamed.ViewUtils

class BRCalGroup {

    private val itemSet = mutableListOf<BRItem>()

    fun put(time: Long, type: Long, spend: Float) {
        val item = BRItem(time, type, spend)
        itemSet.add(item)
    }

    fun reset() {
        itemSet.clear()
    }

    fun startTime(): Long {
        // Returns 0 when no item has been put yet.
        return itemSet.minByOrNull {
            it.time
        }?.time ?: 0
    }

    fun all() = itemSet.toList()
    fun filterAll(start: Long, end: Long): List<BRItem> {
        // Widen the range to the whole first and last day
        val startTime = ViewUtils.parseDate(ViewUtils.formatDate(start, "yyyy-MM-dd 00:00:01"), "yyyy-MM-dd HH:mm:ss")
        val endTime = ViewUtils.parseDate(ViewUtils.formatDate(end, "yyyy-MM-dd 23:59:59"), "yyyy-MM-dd HH:mm:ss")
        return itemSet.toList().filter {
            // Both bounds are inclusive. The start bound is 00:00:01 of the first day, so an item
            // stamped at exactly 00:00:00 that day is left out.
            it.time in startTime..endTime
        }
    }

    data class BRItem(val time: Long, val type: Long, val value: Float)
}
