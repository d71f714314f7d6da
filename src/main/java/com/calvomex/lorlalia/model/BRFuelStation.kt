/*
 * Holds one fuel station record that Jackson reads and writes under the JSON names on each field,
 * with getter auto-detection turned off. The record is built from a nearby-place result
 * (fromPoint) or from an order (fromOrder). Both factories store coordinates as degrees times one
 * million in Long fields and, when no id is supplied, derive _ID from those coordinates. toWgs84
 * turns the stored values back into a LatLng, and equality and hashing rest on _ID alone.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.calvomex.lorlalia.app.discount_fuel.StationCsptOrderBean
import com.baidu.mapapi.model.LatLng
import unnamed.TypeChecker
import unnamed.logObject
import java.io.Serializable

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class BRFuelStation : Serializable{

    @JsonIgnore
    var box_id: Long = 0
    @JsonProperty("id")
    var _ID: String? = null
    @JsonProperty("name")
    var NAME: String? = null
    @JsonProperty("address")
    var ADDRESS: String? = null
    @JsonProperty("city")
    var CITY: String? = null
    @JsonProperty("province")
    var province: String? = null
    @JsonProperty("area")
    var area: String? = null
    @JsonProperty("postCode")
    var POST_CODE: String? = null
    @JsonProperty("phoneNum")
    var PHONE_NUM: String? = null
    @JsonProperty("latitudeE6")
    var LATITUDE_E6: Long = 0
    @JsonProperty("longitudeE6")
    var LONGITUDE_E6: Long = 0
    @JsonProperty("timeStamp")
    var TIME_STAMP: Long = 0
    @JsonProperty("sType")
    var sType: Int = 1
    @JsonProperty("src")
    var src: String? = null
    @JsonProperty("poiId")
    var poiId: String? = null
    @JsonProperty("coordinate_type")
    var coordinate_type: String? = null
    @JsonProperty("isCustom")
    var isCustom : Boolean = false

    /**
     * Stations match only when both carry the same non-null _ID, so a station whose _ID is null
     * equals nothing, itself included; this agrees with hashCode returning 0 for a null _ID.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null) {
            if (other is BRFuelStation) {
                if (_ID != null && _ID == other._ID) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The hash uses only the _ID.
     */
    override fun hashCode(): Int {
        return _ID?.hashCode() ?: 0
    }

    fun toWgs84(): LatLng {
        // Any coordinate_type other than exactly "wgs84", null included, goes through bd09 to
        // GCJ-02 to WGS-84. The TypeChecker calls take longitude first and their results are read
        // as [longitude, latitude], hence LatLng(it[1], it[0]).
        return if (coordinate_type == "wgs84") {
            // Dividing by 1,000,000 restores degrees, e.g. 39904200 becomes 39.9042.
            LatLng(LATITUDE_E6 / 1000000.0, LONGITUDE_E6 / 1000000.0)
        } else {
            TypeChecker.bd09ToGcj02(
                LONGITUDE_E6 / 1000000.0,
                LATITUDE_E6 / 1000000.0
            ).let {
                TypeChecker.gcj02ToWgs84(it[0], it[1])
            }.let {
                LatLng(it[1], it[0])
            }
        }
    }

    companion object {
        fun fromPoint(info: BRNearGeoInfo): BRFuelStation {
            val station = BRFuelStation()
            station.NAME = info.name
            station.province = info.province
            station.CITY = info.city
            station.area = info.district
            station.ADDRESS = info.address
            station.PHONE_NUM = info.phoneNum
            station.POST_CODE = info.postCode
            // toLong truncates the fractional part, so precision stops at the sixth decimal place.
            station.LATITUDE_E6 = (info.latitude * 1000000).toLong()
            station.LONGITUDE_E6 = (info.longitude* 1000000).toLong()
            // The offsets make latitude and longitude non-negative, and longitude plus 180,000,000
            // stays below 2^30, so the latitude part shifted left 30 bits never overlaps it. For
            // 0,0 the id is 90,000,000 × 1,073,741,824 + 180,000,000 = 96636764340000000.
            station._ID = (((station.LATITUDE_E6 + 90000000) shl 30) + (station.LONGITUDE_E6 + 180000000)).toString()
            station.TIME_STAMP = System.currentTimeMillis()
            station.sType = info.sType
            station.src = info.src
            station.poiId = info.poiId
            station.coordinate_type = info.coordinate_type
            logObject(info)
            logObject(station)
            return station
        }

        /**
         * Returns null when the order has no xxStation or it lacks either coordinate. The
         * fallbacks to storeName, cityName and storeAddress therefore apply only when xxStation
         * exists but has those fields null.
         */
        fun fromOrder(order: StationCsptOrderBean): BRFuelStation? {
            val station = BRFuelStation()
            station.NAME = order.xxStation?.name ?: order.storeName
            station.province = order.xxStation?.province
            station.CITY = order.xxStation?.city ?: order.cityName
            station.area = order.xxStation?.area
            station.ADDRESS = order.xxStation?.address ?: order.storeAddress
            station.PHONE_NUM = order.xxStation?.phoneNum
            station.POST_CODE = order.xxStation?.postCode
            station.LATITUDE_E6 = order.xxStation?.latitudeE6 ?: return null
            station.LONGITUDE_E6 = order.xxStation?.longitudeE6 ?: return null
            station.TIME_STAMP = System.currentTimeMillis()
            // Runs after both coordinates are set, so the fallback id is built the same way as in
            // fromPoint.
            station._ID = order.xxStation?.id ?: (((station.LATITUDE_E6 + 90000000) shl 30) + (station.LONGITUDE_E6 + 180000000)).toString()
            station.sType = order.xxStation?.sType ?: 1
            station.src = order.xxStation?.src
            station.poiId = order.xxStation?.poiId
            station.coordinate_type = order.xxStation?.coordinateType
            logObject(order)
            logObject(station)
            return station
        }
    }
}
