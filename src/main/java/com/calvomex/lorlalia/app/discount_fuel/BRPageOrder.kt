/*
 * Adds a summary read from the sum_info key to the shared paged model typed with
 * StationCsptOrderBean items.
 */
package com.calvomex.lorlalia.app.discount_fuel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.calvomex.lorlalia.model.BRPageModel

@JsonIgnoreProperties(ignoreUnknown = true)
class BRPageOrder : BRPageModel<StationCsptOrderBean>() {
    @JsonProperty("sum_info")
    var sumInfo: BROrderSum? = null
}
