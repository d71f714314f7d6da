/*
 * Serializable set of login step flags, where success depends only on the token and account steps.
 */
package com.calvomex.lorlalia.model

import java.io.Serializable

data class LoginStatus(
    var getTokenOK: Boolean = false,
    var getAccountInfoOk: Boolean = false,
    var hasOldLocalData: Boolean = false,
    var needRestore: Boolean = false,
    var restoreResult: Boolean = false
) : Serializable {
    /**
     * True only when both the token and account info steps succeeded; the restore flags play no
     * part.
     */
    fun isSuccessLogin() = getTokenOK && getAccountInfoOk
}
