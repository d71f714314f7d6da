package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Work that belongs to the whole app rather than to one screen. */
object AppScope {
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
