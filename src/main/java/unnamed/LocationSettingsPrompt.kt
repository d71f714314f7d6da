/*
 * Suspends while it guides the user to enable location. It returns true at once if location is
 * already on. If permission is missing, it opens the system location settings and polls once a
 * second until permission appears, the activity is resumed again, or about two minutes pass. Next
 * it shows a PermissionDialog on the main thread if none has been shown yet. It reports true only
 * when the dialog was shown and location ends up enabled.
 */
package unnamed

import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.Lifecycle
import com.mx.dalraria.MXStarter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * 提示开启位置服务（位置权限及定位设置）
 * 跳转至系统设置的定位设置页
 */
suspend fun CoroutineScope.locationSettingsPrompt(request: LocationRequest): Boolean {
	if (request.isLocationEnabled) return true
	else if (!request.hasPermission)
	{
		MXStarter.start(request.activity, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
		var count = 120 // 2mins
		// waiting for user
		while (!request.hasPermission && isActive)
		{
			delayMillis(1000)
			ensureActive()
			// The counter starts at 120 and drops once per one-second tick, so the wait ends after
			// about 121 delays at most.
			if (request.activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) || count <= 0) break
			count--
		}
	}

	return if (!request.hasPermission) false
	else
	{
		if (!request.isDialogShown)
		{
			val dialog = PermissionDialog(request.activity, listOf(PermissionDialog.LOCATION_PERMISSION))
			withContext(Dispatchers.Main) { dialog.coroutine() }
		}
		// isDialogShown is read again after the dialog coroutine returns; if it is still false,
		// the result is false whatever the location state is.
		if (!request.isDialogShown) false
		else request.isLocationEnabled
	}
}
