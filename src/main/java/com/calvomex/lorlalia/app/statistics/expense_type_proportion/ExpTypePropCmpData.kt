/*
 * One expense-type entry that Jackson parses: a name, a record count, a percentage share and a
 * colour. ExpenseStatInfo holds a list of these entries.
 */
package com.calvomex.lorlalia.app.statistics.expense_type_proportion

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ExpTypePropCmpData {
    @JsonProperty("name")
    private var name: String? = null

    /**
     * The Int and Float fields are non-null and start at 0, so an absent key gives the caller 0
     * rather than null.
     */
    @JsonProperty("record_num")
    private var recordNum = 0

    @JsonProperty("prop_percent")
    private var propPercent = 0f

    @JsonProperty("color")
    private var color: String? = null

    fun getColor(): String? {
        return color
    }

    fun getName(): String? {
        return name
    }

    fun getPropPercent(): Float {
        return propPercent
    }

    fun getRecordNum(): Int {
        return recordNum
    }
}
