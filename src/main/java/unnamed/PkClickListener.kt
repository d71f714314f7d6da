package unnamed

import android.view.View
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.CsptPkActivity
import kotlinx.coroutines.launch

/**
 * Clicks on the PK page. Kind 1 is the retry on the failure text: it loads the PK again
 * (CoroutineDispatchTask kind 8); other kinds do nothing.
 */
class PkClickListener(private val activity: CsptPkActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> activity.scope.launch { CoroutineDispatchTask(activity, 8).invoke(this) }
        }
    }
}
