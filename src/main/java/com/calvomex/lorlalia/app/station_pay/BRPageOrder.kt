/*
 * Extends the paged model with StationCsptOrderBean as its item type and adds the sum_info totals
 * object, which outside code can read but not set.
 */
package com.calvomex.lorlalia.app.station_pay

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.calvomex.lorlalia.model.BRPageModel

@JsonIgnoreProperties(ignoreUnknown = true)
class BRPageOrder : BRPageModel<StationCsptOrderBean>() {
    @JsonProperty("sum_info")
    var sumInfo: BROrderSum? = null
        private set
}
