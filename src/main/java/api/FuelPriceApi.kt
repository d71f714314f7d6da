package api

import com.calvomex.lorlalia.model.BRFuelPrice

/** The official, station and driver prices of the user's city. */
object FuelPriceApi {
    suspend fun getFuelPrice(): BRFuelPrice? = FprApi.request("fetchcityprices", emptyMap(), BRFuelPrice::class.java)
}
