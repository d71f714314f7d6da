package com.mx.keyvalue.delegate

import com.mx.keyvalue.MXKeyValue

/** A String property kept in an MXKeyValue. */
class KVStringDelegate @JvmOverloads constructor(kv: MXKeyValue?, key: String, default: String = "") :
    KVBaseDelegate<String>(kv, key, default) {
    override fun fromString(text: String): String? = text
}
