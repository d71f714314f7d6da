/*
 * Holds one payment record parsed from JSON: an amount fee, a count of quota days, an end date
 * kept as raw text and a long time value. Missing numeric keys stay 0.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class BRAdPayRecord : Serializable {
    @field:JsonProperty(value = "amount_fee")
    var amount_fee: Int = 0
    @field:JsonProperty(value = "quota_days")
    var quota_days: Int = 0
    @field:JsonProperty(value = "end_date")
    var end_date: String? = null
    @field:JsonProperty(value = "time_in_ut")
    var time_in_ut: Long = 0
}
