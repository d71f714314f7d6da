/*
 * Builds the station requests of the fuel-price screens on FprApi.request. The radius search adds
 * the stored location in microdegrees when there is one. The other three calls are lookups keyed
 * by a station id sent as "rid". Every call gives null when FprApi.request does.
 */
package api

import com.calvomex.lorlalia.model.FuelStationItem
import com.calvomex.lorlalia.model.FuelStationPriceMapItem
import com.calvomex.lorlalia.model.FuelStationRecentVisitorItem
import com.calvomex.lorlalia.model.FuelStationSearchResult
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import unnamed.AccountStore

/** Stations of the fuel-price screens: the search around the user and one station's details. */
object StationApi {
    /** Stations within [radiusKm] of the stored location (or of the city when there is none). */
    suspend fun searchStations(radiusKm: Int): FuelStationSearchResult? {
        val params = hashMapOf<String, Any>("radius_km" to radiusKm.toString())
        AccountStore.getUserLocation()?.let {
            // Degrees times 1E06, truncated toward zero by toLong: latitude 31.2304567 is sent as
            // "31230456".
            params["lat_e6"] = (it.latitude * 1E06).toLong().toString()
            params["lon_e6"] = (it.longitude * 1E06).toLong().toString()
        }
        return FprApi.request("searchstations", params, FuelStationSearchResult::class.java)
    }

    suspend fun getStationDetail(stationId: String): FuelStationItem? =
        FprApi.request("stationdetail", mapOf("rid" to stationId), FuelStationItem::class.java)

    suspend fun getStationPrice(stationId: String): FuelStationPriceMapItem? =
        FprApi.request("stationprices", mapOf("rid" to stationId), FuelStationPriceMapItem::class.java)

    /**
     * The answer is read into Visitors and only its list is returned, so a failed request and an
     * answer without a list both give null.
     */
    suspend fun getStationVisitors(stationId: String): List<FuelStationRecentVisitorItem>? =
        FprApi.request("stationvisitors", mapOf("rid" to stationId), Visitors::class.java)?.visitors

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Visitors {
        var visitors: ArrayList<FuelStationRecentVisitorItem>? = null
    }
}
