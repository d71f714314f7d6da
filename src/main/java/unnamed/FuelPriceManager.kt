package unnamed

import com.calvomex.lorlalia.model.BRFuelPrice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The fuel prices of the account's city (UnregisterRequest task 3, cached for a day). */
object FuelPriceManager {
    @Suppress("UNCHECKED_CAST")
    suspend fun getCurrentPrice(): BRFuelPrice? = withContext(
        Dispatchers.IO,
        UnregisterRequest(null, 3) as suspend CoroutineScope.() -> Any?
    ) as BRFuelPrice?
}
