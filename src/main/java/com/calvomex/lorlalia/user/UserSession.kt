package com.calvomex.lorlalia.user

import com.calvomex.lorlalia.model.AdSettings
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
}
