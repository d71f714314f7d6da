/*
 * Station record that Jackson binds from its annotated fields, holding location, sample counts and
 * driver prices for grades 92 and 95. hasPrice and getSavedMoney handle only those two grades.
 * getSavedMoney compares the station's driver price with an official price map keyed by the
 * strings "92" and "95".
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable
import java.util.HashMap
import kotlin.math.abs

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class FuelStationItem : Serializable {
    @JsonProperty("name")
    var name: String? = null

    @JsonProperty("rid")
    var rid: Long = 0

    @JsonProperty("price")
    var price = 0f

    @JsonProperty("distance_km")
    var distance_km = 0f

    @JsonProperty("longitude_e6")
    var longitude_e6: Long = 0

    @JsonProperty("latitude_e6")
    var latitude_e6: Long = 0

    @JsonProperty("car_num")
    var car_num = 0

    @JsonProperty("sample_num")
    var sample_num = 0

    @JsonProperty("sample_num_92")
    var sample_num_92 = 0

    @JsonProperty("sample_num_95")
    var sample_num_95 = 0

    @JsonProperty("city")
    var city: String? = null

    @JsonProperty("province")
    var province: String? = null

    @JsonProperty("district")
    var district: String? = null

    @JsonProperty("phone_num")
    var phone_num: String? = null

    @JsonProperty("address")
    var address: String? = null

    @JsonProperty("buy_times")
    var buy_times = 0

    @JsonProperty("prices")
    var prices: Map<String, FuelStationPriceItem>? = null

    @JsonProperty("driver_price_92")
    var driver_price_92 = 0f

    @JsonProperty("driver_price_95")
    var driver_price_95 = 0f

    /**
     * Any type other than 92 or 95 returns false, and a zero or negative driver price counts as no
     * price.
     */
    fun hasPrice(type: Int): Boolean {
        if (type == 92) return driver_price_92 > 0f
        if (type == 95) return driver_price_95 > 0f
        return false
    }

    /**
     * Every type other than 95, unknown ones included, goes to the 92 branch. It returns 0 when
     * the map is null, when its entry is missing or not positive, or when the driver price is not
     * positive.
     */
    fun getSavedMoney(type: Int, office_price: HashMap<String, Float>?): Float {
        if (type == 95) {
            val p = office_price?.get("95") ?: 0f
            if (p <= 0f || this.driver_price_95 <= 0f) return 0f
            // Official minus driver price, so a driver price above the official one gives a loss:
            // official 7.5 and driver 7.2 give about 0.3.
            return p - this@FuelStationItem.driver_price_95
        }
        val p = office_price?.get("92") ?: 0f
        if (p <= 0f || this.driver_price_92 <= 0f) return 0f
        return p - this@FuelStationItem.driver_price_92
    }
}
