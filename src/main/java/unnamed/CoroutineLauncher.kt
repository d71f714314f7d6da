package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches a task object (a suspend lambda taking the scope) in a scope with kotlinx.coroutines'
 * launch. mask carries the defaults as in launch's generated default form: bit 0 means the
 * default (empty) context, bit 1 the default start.
 */
object CoroutineLauncher {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int): Job {
        @Suppress("UNCHECKED_CAST")
        return scope.launch(
            if ((mask and 1) != 0) EmptyCoroutineContext else context ?: EmptyCoroutineContext,
            block = block as suspend CoroutineScope.() -> Unit
        )
    }
}
