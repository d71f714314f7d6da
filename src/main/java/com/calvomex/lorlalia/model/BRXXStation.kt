/*
 * Jackson target for a station object nested in an order. Every field is nullable, so a missing
 * JSON key leaves null rather than a default.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class BRXXStation {
    @JsonProperty("address")
    val address: String? = null
    @JsonProperty("area")
    val area: String? = null
    @JsonProperty("city")
    val city: String? = null
    @JsonProperty("id")
    val id: String? = null
    /**
     * This is a nullable Long, unlike the Long coordinates of StationCsptBean, which default to 0.
     */
    @JsonProperty("latitudeE6")
    val latitudeE6: Long? = null
    @JsonProperty("longitudeE6")
    val longitudeE6: Long? = null
    @JsonProperty("name")
    val name: String? = null
    @JsonProperty("phoneNum")
    val phoneNum: String? = null
    @JsonProperty("postCode")
    val postCode: String? = null
    @JsonProperty("province")
    val province: String? = null
    @JsonProperty("sid")
    val sid: String? = null
}
