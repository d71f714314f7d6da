/*
 * Page of order beans plus an optional sum_info summary block.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonProperty

class BRPageOrder : BRPageModel<StationCsptOrderBean>() {
    @JsonProperty("sum_info")
    val sum_info: BROrderSum? = null
}
