package com.calvomex.lorlalia.model

import unnamed.KeyValueUtils

/**
 * The account settings the older screens read (imported by them from several packages): signed in
 * is what the current app counts as signed in, a stored user token; the last location fix is kept
 * for the life of the process.
 */
object AdSettings {
    val isLogin: Boolean
        get() = getUserToken() != null

    @JvmStatic
    fun getUserToken(): String? = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null)?.takeIf { it.isNotEmpty() }

    /** The newest backup version known here (what the upload keeps under BACKUP_VERSION_KEY). */
    @JvmStatic
    fun setLocalMaxVersion(version: Int) = KeyValueUtils.writeKeyValue("BACKUP_VERSION_KEY", version.toString())

    private var location: Location? = null

    @JvmStatic
    fun setLocation(location: Location) {
        this.location = location
    }

    @JvmStatic
    fun getLocation(): Location? = location
}
