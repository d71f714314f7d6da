package com.calvomex.lorlalia.user

import com.calvomex.lorlalia.model.AdSettings
import com.calvomex.lorlalia.model.Location
import unnamed.KeyValueUtils

/**
 * The account state the older main screen's tabs read: a member (VIP, no ads) is one whose paid
 * no-ad date (NO_AD_DATE_KEY, as the current app stores it) lies ahead; signed in is the current
 * app's stored user token.
 */
object UserSession {
    @JvmStatic
    fun isVIP(): Boolean =
        (KeyValueUtils.readKeyValue("NO_AD_DATE_KEY", "0")?.toLongOrNull() ?: 0L) > System.currentTimeMillis()

    @JvmStatic
    fun isLogin(): Boolean = AdSettings.isLogin

    /** The stored user token (null when signed out). */
    val userToken: String? get() = AdSettings.getUserToken()

    /** The city of the account settings as last fetched from the server (ACCOUNT_SETTING_KEY). */
    val userCity: String? get() = unnamed.AccountStore.getSavedAccountSetting()?.city?.takeIf { it.isNotEmpty() }

    /** The last location fix. */
    val location: Location? get() = AdSettings.getLocation()
}
