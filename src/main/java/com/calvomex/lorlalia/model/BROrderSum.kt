/*
 * Jackson target for an order summary, read from snake_case JSON keys, with unknown keys skipped.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class BROrderSum {
    @JsonProperty("sum_preferential_amount")
    val sum_preferential_amount: Int = 0
    @JsonProperty("sum_quantity")
    val sum_quantity: String? = null
    @JsonProperty("sum_real_money")
    val sum_real_money: Int = 0
    @JsonProperty("total_count")
    val total_count: Int = 0
}
