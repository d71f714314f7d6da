/*
 * Maps one fuel order from the order list JSON: station, fuel item, quantity, money amounts,
 * payment state and source, plus the nested station details under xx_station. Each entry arrives
 * inside a BRPageOrder page, whose sum_info carries the totals for the list. getSourceIcon turns
 * the source string into a drawable.
 */
package com.calvomex.lorlalia.app.add_fuel_list

import androidx.annotation.DrawableRes

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.model.BRBaseModel

/**
 * The money fields (real_money, total_money, preferential_amount, service_fee_amount) are Int,
 * while quantity is Float. Keys missing from the JSON keep 0 or null, and unknown keys are
 * ignored. The snapshot, refund, user, id and creation fields are private and have no accessor, so
 * other classes cannot read them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class StationCsptOrderBean(
        @JsonProperty("city_name")
        val cityName: String? = null,
        @JsonProperty("created_time")
        private val created_time: String? = null,
        @JsonProperty("gan_no")
        val ganNo: String? = null,
        @JsonProperty("id")
        private val id: Int = 0,
        @JsonProperty("item_name")
        val itemName: String? = null,
        @JsonProperty("pay_status")
        val payStatus: Int = 0,
        @JsonProperty("pay_time")
        val payTime: String? = null,
        @JsonProperty("preferential_amount")
        val preferentialAmount: Int = 0,
        @JsonProperty("quantity")
        val quantity: Float = 0f,
        @JsonProperty("real_money")
        val realMoney: Int = 0,
        @JsonProperty("refund_status")
        private val refund_status: Int = 0,
        @JsonProperty("refund_time")
        private val refund_time: String? = null,
        @JsonProperty("service_fee_amount")
        val serviceFeeAmount: Int = 0,
        @JsonProperty("service_phone")
        val servicePhone: String? = null,
        @JsonProperty("snapshot_city_price")
        private val snapshot_city_price: Int = 0,
        @JsonProperty("snapshot_store_price")
        private val snapshot_store_price: Int = 0,
        @JsonProperty("snapshot_vip_price")
        private val snapshot_vip_price: Int = 0,
        @JsonProperty("source_id")
        val sourceId: String? = null,
        @JsonProperty("source_out_user_id")
        private val source_out_user_id: String? = null,
        @JsonProperty("source_store_id")
        private val source_store_id: String? = null,

        @JsonProperty("store_logo_big")
        private val store_logo_big: String? = null,

        // --- 关键字段：区分来源 ---
        @JsonProperty("source_type")
        val sourceType: String? = null,  // "tuanyou" 或 "xiaoju"

        @JsonProperty("store_logo")
        val storeLogo: String? = null,
        @JsonProperty("store_name")
        val storeName: String? = null,
        @JsonProperty("store_address")
        val storeAddress: String? = null,
        @JsonProperty("total_money")
        val totalMoney: Int = 0,
        @JsonProperty("user_id")
        private val user_id: String? = null,

        @JsonProperty("xx_station")
        val xxStation: BRXXStation? = null

) : BRBaseModel() {

    /**
     * 获取数据源图标
     */
    @DrawableRes
    fun getSourceIcon(): Int {
        // Uses the same mapping as StationCsptBean: "tuanyou" and "xiaoju" give their drawables,
        // and null or any other value gives 0. Keep both copies in step when adding a source.
        return when (sourceType) {
            "tuanyou" -> R.mipmap.source_tuanyou
            "xiaoju" -> R.mipmap.source_xiaoju
            else -> 0
        }
    }
}
