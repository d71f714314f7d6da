/*
 * Pairs a fragment key with the callback for an activity result.
 */
package com.mx.dalraria

import android.content.Intent

data class ActivityResultData(
    val fragmentKey: Long,
    val resultInvoke: (result: Int, data: Intent?) -> Any?
) {

}
