/*
 * Adds a sum_info totals object to the shared paged model, whose entries are StationCsptOrderBean
 * orders. A missing sum_info leaves sumInfo null.
 */
package com.calvomex.lorlalia.app.add_fuel_list

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.calvomex.lorlalia.model.BRPageModel

@JsonIgnoreProperties(ignoreUnknown = true)
class BRPageOrder(
        @JsonProperty("sum_info")
        val sumInfo: BROrderSum? = null
) : BRPageModel<StationCsptOrderBean>()
