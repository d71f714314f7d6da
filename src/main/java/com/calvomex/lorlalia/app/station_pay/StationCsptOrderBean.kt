/*
 * Describes one order at a station as read from JSON, and is the item type of BRPageOrder pages.
 * It carries amounts, quantity, pay and refund state, store details, price snapshots and a nested
 * BRXXStation, and it ignores unknown keys. A missing numeric key leaves 0 and a missing text key
 * leaves null. sourceIcon repeats the mapping in StationCsptBean, so a new source has to be added
 * in both classes to give the same icon.
 */
package com.calvomex.lorlalia.app.station_pay

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.model.BRBaseModel

@JsonIgnoreProperties(ignoreUnknown = true)
class StationCsptOrderBean : BRBaseModel() {
    @JsonProperty("city_name")
    var cityName: String? = null
        private set
    @JsonProperty("created_time")
    private var createdTime: String? = null
    @JsonProperty("gan_no")
    var ganNo: String? = null
        private set
    @JsonProperty("id")
    private var id: Int = 0
    @JsonProperty("item_name")
    var itemName: String? = null
        private set
    /**
     * payStatus is a raw Int whose codes are not interpreted here, and 0 is also what a missing
     * key leaves.
     */
    @JsonProperty("pay_status")
    var payStatus: Int = 0
        private set
    @JsonProperty("pay_time")
    var payTime: String? = null
        private set
    @JsonProperty("preferential_amount")
    var preferentialAmount: Int = 0
        private set
    /**
     * quantity is a Float while the money fields are Int, so a fractional quantity keeps its
     * fraction.
     */
    @JsonProperty("quantity")
    var quantity: Float = 0.toFloat()
        private set
    @JsonProperty("real_money")
    var realMoney: Int = 0
        private set
    @JsonProperty("refund_status")
    private var refundStatus: Int = 0
    @JsonProperty("refund_time")
    private var refundTime: String? = null
    @JsonProperty("service_fee_amount")
    var serviceFeeAmount: Int = 0
        private set
    @JsonProperty("service_phone")
    var servicePhone: String? = null
        private set
    @JsonProperty("snapshot_city_price")
    private var snapshotCityPrice: Int = 0
    @JsonProperty("snapshot_store_price")
    private var snapshotStorePrice: Int = 0
    @JsonProperty("snapshot_vip_price")
    private var snapshotVipPrice: Int = 0
    @JsonProperty("source_id")
    var sourceId: String? = null
        private set
    @JsonProperty("source_out_user_id")
    private var sourceOutUserId: String? = null
    @JsonProperty("source_store_id")
    private var sourceStoreId: String? = null
    @JsonProperty("source_type")
    var sourceType: String? = null
        private set
    @JsonProperty("store_address")
    var storeAddress: String? = null
        private set
    @JsonProperty("store_logo")
    var storeLogo: String? = null
        private set
    @JsonProperty("store_logo_big")
    private var storeLogoBig: String? = null
    @JsonProperty("store_name")
    var storeName: String? = null
        private set
    @JsonProperty("total_money")
    var totalMoney: Int = 0
        private set
    @JsonProperty("user_id")
    private var userId: String? = null
    /**
     * xxStation stays null when the order JSON has no xx_station key, so code that reads its
     * fields needs a null check.
     */
    @JsonProperty("xx_station")
    var xxStation: BRXXStation? = null
        private set

    /**
     * Uses the same exact-match rule as StationCsptBean.sourceIcon: "xiaoju" gives
     * ic_station_xiaoju, and null or an unlisted source gives 0.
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
