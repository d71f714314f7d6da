package com.mx.keyvalue.delegate

import com.mx.keyvalue.MXKeyValue
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property kept in an MXKeyValue under key, read as default when absent or unreadable. */
abstract class KVBaseDelegate<T>(
    private val kv: MXKeyValue?,
    private val key: String,
    private val default: T
) : ReadWriteProperty<Any?, T> {
    protected abstract fun fromString(text: String): T?
    protected open fun toString(value: T): String = value.toString()

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val text = kv?.get(key, null) ?: return default
        return fromString(text) ?: default
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        kv?.set(key, toString(value))
    }
}
