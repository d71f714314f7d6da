/*
 * Runs a CarInfoLookup block, built from the given timestamp, on the IO dispatcher and returns its
 * result.
 */
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun longArgCoroutine(timestamp: Long) =
	withContext(Dispatchers.IO, unnamed.CarInfoLookup(timestamp, null, 1.toByte()) as suspend CoroutineScope.() -> Any?)
