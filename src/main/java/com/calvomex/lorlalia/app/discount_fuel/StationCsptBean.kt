/*
 * Holds one station record read from JSON by Jackson, skipping keys the class doesn't declare, and
 * is Serializable. Each mapped field keeps its default when its key is absent. equals and hashCode
 * cover the same ten mapped fields and leave out distance and extraTag. Two records that differ
 * only in those two fields are therefore equal and hash alike.
 */
package com.calvomex.lorlalia.app.discount_fuel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.calvomex.lorlalia.R
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class StationCsptBean(
    var extraTag: String? = null
) : Serializable {

    @JsonProperty("id")
    val id = 0

    /** 原价 */
    @JsonProperty("store_price")
    val storePrice = 0

    /** 市场价 */
    @JsonProperty("city_price")
    private val city_price = 0

    /** 优惠价 */
    @JsonProperty("vip_price")
    val vipPrice = 0

    @JsonProperty("lon_e6")
    val lonE6: Long = 0L

    @JsonProperty("lat_e6")
    val latE6: Long = 0L

    /** 加油站详细地址 */
    @JsonProperty("address")
    val address: String? = null

    /**
     * 站点标志
     * [tuanyou]团油
     * [xiaoju]小桔能量站
     */
    @JsonProperty("source_type")
    val sourceType: String? = null

    /** 加油站名称 */
    @JsonProperty("store_name")
    val storeName: String? = null

    @JsonProperty("city_name")
    private val city_name: String? = null

    /** 相对当前的距离 */
    @JsonProperty("distance")
    val distance = 0f


    /**
     * Gives public read access to the private city_price value.
     */
    val cityPrice: Int
        get() {
            return city_price
        }

    /**
     * Maps the two known source types to their mini logos; null or any other value gives 0.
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

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so an instance of a subclass never equals a plain
        // StationCsptBean.
        if (other == null || javaClass != other.javaClass) return false
        val that = other as StationCsptBean
        if (id != that.id) return false
        if (storePrice != that.storePrice) return false
        if (city_price != that.city_price) return false
        if (vipPrice != that.vipPrice) return false
        if (lonE6 != that.lonE6) return false
        if (latE6 != that.latE6) return false
        // Each nullable pair counts as equal when both are null or both hold equal strings.
        if (if (sourceType != null) sourceType != that.sourceType else that.sourceType != null) return false
        if (if (storeName != null) storeName != that.storeName else that.storeName != null) return false
        if (if (city_name != null) city_name != that.city_name else that.city_name != null) return false
        return if (address != null) address == that.address else that.address == null
    }

    override fun hashCode(): Int {
        // Folds the same fields that equals compares with the usual multiplier of 31, so equal
        // records always get equal hashes.
        var result = id
        result = 31 * result + storePrice
        result = 31 * result + city_price
        result = 31 * result + vipPrice
        result = 31 * result + lonE6.hashCode()
        result = 31 * result + latE6.hashCode()
        result = 31 * result + (sourceType?.hashCode() ?: 0)
        result = 31 * result + (storeName?.hashCode() ?: 0)
        result = 31 * result + (city_name?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        return result
    }
}
