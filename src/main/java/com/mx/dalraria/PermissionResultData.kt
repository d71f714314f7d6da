/*
 * Pairs a fragment key with the callback for a permission request outcome.
 */
package com.mx.dalraria

data class PermissionResultData(
    val fragmentKey: Long,
    val resultInvoke: (
        isAllGranted: Boolean,
        noPermissionList: Array<String>,
    ) -> Any?
) {
}
