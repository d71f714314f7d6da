/*
 * Runs a CarInfoLookup built from the stored value on the IO dispatcher and returns whatever it
 * yields.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DataLoadCoroutine(private val value: Long) {
    suspend fun run(): Any? {
        return withContext(Dispatchers.IO, CarInfoLookup(value, null, 1.toByte()) as suspend CoroutineScope.() -> Any?)
    }
}
