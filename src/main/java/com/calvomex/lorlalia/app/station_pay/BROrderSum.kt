/*
 * Holds the summary totals sent with a page of station orders; each value stays a nullable String
 * under its JSON key, and unknown keys are ignored.
 */
package com.calvomex.lorlalia.app.station_pay

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class BROrderSum {
    @JsonProperty("sum_preferential_amount")
    var sumPreferentialAmount: String? = null
        private set

    @JsonProperty("sum_quantity")
    var sumQuantity: String? = null
        private set

    @JsonProperty("sum_real_money")
    var sumRealMoney: String? = null
        private set

    @JsonProperty("total_count")
    var totalCount: String? = null
        private set
}
