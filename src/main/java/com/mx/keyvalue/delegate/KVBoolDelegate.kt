package com.mx.keyvalue.delegate

import com.mx.keyvalue.MXKeyValue

/** A Boolean property kept in an MXKeyValue. */
class KVBoolDelegate @JvmOverloads constructor(kv: MXKeyValue?, key: String, default: Boolean = false) :
    KVBaseDelegate<Boolean>(kv, key, default) {
    override fun fromString(text: String): Boolean? = text.toBooleanStrictOrNull()
}
