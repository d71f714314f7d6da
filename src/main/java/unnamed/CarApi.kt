package unnamed

import com.calvomex.lorlalia.model.BRCarCX
import com.calvomex.lorlalia.model.BRCarPP
import com.calvomex.lorlalia.model.BRCarType
import com.calvomex.lorlalia.model.CarTypeEnum
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

/**
 * The car model catalogue of the app's server, for the car type screen: brands of a vehicle kind,
 * the series of a brand and the models of a series (the same api/index.php "a=q" query the model
 * specification uses). Any failure gives an empty list.
 */
object CarApi {
    private const val HOST = "https://www.fuel-app.example"

    private val mapper = jacksonObjectMapper().apply {
        configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    }

    /** Brands: parallel "idxes", "names" and "logos" arrays (a truck list sits under "data"). */
    fun getBrandList(carType: CarTypeEnum): List<BRCarPP> {
        val path = when (carType) {
            CarTypeEnum.MOTO -> "/models/moto.json"
            CarTypeEnum.TRUCK -> "/api/?a=q&c=truck"
            else -> "/models/pinpai.json"
        }
        return try {
            var root: JsonNode? = mapper.readTree(HttpClientUtil.get(HOST + path, null, null))
            if (carType == CarTypeEnum.TRUCK) root = root?.get("data")
            val ids = root?.get("idxes") ?: return emptyList()
            val names = root.get("names")
            val logos = root.get("logos")
            if (ids.size() != names.size() || ids.size() != logos.size()) return emptyList()
            (0 until ids.size()).map { index ->
                BRCarPP().apply {
                    ID = ids.get(index).asInt(0)
                    NAME = names.get(index)?.asText()
                    PIC = logos.get(index)?.asText()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /** The series of a brand. */
    fun getSeriesList(brandId: Int): List<BRCarCX> =
        query(hashMapOf("a" to "q", "c" to "chexi", "pinpai" to brandId.toString()), BRCarCX::class.java)

    /** The models of a series. */
    fun getModelList(seriesId: Int): List<BRCarType> =
        query(hashMapOf("a" to "q", "c" to "chexing", "chexi" to seriesId.toString()), BRCarType::class.java)

    private fun <T> query(params: HashMap<String, String>, type: Class<T>): List<T> = try {
        val root = mapper.readTree(HttpClientUtil.get("$HOST/api/index.php", params, null))
        root?.get("data")?.map { mapper.treeToValue(it, type) } ?: emptyList()
    } catch (e: Exception) {
        e.printStackTrace()
        emptyList()
    }
}
