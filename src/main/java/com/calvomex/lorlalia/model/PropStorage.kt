package com.calvomex.lorlalia.model

import unnamed.KeyValueUtils

/** The older screens' name for the app's key-value settings store (KeyValueUtils). */
object PropStorage {
    @JvmStatic
    fun getProp(key: String, def: String?): String? = KeyValueUtils.readKeyValue(key, def)

    @JvmStatic
    fun setProp(key: String, value: String) = KeyValueUtils.writeKeyValue(key, value)
}
