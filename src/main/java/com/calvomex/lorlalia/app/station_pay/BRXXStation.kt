/*
 * Maps the station record nested under an order's xx_station key to nullable properties and
 * ignores unknown JSON keys; outside code can read every field except sid.
 */
package com.calvomex.lorlalia.app.station_pay

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class BRXXStation {
    @JsonProperty("address")
    var address: String? = null
        private set
    @JsonProperty("area")
    var area: String? = null
        private set
    @JsonProperty("city")
    var city: String? = null
        private set
    @JsonProperty("id")
    var id: String? = null
        private set
    /**
     * The coordinates are nullable Long values, so they stay null when the key is absent, unlike
     * the 0 defaults of latE6 and lonE6 in StationCsptBean.
     */
    @JsonProperty("latitudeE6")
    var latitudeE6: Long? = null
        private set
    @JsonProperty("longitudeE6")
    var longitudeE6: Long? = null
        private set
    @JsonProperty("name")
    var name: String? = null
        private set
    @JsonProperty("phoneNum")
    var phoneNum: String? = null
        private set
    @JsonProperty("postCode")
    var postCode: String? = null
        private set
    @JsonProperty("province")
    var province: String? = null
        private set
    @JsonProperty("sid")
    private var sid: String? = null
}
