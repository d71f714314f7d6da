/*
 * Jackson target for one station in a listing: JSON keys map one to one onto read-only properties,
 * and sourceIconRes derives an icon from source_type. That check compares exact strings, so null,
 * other values or a different letter case all yield 0.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.calvomex.lorlalia.R

@JsonIgnoreProperties(ignoreUnknown = true)
class StationCsptBean {
    @JsonProperty("address")
    val address: String? = null
    @JsonProperty("brand_name")
    val brand_name: String? = null
    @JsonProperty("city_name")
    val city_name: String? = null
    @JsonProperty("city_price")
    val city_price: Int = 0
    /**
     * Defaults to 0 when the key is missing, so an absent distance cannot be told from zero.
     */
    @JsonProperty("distance")
    val distance: Float = 0f
    /**
     * Null when the key is absent, not an empty list, so callers must check before iterating.
     */
    @JsonProperty("ext_items")
    val ext_items: List<Ext_items>? = null
    @JsonProperty("id")
    val id: Int = 0
    @JsonProperty("item_name")
    val item_name: String? = null
    /**
     * Defaults to 0, so a missing coordinate reads as 0 rather than null.
     */
    @JsonProperty("lat_e6")
    val lat_e6: Long = 0
    @JsonProperty("lon_e6")
    val lon_e6: Long = 0
    @JsonProperty("province_name")
    val province_name: String? = null
    @JsonProperty("refresh_time")
    val refresh_time: String? = null
    @JsonProperty("source_id")
    val source_id: String? = null
    @JsonProperty("source_type")
    val source_type: String? = null
    @JsonProperty("store_logo")
    val store_logo: String? = null
    @JsonProperty("store_name")
    val store_name: String? = null
    @JsonProperty("store_price")
    val store_price: Int = 0
    @JsonProperty("store_type")
    val store_type: String? = null
    @JsonProperty("vip_price")
    val vip_price: Int = 0

    // Drawable resource id of the source's icon, 0 for an unknown source
    val sourceIconRes: Int
        get() =
            if (source_type == "tuanyou") R.drawable.icon_cspt_tuanyou
            else if (source_type == "xiaoju") R.drawable.icon_cspt_xiaoju
            else 0
}
