/*
 * Holds spending-like totals for one calendar month, keyed by Long, plus the year and month they
 * belong to, and maps to and from JSON through Jackson. The second constructor derives year and
 * month from a timestamp. addRecord accumulates per key. getTime turns the month back into a
 * timestamp. The two isIn checks compare timestamps against the stored year and month in the
 * device's default time zone.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Calendar

/**
 * Getter detection is off, so only the annotated fields become JSON properties, and unknown keys
 * in incoming JSON are skipped.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class BRCalItem() {

    @JsonProperty("year")
    var year = 0

    @JsonProperty("month")
    var month = 0

    @JsonProperty("spendMaps")
    val spendMaps = HashMap<Long, Float?>()

    constructor(y: Int, m: Int, map: HashMap<Long, Float?>) : this() {
        year = y
        month = m
        spendMaps.putAll(map)
    }

    constructor(time: Long) : this() {
        Calendar.getInstance().let {
            it.timeInMillis = time
            year = it.get(Calendar.YEAR)
            month = it.get(Calendar.MONTH)
        }
    }

    @JsonIgnore
    fun addRecord(key: Long, value: Float ) {
        // Zero and negative amounts are ignored, so this method never adds a non-positive amount.
        if ( value <= 0 ) return
        var dis = value
        if ( spendMaps.containsKey(key) ) {
            // A repeated key adds to the old total: 2.5 stored plus 1.5 gives 4.0, and a null
            // stored value counts as 0.
            dis += spendMaps[key] ?: 0F
            spendMaps.remove(key)
        }
        spendMaps[key] = dis
    }

    @JsonIgnore
    fun getTime(): Long {
        return Calendar.getInstance().let {
            // Only month, year and day are set, so the result keeps the current time of day rather
            // than midnight.
            it.set(Calendar.MONTH, month)
            it.set(Calendar.YEAR, year)
            it.set(Calendar.DAY_OF_MONTH,1)
            return it.timeInMillis
        }
    }

    @JsonIgnore
    fun isInThisMonth(time: Long?) : Boolean {
        // Null, zero and negative timestamps never match any month.
        return if (time == null || time <= 0) {
            false
        } else {
            Calendar.getInstance().let {
                it.timeInMillis = time
                it.get(Calendar.MONTH) == month && it.get(Calendar.YEAR) == year
            }
        }
    }

    @JsonIgnore
    fun isInThisYear(time: Long?) : Boolean {
        return if (time == null || time <= 0) {
            false
        } else {
            Calendar.getInstance().let {
                it.timeInMillis = time
                it.get(Calendar.YEAR) == year
            }
        }
    }
}
