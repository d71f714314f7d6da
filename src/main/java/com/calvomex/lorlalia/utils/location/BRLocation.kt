/*
 * Holds one location fix and its address parts for Jackson mapping, with getter autodetection off
 * and unknown JSON keys skipped when reading. Equality is by coordinates alone, and toString lists
 * most fields but not altitude, accuracy or networkLocationType.
 */
package com.calvomex.lorlalia.utils.location

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonAutoDetect(
    getterVisibility = JsonAutoDetect.Visibility.NONE,
)
@JsonIgnoreProperties(ignoreUnknown = true)
class BRLocation {

    @JsonProperty("latitude")
    var latitude: Double = 0.0

    @JsonProperty("longitude")
    var longitude: Double = 0.0

    /**
     * Defaults to -1.0, unlike the other numbers, which start at zero.
     */
    @JsonProperty("altitude")
    var altitude: Double = -1.0

    @JsonProperty("accuracy")
    var accuracy: Float = 0f

    /**
     * 街道描述
     */
    @JsonProperty("address")
    var address: String? = null

    /**
     * 经纬度坐标类型
     */
    @JsonProperty("coordinateType")
    var coordinateType: String? = null

    @JsonProperty("country")
    var country: String? = null

    @JsonProperty("city")
    var city: String? = null

    @JsonProperty("province")
    var province: String? = null

    @JsonProperty("district")
    var district: String? = null

    @JsonProperty("streetName")
    var streetName: String? = null

    @JsonProperty("streetNumber")
    var streetNumber: String? = null

    @JsonProperty("networkLocationType")
    var networkLocationType: String? = null

    /**
     * 创建定位信息的时间（被检测到的时间）
     */
    @JsonProperty("detectedTime")
    var detectedTime: Long = 0

    /**
     * 运营商信息
     */
    @JsonProperty("carrier")
    var carrier: Int = 0

    /**
     * 定位信息所属的位置类型
     */
    @JsonProperty("locationType")
    var locationType: Int = 0

    /**
     * Overwrites locationType with a fixed value whatever it held before.
     */
    fun resetLocationType() {
        this.locationType = 61
    }

    override fun toString(): String {
        return "Location(address=$address, city=$city, longitude=$longitude, district=$district, streetName=$streetName, latitude=$latitude, streetNumber=$streetNumber, province=$province, detectedTime=$detectedTime, carrier=$carrier, locationType=$locationType, coordinateType=$coordinateType, country=$country)"
    }

    /**
     * Compares latitude and longitude exactly, so two fixes with different addresses but the same
     * coordinates are equal, while 1.0 and 1.0000001 differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other is BRLocation) {
            val otherLocation = other
            // Kotlin == on these non-null Doubles follows IEEE comparison, so a NaN coordinate
            // never matches, even against itself.
            return otherLocation.latitude == this.latitude && otherLocation.longitude == this.longitude
        } else {
            return false
        }
    }
}
