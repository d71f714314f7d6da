package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DataLoadCoroutine(private val value: Long) {
    suspend fun run(): Any? {
        // The lookup runs on the IO dispatcher, and its result is returned unchanged.
        return withContext(Dispatchers.IO) {
            CarInfoLookup(this@DataLoadCoroutine.value, 1.toByte()).run()
        }
    }
}
