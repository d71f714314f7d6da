/*
 * Holds one named group of reports that Jackson reads from JSON. Keys other than group_name and
 * reports are skipped, and a missing key leaves its field null.
 */
package com.calvomex.lorlalia.app.statistics

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class BRStaticsItem {

    @JsonProperty("group_name")
    private var groupName: String? = null

    @JsonProperty("reports")
    private var reports: List<Report>? = null

    fun getGroupName(): String? {
        return groupName
    }

    fun getReports(): List<Report>? {
        return reports
    }

}
