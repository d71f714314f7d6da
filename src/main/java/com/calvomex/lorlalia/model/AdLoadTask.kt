@file:Suppress("DEPRECATION")

package com.calvomex.lorlalia.model


import android.os.AsyncTask

/** Hears the end of an AdLoadTask: success and the ad list (a List<ADMod>). */
interface ADGroupCallback {
    fun onPostExecute(success: Boolean, result: Any?)
}

/**
 * Loads the ads of an older screen in the background. Ads fill nothing in this build, so the
 * callback gets an empty list.
 */
class AdLoadTask(private val callback: ADGroupCallback) : AsyncTask<String, Void, List<ADMod>>() {
    @Deprecated("AsyncTask")
    override fun doInBackground(vararg params: String?): List<ADMod> = emptyList()

    @Deprecated("AsyncTask")
    override fun onPostExecute(result: List<ADMod>) {
        callback.onPostExecute(true, result)
    }
}
