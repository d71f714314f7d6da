/*
 * Describes a named time range offered by a picker. startTime and endTime widen the range named
 * "全部" to run from 0 to now, and an end of -1 means the range runs until the moment it is read.
 */
package com.calvomex.lorlalia.model

import unnamed.date2String

data class BRPickerRange(var name: String, var start: Long, var end: Long, var isVip: Boolean) {

    fun startTime(): Long{
        return if (name == "全部") 0L else start
    }

    fun endTime(): Long{
        if (name == "全部") return System.currentTimeMillis()
        if (end == -1L) return System.currentTimeMillis()
        return end
    }


    /**
     * Equality and hashCode use only name and isVip, so two ranges with different start or end are
     * equal. This replaces the data class's own equals and hashCode, which would compare all four
     * fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BRPickerRange

        if (name != other.name) return false
        return isVip == other.isVip
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + isVip.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints endTime() rather than end, so open-ended ranges show the current time.
        return "BRPickerRange(name='$name', start=${start.date2String("yyyy-MM-dd HH:mm:ss")}, end=${endTime().date2String("yyyy-MM-dd HH:mm:ss")}, isVip=$isVip)"
    }


}
