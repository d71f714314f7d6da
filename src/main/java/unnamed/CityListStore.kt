package unnamed

import android.text.TextUtils
import com.calvomex.lorlalia.model.BRCityGroup
import com.calvomex.lorlalia.model.BRCityItem
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

/** The cities the server knows, grouped by the first letter of their pinyin. */
object CityListStore {
    /** Groups sorted by letter; null when the list cannot be read. */
    @JvmStatic
    fun loadCityGroups(): List<BRCityGroup>? {
        val token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null)
        val params = hashMapOf<Any, Any>(
            "a" to "fetchinitialsorderedcities",
            "auth_token" to (if (TextUtils.isEmpty(token)) "" else token!!),
        )
        val response = HttpClientUtil.get("https://www.fuelapp.example/api/geo/index.php", params, null) ?: return null
        return try {
            val mapper = jacksonObjectMapper()
            mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
            val tree = mapper.readTree(response)
            if (tree.get("status")?.asInt(-1) != 0) return null
            val groups = ArrayList<BRCityGroup>()
            // Each key of "cities" is one group, and every city in it gets that key as firstPy.
            tree.get("cities")?.fields()?.forEach { (key, cities) ->
                val items = cities.map { mapper.treeToValue(it, BRCityItem::class.java) }
                items.forEach { it.firstPy = key }
                groups.add(BRCityGroup(key, items))
            }
            groups.sortedBy { it.firstPy }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Makes [city] the user's city: kept under USER_SET_LOCATION_KEY for the discount list and
     * the fuel prices, and sent to the account when signed in.
     */
    @JvmStatic
    fun selectCity(city: BRCityItem) {
        KeyValueUtils.writeKeyValue("USER_SET_LOCATION_KEY", jacksonObjectMapper().writeValueAsString(city))
        val token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null)
        if (!TextUtils.isEmpty(token)) {
            AccountSettingsApi.update(mapOf("province" to city.province_name, "city" to city.city_name))
        }
    }
}
