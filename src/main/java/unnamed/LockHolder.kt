package unnamed

import android.content.Context
import android.util.AttributeSet
import com.mx.vellevio.androidx.views.MXSkinConstraintLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Base of the dashboard chart cards (fuel, electric and cost charts, statistics views): a skin-aware
 * layout that runs one data-loading task at a time on the main thread. A new task cancels the
 * running one, and leaving the window cancels it too.
 */
abstract class LockHolder(context: Context, attrs: AttributeSet?) : MXSkinConstraintLayout(context, attrs, 0) {
    var job: Job? = null

    /** Kept observed so every card follows skin changes. */
    final override fun needObserved(): Boolean = true

    override fun onDetachedFromWindow() {
        job?.cancel()
        job = null
        super.onDetachedFromWindow()
    }

    /** Cancels the running task and starts [block] on the main dispatcher. */
    fun launchTask(block: suspend (CoroutineScope) -> Any?) {
        job?.cancel()
        job = scope.launch(Dispatchers.Main) { block(this) }
    }

    /** Loads the card's data with [block]; the same as [launchTask]. */
    fun loadData(block: suspend (CoroutineScope) -> Any?) = launchTask(block)

    /** Shows or hides the whole card. */
    open fun setShow(show: Boolean) {
        visibility = if (show) VISIBLE else GONE
    }

    private companion object {
        val scope = MainScope()
    }
}
