/*
 * Location record that Jackson fills from JSON, or that fromBDLocation copies from a Baidu
 * BDLocation. With getter detection off, the annotated fields are what Jackson binds, and unknown
 * JSON keys are skipped. Equality depends only on the coordinates.
 */
package com.calvomex.lorlalia.model

import com.baidu.location.BDLocation
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.calvomex.lorlalia.utils.ToColorDeserializer

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class BRLocation {
    @JsonProperty("address")
    var address: String? = null
    @JsonProperty("province")
    var province: String? = null
    @JsonProperty("city")
    var city: String? = null
    @JsonProperty("district")
    var district: String? = null
    @JsonProperty("latitude")
    var latitude = 0.0
    @JsonProperty("longitude")
    var longitude = 0.0
    /**
     * -1.0 marks an unknown altitude, and fromBDLocation also writes it when the source reports no
     * altitude.
     */
    @JsonProperty("altitude")
    var altitude = -1.0
    @JsonProperty("accuracy")
    var accuracy = 0.0f
    @JsonProperty("streetName")
    var streetName: String? = null
    @JsonProperty("streetNumber")
    var streetNumber: String? = null
    @JsonProperty("detectedTime")
    var detectedTime = 0L
    @JsonProperty("carrier")
    var carrier = 0
    @JsonProperty("locationType")
    @JsonDeserialize(using = ToColorDeserializer::class)
    var locationType = 0
    @JsonProperty("networkLocationType")
    var networkLocationType: String? = null
    @JsonProperty("coordinateType")
    var coordinateType: String? = null
    @JsonProperty("country")
    var country: String? = null
    /**
     * Uses exact double equality on latitude and longitude only, so two records at the same point
     * are equal even when their address, time or type differ.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is BRLocation) {
            false
        } else latitude == other.latitude && longitude == other.longitude
    }

    /**
     * Leaves out altitude, accuracy and networkLocationType.
     */
    override fun toString(): String {
        return "Location(address=$address, city=$city, longitude=$longitude, district=$district," +
                " streetName=$streetName, latitude=$latitude, streetNumber=$streetNumber," +
                " province=$province, detectedTime=$detectedTime, carrier=$carrier," +
                " locationType=$locationType, coordinateType=$coordinateType, country=$country)"
    }

    companion object {
        fun fromBDLocation(bdLocation: BDLocation): BRLocation {
            return BRLocation().apply {
                address = bdLocation.addrStr
                province = bdLocation.province
                city = bdLocation.city
                district = bdLocation.district
                latitude = bdLocation.latitude
                longitude = bdLocation.longitude
                // Keeps the -1.0 marker when hasAltitude is false, rather than copying whatever
                // altitude holds.
                altitude = if (bdLocation.hasAltitude()) bdLocation.altitude else -1.0
                accuracy = bdLocation.radius
                streetName = bdLocation.street
                streetNumber = bdLocation.streetNumber
                carrier = bdLocation.operators
                locationType = bdLocation.locType
                networkLocationType = bdLocation.networkLocationType
                coordinateType = bdLocation.coorType
                country = bdLocation.country
                // Stamps the time of copying in whole seconds, not a time taken from the
                // BDLocation; 1700000000123 ms becomes 1700000000.
                detectedTime = System.currentTimeMillis() / 1000
            }
        }
    }
}
