import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the query on the IO dispatcher, so callers on the main thread are not blocked.
 */
internal suspend fun longArgCoroutine(timestamp: Long) =
	withContext(Dispatchers.IO) { CarModelQuery(timestamp) }
