package com.mx.vellevio.utils

import android.content.Context
import android.util.Log

object MXSkinUtils {
    var debug = false

    @JvmStatic
    fun log(msg: String) {
        if (debug) Log.v("MXSkin", msg)
    }

    /** The entry name of resId (e.g. "app_bg" for R.drawable.app_bg), null if it has none. */
    @JvmStatic
    fun getResourceNameById(context: Context, resId: Int): String? {
        if (resId == 0) return null
        return try {
            context.resources.getResourceEntryName(resId)
        } catch (e: Exception) {
            null
        }
    }

    /** The id of the resource name of type resType in the app's package, 0 when there is none. */
    @JvmStatic
    fun getResourceId(context: Context, name: String, resType: String): Int {
        return context.resources.getIdentifier(name, resType, context.packageName)
    }
}
