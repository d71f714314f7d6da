package repository

import com.calvomex.lorlalia.app.vip.VipMembershipBean
import com.calvomex.lorlalia.model.BRADPayPriceGroup
import com.calvomex.lorlalia.model.BRAdPayRecord
import com.calvomex.weixin.PrePayWXBean
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import unnamed.HttpClientUtil
import unnamed.KeyValueUtils
import unnamed.ViewUtils

/**
 * Requests of the ad-free pay screen, on the VIP endpoint: the ad-free end date, the packages on
 * sale, the user's past ad-free payments and a WeChat order for one package. Each returns null
 * when the request or the answer fails.
 */
object PayRepository {
    private const val VIP_URL = "https://www.service.example/api/vip/index.php"

    private val mapper = jacksonObjectMapper().apply {
        configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
    }

    private fun request(action: String, vararg extra: Pair<Any, Any>): JsonNode? {
        val params = hashMapOf<Any, Any>(
            "auth_token" to (KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null) ?: ""),
            "a" to action, "os_name" to "android"
        )
        params.putAll(extra)
        val response = HttpClientUtil.postForm(VIP_URL, params, null) ?: return null
        return try {
            mapper.readTree(response)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun <T> parse(node: JsonNode?, type: Class<T>): T? = try {
        if (node == null || node.isNull) null else mapper.treeToValue(node, type)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /** The end of the paid ad-free time in epoch ms (0 when none), from the membership. */
    fun loadDiscount(): Long? {
        val info = parse(request("query_membership"), VipMembershipBean::class.java)
        if (info == null || !info.success()) return null
        return ViewUtils.parseDate(info.expireDate, "yyyy年MM月dd日")
    }

    fun loadPriceGroup(): BRADPayPriceGroup? = parse(request("query_ad_packages"), BRADPayPriceGroup::class.java)

    fun loadPayRecords(): List<BRAdPayRecord>? =
        request("query_ad_orders")?.get("records")?.mapNotNull { parse(it, BRAdPayRecord::class.java) }

    /** A WeChat order for [packageId]; null unless the server placed it. */
    fun createOrder(packageId: Int): PrePayWXBean? =
        parse(request("place_ad_order", "package_id" to packageId.toString(), "pay_type" to "wechat"), PrePayWXBean::class.java)
            ?.takeIf { it.success() }
}
