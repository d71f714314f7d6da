/*
 * Finds which of the requested permissions are not yet granted and requests only those. With no
 * callback, the request goes straight through ActivityCompat using request code 17. With a
 * callback, the request and the callback go to the fragment returned by
 * MXPrivateFragment.getStarterFragment. The Fragment overload works through the fragment's host
 * activity, so it throws if the fragment is not attached.
 */
package com.mx.dalraria

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object MXPermission {


    /**
     * 获取没有被赋予权限
     */
    fun getNoPermissionList(context: Context, permissions: Array<String>): List<String> {
        // The result keeps the input order, and a permission listed twice appears twice if it is
        // not granted.
        val noPermissionList = ArrayList<String>()
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED) {
                noPermissionList.add(it)
            }
        }
        return noPermissionList
    }

    /**
     * 权限请求
     */
    fun requestPermission(
        activity: FragmentActivity,
        permissions: Array<String>,
        result: ((isAllGranted: Boolean, noPermissionList: Array<String>) -> Any?)? = null
    ) {
        val noPermissionList = getNoPermissionList(activity, permissions)
        // If everything is already granted, the callback runs at once with true and an empty
        // array, and no request is made. Without a callback, nothing happens.
        if (noPermissionList.isEmpty()) {
            if (result != null) {
                result.invoke(true, arrayOf())
            }
            return
        }
        if (result == null) {
            ActivityCompat.requestPermissions(
                activity,
                noPermissionList.toTypedArray(),
                17
            )
        } else {
            var starterFragment = MXPrivateFragment.getStarterFragment(activity.supportFragmentManager)
            starterFragment.requestPermission(noPermissionList.toTypedArray(), result)
        }
    }

    fun requestPermission(
        fragment: androidx.fragment.app.Fragment,
        permissions: Array<String>,
        result: ((isAllGranted: Boolean, noPermissionList: Array<String>) -> Any?)? = null
    ) {
        // requireActivity throws IllegalStateException when the fragment is detached.
        requestPermission(fragment.requireActivity(), permissions, result)
    }

}
