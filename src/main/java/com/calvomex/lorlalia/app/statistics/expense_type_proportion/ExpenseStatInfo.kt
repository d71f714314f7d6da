/*
 * Holds one expense-type breakdown that Jackson parses from JSON. It carries a title, a time
 * range, comment lines and a list of ExpTypePropCmpData entries. Other code reads the entries,
 * comments and title through the get methods.
 */
package com.calvomex.lorlalia.app.statistics.expense_type_proportion

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are ignored rather than failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ExpenseStatInfo {
    @JsonProperty("stat_title")
    private var statTitle: String? = null

    @JsonProperty("stat_from_time")
    private var statFromTime: String? = null

    @JsonProperty("stat_to_time")
    private var statToTime: String? = null

    @JsonProperty("stat_comments")
    private var statComments: List<String>? = null

    /**
     * Stays null when the key is absent, so callers must handle a null list as well as an empty
     * one.
     */
    @JsonProperty("exp_type_prop_cmp_data")
    private var expTypePropCmpData: List<ExpTypePropCmpData>? = null

    fun getExpTypePropCmpData(): List<ExpTypePropCmpData>? {
        return expTypePropCmpData
    }

    fun getStatComments(): List<String>? {
        return statComments
    }

    fun getStatTitle(): String? {
        return statTitle
    }
}
