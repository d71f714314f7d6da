/*
 * Holds a nearby-place result whose position arrives as one "latitude,longitude" string in
 * location, and it is the input that BRFuelStation.fromPoint copies. latitude and longitude
 * reparse that string on every read. toWgs84 converts the same way BRFuelStation.toWgs84 does.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.baidu.mapapi.model.LatLng
import unnamed.TypeChecker
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class BRNearGeoInfo : Serializable {
    @JsonProperty("name")
    var name: String? = null
    @JsonProperty("address")
    var address: String? = null
    @JsonProperty("province")
    var province: String? = null
    @JsonProperty("city")
    var city: String? = null
    @JsonProperty("district")
    var district: String? = null
    @JsonProperty("phoneNum")
    var phoneNum: String? = null
    @JsonProperty("postCode")
    var postCode: String? = null
    @JsonProperty("type")
    var type: String? = null
    @JsonProperty("location")
    var location: String? = null
    @JsonProperty("distance")
    var distance: String? = null
    @JsonProperty("coordinate_type")
    var coordinate_type: String? = null
    @JsonProperty("src")
    var src: String? = null
    @JsonProperty("poiId")
    var poiId: String? = null
    @JsonProperty("sType")
    var sType: Int = 1

    /**
     * Takes the part before the first comma, e.g. "39.9,116.4" gives 39.9. A null, empty or
     * non-numeric location yields 0.0, and without a comma both latitude and longitude read the
     * same number.
     */
    val latitude: Double
        get() {
            location?.split(",")?.firstOrNull()?.let {
                it.toDoubleOrNull()?.let { return it }
            }
            return 0.0
        }

    val longitude: Double
        get() {
            // Uses the last comma part, so any parts between the first and last are ignored.
            location?.split(",")?.lastOrNull()?.let {
                it.toDoubleOrNull()?.let { return it }
            }
            return 0.0
        }

    fun toWgs84(): LatLng {
        // Anything but exactly "wgs84" is converted, including the 0.0 fallback coordinates.
        return if (coordinate_type == "wgs84") {
            LatLng(latitude, longitude)
        } else {
            TypeChecker.bd09ToGcj02(
                longitude,
                latitude
            ).let {
                TypeChecker.gcj02ToWgs84(it[0], it[1])
            }.let {
                LatLng(it[1], it[0])
            }
        }
    }


}
