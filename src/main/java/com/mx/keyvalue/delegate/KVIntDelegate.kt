package com.mx.keyvalue.delegate

import com.mx.keyvalue.MXKeyValue

/** A Int property kept in an MXKeyValue. */
class KVIntDelegate @JvmOverloads constructor(kv: MXKeyValue?, key: String, default: Int = 0) :
    KVBaseDelegate<Int>(kv, key, default) {
    override fun fromString(text: String): Int? = text.toIntOrNull()
}
