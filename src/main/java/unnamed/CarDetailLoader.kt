/*
 * Runs a CarInfoLookup for the car's model id on the IO dispatcher and returns its untyped result.
 */
package unnamed

import com.calvomex.lorlalia.model.BRCar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun carDetailLoader(car: BRCar): Any? {
    val id = car.CAR_MODEL_ID
    return withContext(Dispatchers.IO, CarInfoLookup(id, null, 1.toByte()) as suspend CoroutineScope.() -> Any?)
}
