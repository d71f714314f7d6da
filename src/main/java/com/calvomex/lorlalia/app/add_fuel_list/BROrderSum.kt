/*
 * Holds the order-list totals as strings taken from snake_case JSON keys. Keys missing from the
 * response stay null, and keys not declared here are ignored.
 */
package com.calvomex.lorlalia.app.add_fuel_list

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class BROrderSum(
        @JsonProperty("sum_preferential_amount")
        val sumPreferentialAmount: String? = null,
        @JsonProperty("sum_quantity")
        val sumQuantity: String? = null,
        @JsonProperty("sum_real_money")
        val sumRealMoney: String? = null,
        @JsonProperty("total_count")
        val totalCount: String? = null
)
