package unnamed

import com.calvomex.lorlalia.app.home.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Work the main screen starts once it is up (kind 18): opening the reminder list for a due
 * reminder that launched the app (RemindLaunchLambda, once per view model).
 */
class ActivityStartBlock(private val activity: MainActivity, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            18 -> RemindLaunchLambda(activity.viewModel).invoke()
        }
    }
}
