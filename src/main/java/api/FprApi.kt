package api

import android.text.TextUtils
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AccountStore
import unnamed.HttpClientUtil
import unnamed.KeyValueUtils

/**
 * Requests of the fuel-price screens (FuelPriceActivity and the screens it opens) against the
 * app's /api/fprice/ endpoint: each call names its action in "a" and carries the sign-in token and
 * the user's province and city; the JSON answer is read into [type], null when it fails.
 */
internal object FprApi {
    private const val URL = "https://www.fuelapp.example/api/fprice/index.php"

    private fun mapper(): ObjectMapper = jacksonObjectMapper().apply {
        configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
    }

    suspend fun <T> request(action: String, params: Map<String, Any>, type: Class<T>): T? = withContext(Dispatchers.IO) {
        val token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null)
        val map = hashMapOf<Any, Any>(
            "a" to action,
            "auth_token" to (if (TextUtils.isEmpty(token)) "" else token!!),
            "province" to (AccountStore.getProvinceName() ?: ""),
            "city" to (AccountStore.getCityName() ?: ""),
        )
        map.putAll(params)
        val response = HttpClientUtil.get(URL, map, null) ?: return@withContext null
        try {
            val mapper = mapper()
            val tree = mapper.readTree(response)
            if (tree.has("status") && tree.get("status").asInt(-1) != 0) null else mapper.treeToValue(tree, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
