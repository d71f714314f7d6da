package repository

import api.FprApi
import com.calvomex.lorlalia.model.StationHotItem
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** The city's most visited stations and its cheapest stations, for the fuel-price screens. */
object StationHotRepository {
    suspend fun loadHotList(): List<StationHotItem>? =
        FprApi.request("hotstations", emptyMap(), Stations::class.java)?.stations

    suspend fun loadMostChipStations(): List<StationHotItem>? =
        FprApi.request("mostchipstations", emptyMap(), Stations::class.java)?.stations

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Stations {
        var stations: ArrayList<StationHotItem>? = null
    }
}
