/*
 * Lets callers start an activity for a result, or request permissions, by passing a lambda. Each
 * request takes a fresh code from a counter shared by all instances, and the callback is stored
 * under that code. When the answer arrives, the entry is removed and invoked once.
 * getStarterFragment finds the fragment by tag or adds it, so one instance per FragmentManager
 * receives the answers.
 */
package com.mx.dalraria

import android.content.Intent
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * A fragment without a view, added to an activity to start activities for a result and to ask
 * for permissions, and to hand each answer to the callback given with its request.
 */
class MXPrivateFragment : Fragment() {
    private val fragmentKey = System.nanoTime()
    private val activityResults = HashMap<Int, ActivityResultData>()
    private val permissionResults = HashMap<Int, PermissionResultData>()

    fun startActivity(intent: Intent, result: (result: Int, data: Intent?) -> Any?) {
        val code = nextRequestCode()
        activityResults[code] = ActivityResultData(fragmentKey, result)
        @Suppress("DEPRECATION")
        startActivityForResult(intent, code)
    }

    fun requestPermission(
        permissions: Array<String>,
        result: (isAllGranted: Boolean, noPermissionList: Array<String>) -> Any?
    ) {
        val code = nextRequestCode()
        permissionResults[code] = PermissionResultData(fragmentKey, result)
        @Suppress("DEPRECATION")
        requestPermissions(permissions, code)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Removing the entry means each callback fires at most once. A code with no entry is
        // ignored.
        activityResults.remove(requestCode)?.resultInvoke?.invoke(resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val data = permissionResults.remove(requestCode) ?: return
        // A permission counts as denied when its grant result is not granted or is missing. For
        // example, 2 permissions with results [granted] mark the second as denied.
        val denied = permissions.filterIndexed { i, _ ->
            grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED
        }.toTypedArray()
        // An empty permissions array reports "not all granted" with an empty denied list.
        data.resultInvoke.invoke(denied.isEmpty() && permissions.isNotEmpty(), denied)
    }

    companion object {
        private const val TAG = "MXPrivateFragment"
        private var requestCode = 1000

        /**
         * Synchronized because every fragment shares the counter. The first code is 1001, and once
         * 0xFFF0 is reached the next code goes back to 1000.
         */
        @Synchronized
        private fun nextRequestCode(): Int {
            // Request codes must fit in the lower 16 bits.
            requestCode = if (requestCode >= 0xFFF0) 1000 else requestCode + 1
            return requestCode
        }

        /** The activity's private fragment, added first when it has none. */
        @JvmStatic
        fun getStarterFragment(manager: FragmentManager): MXPrivateFragment {
            (manager.findFragmentByTag(TAG) as? MXPrivateFragment)?.let { return it }
            val fragment = MXPrivateFragment()
            // Committed now so the fragment is attached before it is returned and can start
            // requests at once; a later call finds it by TAG.
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss()
            return fragment
        }
    }
}
