package asynctask

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Runs a blocking task off the main thread and hands its result back on the caller's scope. */
object AsyncRunner {
    fun <T> task(block: PayJob<T>.() -> T?): PayJob<T> = PayJob(block)
}

/**
 * One background task: [block] runs on the IO threads; a null result or a thrown error goes to the
 * error callback. While it runs, [isActive] tells the block whether it has been cancelled.
 */
class PayJob<T>(private val block: PayJob<T>.() -> T?) {
    private var job: Job? = null

    val isActive: Boolean get() = job?.isActive == true

    fun isRunning() = isActive

    fun cancel() {
        job?.cancel()
    }

    fun start(scope: CoroutineScope, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): PayJob<T> {
        // Started only once job is set, so the block sees itself active from its first line.
        val started = scope.launch(start = CoroutineStart.LAZY) {
            val result = try {
                withContext(Dispatchers.IO) { block() }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                onError(e)
                return@launch
            }
            if (result == null) onError(NullPointerException("no result")) else onSuccess(result)
        }
        job = started
        started.start()
        return this
    }
}
