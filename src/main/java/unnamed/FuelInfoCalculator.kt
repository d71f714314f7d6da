package unnamed

import com.calvomex.lorlalia.model.BRFuelLevel
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

/**
 * The consumption level of a fill-up from the app's server (api/fci.php): the rank, title and
 * medal for the consumption of the car's model, and with withRanks the recent rankings. Null when
 * the request fails or the reply holds no level.
 */
object FuelInfoCalculator {
    private const val URL = "https://www.fuelapp.example/api/fci.php"

    private val mapper = jacksonObjectMapper().apply {
        configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    }

    @JvmStatic
    fun calcFuelSummaryAndLevel(
        consumption: String,
        odometer: String,
        modelId: String,
        carUuid: String,
        withRanks: Boolean,
        date: Long,
    ): BRFuelLevel? = try {
        val params = hashMapOf<Any, Any>(
            "a" to "fuellevel",
            "auth_token" to (KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null) ?: ""),
            "cspt" to consumption,
            "odometer" to odometer,
            "chexing" to modelId,
            "uuid" to carUuid,
            "with_ranks" to if (withRanks) "1" else "0",
            "date" to date.toString(),
        )
        val body = HttpClientUtil.postForm(URL, params, null)
        val root = body?.let { mapper.readTree(it) }
        val node = root?.get("data") ?: root
        if (node == null || !node.has("rank_level")) null else mapper.treeToValue(node, BRFuelLevel::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
