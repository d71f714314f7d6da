package com.calvomex.lorlalia.model

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.mx.dalraria.MXPermission

/** The older screens' permission helpers, over the app's MXPermission. */
object PermissionUtils {
    @JvmStatic
    fun hasPermission(context: Context, permissions: Array<String>): Boolean =
        MXPermission.getNoPermissionList(context, permissions).isEmpty()

    /** Asks for what is not granted yet; result hears whether all are granted. */
    @JvmStatic
    fun requestPermission(activity: FragmentActivity, permissions: Array<String>, result: (Boolean) -> Unit) =
        MXPermission.requestPermission(activity, permissions) { granted, _ -> result(granted) }
}
