/*
 * Describes one discounted fuel order parsed from JSON by Jackson on top of BRBaseModel, with
 * unknown keys ignored. Money amounts are plain Ints and quantity is a Float, each staying zero
 * when its key is missing. Several fields, such as id, the price snapshots and the refund data,
 * are private with no accessor in this class. They are filled by parsing but cannot be read from
 * outside. The class has no equals or hashCode override of its own.
 */
package com.calvomex.lorlalia.app.discount_fuel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.model.BRBaseModel

@JsonIgnoreProperties(ignoreUnknown = true)
class StationCsptOrderBean : BRBaseModel() {

    @JsonProperty("id")
    private val id = 0

    @JsonProperty("source_id")
    val sourceId: String? = null

    /**
     * Nested station object, left null when the order JSON has no xx_station entry.
     */
    @JsonProperty("xx_station")
    val xxStation: BRXXStation? = null

    /** 外部用户id */
    @JsonProperty("source_out_user_id")
    private val source_out_user_id: String? = null

    /** 站点编号 */
    @JsonProperty("source_store_id")
    private val source_store_id: String? = null

    /**
     * 站点来源
     * [tuanyou]团油
     * [xiaoju]小桔能量站
     */
    @JsonProperty("source_type")
    val sourceType: String? = null

    /** 支付状态 */
    @JsonProperty("pay_status")
    val payStatus = 0

    /** 交易金额 */
    @JsonProperty("total_money")
    val totalMoney = 0

    /** 折扣金额 */
    @JsonProperty("preferential_amount")
    val preferentialAmount = 0

    /** 服务费用 */
    @JsonProperty("service_fee_amount")
    val serviceFeeAmount = 0

    /** 实付金额 */
    @JsonProperty("real_money")
    val realMoney = 0

    /** 快照_城市油价 */
    @JsonProperty("snapshot_city_price")
    private val snapshot_city_price = 0

    /** 快照_门店油价 */
    @JsonProperty("snapshot_store_price")
    private val snapshot_store_price = 0

    /** 快照_VIP油价 */
    @JsonProperty("snapshot_vip_price")
    private val snapshot_vip_price = 0

    /** 创建时间 */
    @JsonProperty("created_time")
    private val created_time: String? = null

    /** 支付时间 */
    @JsonProperty("pay_time")
    val payTime: String? = null

    /** 申请退款状态 */
    @JsonProperty("refund_status")
    private val refund_status = 0

    /** 申请退款时间 */
    @JsonProperty("refund_time")
    private val refund_time: String? = null

    /** 商品名称 */
    @JsonProperty("item_name")
    val itemName: String? = null

    /** 商品数量 */
    @JsonProperty("quantity")
    val quantity = 0f

    /** 门店名称 */
    @JsonProperty("store_name")
    val storeName: String? = null

    /** 门店Logo */
    @JsonProperty("store_logo")
    val storeLogo: String? = null

    /** 门店大图 */
    @JsonProperty("store_logo_big")
    private val store_logo_big: String? = null

    /** 门店地址 */
    @JsonProperty("store_address")
    val storeAddress: String? = null

    /** 城市名称 */
    @JsonProperty("city_name")
    val cityName: String? = null

    /** 加油枪号 */
    @JsonProperty("gan_no")
    val ganNo: String? = null

    /** 用户id */
    @JsonProperty("user_id")
    private val user_id: String? = null

    /** 门店电话 */
    @JsonProperty("service_phone")
    val servicePhone: String? = null

    /**
     * Uses the same source-type mapping as StationCsptBean: mini logos for the two known types and
     * 0 for null or anything else.
     */
    val sourceIconRes: Int
        get() {
            if (sourceType == "tuanyou") {
                return R.drawable.logo_ty_bg_mini
            }
            if (sourceType == "xiaoju") {
                return R.drawable.logo_xj_bg_mini
            }
            return 0
        }

}
