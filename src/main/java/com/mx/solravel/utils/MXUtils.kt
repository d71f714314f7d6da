/*
 * Debug switch: log writes msg to Logcat (verbose, tag MXAdapt) only after setDebug(true).
 */
package com.mx.solravel.utils

import android.util.Log

object MXUtils {
    private var debug = false

    @JvmStatic
    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    @JvmStatic
    fun log(msg: String) {
        if (debug) Log.v("MXAdapt", msg)
    }
}
