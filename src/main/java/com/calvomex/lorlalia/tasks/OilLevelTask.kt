@file:Suppress("DEPRECATION")

package com.calvomex.lorlalia.tasks

import android.os.AsyncTask
import com.calvomex.lorlalia.model.OilLevelMod
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import unnamed.HttpClientUtil
import unnamed.KeyValueUtils

/**
 * Asks the app's server (api/fci.php, a=fuellevel) for the consumption rank of a car, run with
 * (recent consumption, car model id, car uuid); the rank reaches the callback on the main thread,
 * null when the request fails or the reply holds no rank.
 */
class OilLevelTask(private val callback: OilLevelTaskCallback<OilLevelMod>) :
    AsyncTask<String, Void, OilLevelMod?>() {
    private val mapper = jacksonObjectMapper().apply {
        configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    }

    @Deprecated("AsyncTask")
    override fun onPreExecute() {
        callback.onPreExecute()
    }

    @Deprecated("AsyncTask")
    override fun doInBackground(vararg params: String?): OilLevelMod? = try {
        val form = hashMapOf<Any, Any>(
            "a" to "fuellevel",
            "auth_token" to (KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null) ?: ""),
            "cspt" to (params.getOrNull(0) ?: ""),
            "chexing" to (params.getOrNull(1) ?: ""),
            "uuid" to (params.getOrNull(2) ?: ""),
        )
        val root = HttpClientUtil.postForm("https://www.fuelapp.example/api/fci.php", form, null)?.let { mapper.readTree(it) }
        val node = root?.get("data") ?: root
        if (node == null || !node.has("rank_level")) null else mapper.treeToValue(node, OilLevelMod::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    @Deprecated("AsyncTask")
    override fun onPostExecute(result: OilLevelMod?) {
        callback.onPostExecute(result != null, result)
    }

    @Deprecated("AsyncTask")
    override fun onCancelled() {
        callback.onCancelled()
    }
}
