/*
 * Describes one station read from JSON: its prices, location, logos and source, plus nested price
 * details and extra items. Unknown keys are ignored, and a missing key leaves 0 in a numeric field
 * and null in a text field. Read-only properties expose what callers use, while sourceIcon turns
 * the source string into a drawable. The class and both nested element types implement
 * Serializable, so the whole object can go through Java serialization.
 */
package com.calvomex.lorlalia.app.station_pay

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.calvomex.lorlalia.R

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class StationCsptBean : Serializable {
    @JsonProperty("address")
    var address: String? = null
        private set
    @JsonProperty("brand_name")
    private var brandName: String? = null
    @JsonProperty("business_hours")
    var businessHours: String? = null
        private set
    @JsonProperty("city_name")
    private var cityName: String? = null
    @JsonProperty("city_price")
    var cityPrice: Int = 0
        private set

    /**
     * distance defaults to 0f, so a station sent without a distance looks the same as one at zero
     * distance.
     */
    @JsonProperty("distance")
    var distance: Float = 0.toFloat()
        private set
    @JsonProperty("ext_items")
    private var extItems: List<Ext_items>? = null
    @JsonProperty("id")
    var id: Int = 0
        private set
    @JsonProperty("item_name")
    private var itemName: String? = null
    @JsonProperty("lat_e6")
    var latE6: Long = 0
        private set
    @JsonProperty("lon_e6")
    var lonE6: Long = 0
        private set
    @JsonProperty("price_detail_list")
    var priceDetailList: List<StationPriceItem>? = null
        private set
    @JsonProperty("province_name")
    private var provinceName: String? = null
    @JsonProperty("refresh_time")
    private var refreshTime: String? = null
    @JsonProperty("source_id")
    private var sourceId: String? = null
    @JsonProperty("source_type")
    var sourceType: String? = null
        private set
    @JsonProperty("store_logo")
    var storeLogo: String? = null
        private set
    @JsonProperty("store_logo_big")
    var storeLogoBig: String? = null
        private set
    @JsonProperty("store_name")
    var storeName: String? = null
        private set
    @JsonProperty("store_price")
    var storePrice: Int = 0
        private set
    @JsonProperty("store_type")
    private var storeType: String? = null
    @JsonProperty("vip_price")
    var vipPrice: Int = 0
        private set

    /**
     * Picks the icon by exact, case-sensitive match: "tuanyou" gives ic_station_tuanyou and
     * "xiaoju" gives ic_station_xiaoju, while null or any other value gives 0, which is not a
     * valid Android resource id.
     */
    val sourceIcon: Int
        get() = if (this.sourceType == "tuanyou") {
            R.drawable.ic_station_tuanyou
        } else if (this.sourceType == "xiaoju") {
            R.drawable.ic_station_xiaoju
        } else {
            0
        }
}
