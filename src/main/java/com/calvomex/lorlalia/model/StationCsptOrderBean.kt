/*
 * Jackson target for one order in a paged order list, filled from JSON by key with unknown keys
 * skipped. Its source_type drives sourceIconRes exactly as in StationCsptBean, by exact string
 * match with 0 otherwise. The nested xx_station holds station details as a BRXXStation.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.calvomex.lorlalia.R

@JsonIgnoreProperties(ignoreUnknown = true)
class StationCsptOrderBean : BRBaseModel() {
    @JsonProperty("city_name")
    val city_name: String? = null
    @JsonProperty("created_time")
    val created_time: String? = null
    @JsonProperty("gan_no")
    val gan_no: String? = null
    @JsonProperty("id")
    val id: Int = 0
    @JsonProperty("item_name")
    val item_name: String? = null
    /**
     * Int statuses default to 0 when absent, so a missing key and a 0 code look the same.
     */
    @JsonProperty("pay_status")
    val pay_status: Int = 0
    @JsonProperty("pay_time")
    val pay_time: String? = null
    @JsonProperty("preferential_amount")
    val preferential_amount: Int = 0
    /**
     * This is a Float here, while the summary's sum_quantity is a String.
     */
    @JsonProperty("quantity")
    val quantity: Float = 0f
    @JsonProperty("real_money")
    val real_money: Int = 0
    @JsonProperty("refund_status")
    val refund_status: Int = 0
    @JsonProperty("refund_time")
    val refund_time: String? = null
    @JsonProperty("service_fee_amount")
    val service_fee_amount: Int = 0
    @JsonProperty("service_phone")
    val service_phone: String? = null
    /**
     * Snapshot prices mirror the city, store and vip price fields of StationCsptBean.
     */
    @JsonProperty("snapshot_city_price")
    val snapshot_city_price: Int = 0
    @JsonProperty("snapshot_store_price")
    val snapshot_store_price: Int = 0
    @JsonProperty("snapshot_vip_price")
    val snapshot_vip_price: Int = 0
    @JsonProperty("source_id")
    val source_id: String? = null
    @JsonProperty("source_out_user_id")
    val source_out_user_id: String? = null
    @JsonProperty("source_store_id")
    val source_store_id: String? = null
    @JsonProperty("source_type")
    val source_type: String? = null
    @JsonProperty("store_address")
    val store_address: String? = null
    @JsonProperty("store_logo")
    val store_logo: String? = null
    @JsonProperty("store_name")
    val store_name: String? = null
    @JsonProperty("total_money")
    val total_money: Int = 0
    @JsonProperty("user_id")
    val user_id: String? = null
    /**
     * Null when the order JSON has no xx_station object.
     */
    @JsonProperty("xx_station")
    val xx_station: BRXXStation? = null

    // Drawable resource id of the source's icon, 0 for an unknown source
    val sourceIconRes: Int
        get() =
            if (source_type == "tuanyou") R.drawable.icon_cspt_tuanyou
            else if (source_type == "xiaoju") R.drawable.icon_cspt_xiaoju
            else 0
}
