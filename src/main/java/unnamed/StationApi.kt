package unnamed

import android.text.TextUtils
import com.calvomex.lorlalia.app.discount_fuel.BRPageOrder
import com.calvomex.lorlalia.app.discount_fuel.BRPageStationCspt
import com.calvomex.lorlalia.utils.location.BRLocation
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

/** Requests of the discount-fuel tab against the app's jiayou API. */
object StationApi {
    private const val URL = "https://www.app.example/api/jiayou/"

    private fun token(): String {
        val token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null)
        return if (TextUtils.isEmpty(token)) "" else token!!
    }

    private fun mapper(): ObjectMapper = jacksonObjectMapper().apply {
        configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
    }

    /**
     * One page of discount stations. The distance, fuel type, platform and sort filters are sent as
     * chosen; the location is sent in micro-degrees when there is one. Each station is tagged with
     * the coordinate type that was sent.
     */
    @JvmStatic
    fun stationList(
        location: BRLocation?,
        distance: String,
        fuelType: String,
        platform: String,
        sort: String,
        page: Int,
        pageSize: Int,
    ): BRPageStationCspt? {
        val coordinateType = location?.coordinateType ?: CoordinateTypes.DEFAULT
        val params = hashMapOf<Any, Any>(
            "a" to "stationListV2",
            "auth_token" to token(),
            "coordinate_type" to coordinateType,
        )
        if (location != null) {
            params["lon_e6"] = (location.longitude * 1E06).toLong().toString()
            params["lat_e6"] = (location.latitude * 1E06).toLong().toString()
        }
        params["filter_distance"] = distance
        params["filter_item"] = fuelType
        params["filter_platform"] = platform
        params["order_by"] = sort
        params["page"] = page.toString()
        params["page_size"] = pageSize.toString()
        val response = HttpClientUtil.get(URL, params, null) ?: return null
        return try {
            val mapper = mapper()
            mapper.treeToValue(mapper.readTree(response), BRPageStationCspt::class.java)?.also { model ->
                model.list?.forEach { it.extraTag = coordinateType }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** Short texts about recent orders, shown in turn at the top of the tab. */
    @JvmStatic
    fun recentOrderBriefList(): List<String>? {
        val params = hashMapOf<Any, Any>("a" to "recentOrderBriefList", "auth_token" to token())
        val response = HttpClientUtil.postForm(URL, params, null) ?: return null
        return try {
            val list = mapper().readTree(response).get("list") ?: return null
            list.mapNotNull { it.asText() }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** One page (10 orders) of the user's discount orders. */
    @JvmStatic
    fun orderList(page: Int): BRPageOrder? {
        val params = hashMapOf<Any, Any>(
            "a" to "orderList",
            "auth_token" to token(),
            "page" to page.toString(),
            "page_size" to "10",
        )
        val response = HttpClientUtil.get(URL, params, null) ?: return null
        return try {
            val mapper = mapper()
            mapper.treeToValue(mapper.readTree(response), BRPageOrder::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The page that sells fuel at [station] for [itemName] (a fuel type such as "92#"), for a user
     * at [location]; null when the server gives none.
     */
    @JvmStatic
    fun stationUrl(station: com.calvomex.lorlalia.app.discount_fuel.StationCsptBean, location: BRLocation, itemName: String): String? {
        val params = hashMapOf<Any, Any>(
            "a" to "stationUrl",
            "auth_token" to token(),
            "lon_e6" to (location.longitude * 1E6).toLong().toString(),
            "lat_e6" to (location.latitude * 1E6).toLong().toString(),
            "id" to station.id.toString(),
            "platform" to (station.sourceType ?: ""),
            "itemName" to itemName,
            "coordinate_type" to (location.coordinateType ?: CoordinateTypes.DEFAULT),
        )
        val response = HttpClientUtil.postForm(URL, params, null) ?: return null
        return try {
            val tree = mapper().readTree(response)
            if (tree.get("status")?.asInt(-1) == 0) tree.get("data")?.get("link")?.asText() else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** One order by its source id and source type ("tuanyou", "xiaoju"); null unless successful. */
    @JvmStatic
    fun orderDetail(sourceId: String, sourceType: String): com.calvomex.lorlalia.app.discount_fuel.StationCsptOrderBean? {
        val params = hashMapOf<Any, Any>(
            "a" to "detailByResourceId",
            "auth_token" to token(),
            "source_id" to sourceId,
            "source_type" to sourceType,
        )
        val response = HttpClientUtil.postForm(URL, params, null) ?: return null
        return try {
            val mapper = mapper()
            mapper.treeToValue(mapper.readTree(response), com.calvomex.lorlalia.app.discount_fuel.StationCsptOrderBean::class.java)
                ?.takeIf { it.success() }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
