package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.calvomex.lorlalia.base.MyApp
import java.lang.ref.SoftReference

/**
 * Keeps MyApp.activityStack (the activities alive, oldest first) and MyApp.appRef (the one last
 * resumed). mode is kept for the callers that pass it.
 */
class ActivityLifecycleTracker(private val mode: Int) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (!MyApp.activityStack.contains(activity)) MyApp.activityStack.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        MyApp.appRef = SoftReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        MyApp.activityStack.remove(activity)
        if (MyApp.appRef?.get() === activity) MyApp.appRef = null
    }
}
