package unnamed

import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.CsptPkActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Actions of the PK page run from its sections. Kind 5 opens the page where the user gives
 * their own rating and feeling for the current car (LoadRecordCoroutine task 4); other kinds do
 * nothing.
 */
class PkAction(private val activity: CsptPkActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            5 -> {
                @Suppress("UNCHECKED_CAST")
                activity.scope.launch(block = LoadRecordCoroutine(activity, null, 4.toByte()) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
