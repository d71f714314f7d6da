package com.calvomex.lorlalia.model

import unnamed.KeyValueUtils

/**
 * The account settings the older screens read (imported by them from several packages): signed in
 * is what the current app counts as signed in, a stored user token; the last location fix is kept
 * for the life of the process.
 */
object AdSettings {
    val isLogin: Boolean
        get() = !KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null).isNullOrEmpty()

    private var location: Location? = null

    @JvmStatic
    fun setLocation(location: Location) {
        this.location = location
    }
}
