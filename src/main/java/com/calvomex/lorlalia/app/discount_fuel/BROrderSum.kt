/*
 * Carries an order list's summary totals as Jackson reads them, every figure kept as a nullable
 * string.
 */
package com.calvomex.lorlalia.app.discount_fuel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra JSON keys are skipped rather than failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class BROrderSum{
    @JsonProperty("total_count")
    var totalCount: String? = null

    @JsonProperty("sum_real_money")
    var sumRealMoney: String? = null

    @JsonProperty("sum_preferential_amount")
    var sumPreferentialAmount: String? = null

    @JsonProperty("sum_quantity")
    var sumQuantity: String? = null
}
