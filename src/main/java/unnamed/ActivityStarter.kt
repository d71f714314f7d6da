/*
 * Launches an intent through MXStarter from a suspending call and returns a list of values
 * gathered for the given request code. One CompletionCallback is shared: StarterResultCallback
 * gets it along with the list, and invoke waits on it before returning that list.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.mx.dalraria.MXStarter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ActivityStarter(
        private val activity: FragmentActivity,
        private val _intent: Intent,
        private val requestCode: Int,
) : suspend (CoroutineScope) -> ArrayList<Any?>? {
    override suspend fun invoke(scope: CoroutineScope): ArrayList<Any?>? {
        val lock = CompletionCallback()
        val arrayList = arrayListOf<Any?>()
        try {
            MXStarter.start(
                    activity,
                    _intent,
                    StarterResultCallback(
                        requestCode,
                        lock,
                        activity,
                        arrayList,
                    )
            )
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            // When no activity can handle the intent, the result comes from ResultCollectorSuspend
            // run on the main dispatcher with a null second argument.
            return withContext(Dispatchers.Main, ResultCollectorSuspend(requestCode,
                    null,
                    activity))
        }
        // Suspends until the start callback has collected the results
        lock.awaitCompletion(0)
        return arrayList
    }
}
