/*
 * Carries one result record of fuel-purchase fields such as liters, price, amounts, odometer,
 * station, date and time, read from camelCase JSON keys. Unknown keys are ignored.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class AiRecResultItem : BRBaseModel() {

    @JsonProperty(value = "contentType")
    var contentType: String? = null
    @JsonProperty(value = "gassup")
    var gassup: Boolean? = null
    /**
     * Unless the JSON supplies them, the numeric fields keep -1, which stays distinct from a real
     * 0 value.
     */
    @JsonProperty(value = "odometer")
    var odometer: Int = -1
    @JsonProperty(value = "price")
    var price = -1f
    @JsonProperty(value = "yuan")
    var yuan = -1f
    @JsonProperty(value = "payYuan")
    var payYuan = -1f
    @JsonProperty(value = "liter")
    var liter = -1f
    @JsonProperty(value = "stationName")
    var stationName: String? = null
    /**
     * The date and time arrive as plain strings and are not parsed here.
     */
    @JsonProperty(value = "rDate")
    var rDate: String? = null
    @JsonProperty(value = "rTime")
    var rTime: String? = null

    @JsonProperty(value = "type")
    var type: Int? = null

}
