package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The float menu's ad area: follows its host's lifecycle and shows an ad view in container
 * only while the host is active and canShow() allows it. No ad network is linked in (the ad SDKs
 * are stand-ins that fill nothing), so the area stays hidden.
 */
class AdController(
    private val activity: BaseActivity,
    private val container: ViewGroup,
    private val canShow: () -> Boolean
) : LifecycleEventObserver {

    /** The host's state as the controller last saw it, and whether it may show ads. */
    class State {
        var currentState = Lifecycle.State.INITIALIZED
        var active = false
    }

    val lifecycle = State()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        lifecycle.currentState = when (event) {
            Lifecycle.Event.ON_CREATE -> Lifecycle.State.CREATED
            Lifecycle.Event.ON_START, Lifecycle.Event.ON_PAUSE -> Lifecycle.State.STARTED
            Lifecycle.Event.ON_RESUME -> Lifecycle.State.RESUMED
            Lifecycle.Event.ON_STOP -> Lifecycle.State.CREATED
            Lifecycle.Event.ON_DESTROY -> Lifecycle.State.DESTROYED
            else -> lifecycle.currentState
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycle.active = false
            container.removeAllViews()
            source.lifecycle.removeObserver(this)
        }
    }

    /** Shows the ad area when an ad fills it; with nothing filled it stays hidden. */
    fun show() {
        if (!lifecycle.active || lifecycle.currentState == Lifecycle.State.DESTROYED || !canShow()) {
            hide()
            return
        }
        container.visibility = if (container.childCount > 0) View.VISIBLE else View.GONE
    }

    fun hide() {
        container.visibility = View.GONE
    }
}
