/*
 * Builds a form request for the newest Android version, posts it synchronously and maps the JSON
 * reply to BRUpgradeInfo. The caller must run it off the main thread.
 */
package com.calvomex.lorlalia.app.upgrade

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import unnamed.DeviceInfoHelper
import unnamed.HttpClientUtil
import unnamed.KeyValueUtils

/** Asks the server for the newest Android version; null when it cannot be read. */
fun checkUpgradeInfo(): BRUpgradeInfo? {
    // A missing stored token is sent as an empty string.
    val params = hashMapOf<Any, Any>(
        "auth_token" to (KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null) ?: ""),
        "version" to "2",
        "a" to "query_most_recent_version_info",
        "os_name" to "android",
        "app_version" to DeviceInfoHelper.getVersionName(),
    )
    // A null response, such as a failed request, ends the call with null.
    val response = HttpClientUtil.postForm("https://www.fuel-tracker.example/api/app_upgrade/", params, null)
        ?: return null
    return try {
        val mapper = jacksonObjectMapper()
        // Empty strings map to null objects, and unknown or ignored fields do not fail the parse.
        mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
        mapper.treeToValue(mapper.readTree(response), BRUpgradeInfo::class.java)
    } catch (e: Exception) {
        // Any parse error is printed and turned into null.
        e.printStackTrace()
        null
    }
}
