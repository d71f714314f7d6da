package com.mx.keyvalue.delegate

import com.mx.keyvalue.MXKeyValue

/** A Long property kept in an MXKeyValue. */
class KVLongDelegate @JvmOverloads constructor(kv: MXKeyValue?, key: String, default: Long = 0L) :
    KVBaseDelegate<Long>(kv, key, default) {
    override fun fromString(text: String): Long? = text.toLongOrNull()
}
