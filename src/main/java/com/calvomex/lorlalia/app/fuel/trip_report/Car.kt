/*
 * Describes one car listed in CsptPkInfo.cars, read by Jackson. pinpaiId and uuid are vals, so
 * only deserialization sets them; uuid is read as a Double, not a String or Long.
 */
package com.calvomex.lorlalia.app.fuel.trip_report

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class Car {
    @JsonProperty("chexi_id")
    var chexiId: Int? = null
    @JsonProperty("chexi_name")
    var chexiName: String? = null
    @JsonProperty("model_name")
    var modelName: String? = null
    @JsonProperty("name")
    var name: String? = null
    @JsonProperty("pinpai_id")
    val pinpaiId: Int? = null
    @JsonProperty("support_count")
    var supportCount: Int? = null
    @Suppress("UNUSED")
    @JsonProperty("uuid")
    val uuid: Double? = null
}
