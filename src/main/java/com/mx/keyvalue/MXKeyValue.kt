package com.mx.keyvalue

import android.content.Context
import com.mx.keyvalue.store.IKVStore
import com.mx.keyvalue.store.sqlite.KVSqliteStore

/**
 * A named store of string values by key. Setting an empty value deletes the key; keys are
 * trimmed and blank keys are ignored.
 */
class MXKeyValue private constructor(val name: String, private val store: IKVStore) {

    class Builder(private val name: String) {
        private var store: IKVStore? = null

        fun setStore(store: IKVStore): Builder {
            this.store = store
            return this
        }

        fun build(context: Context): MXKeyValue {
            val s = store ?: KVSqliteStore()
            s.open(context, name.trim())
            return MXKeyValue(name.trim(), s)
        }
    }

    /** Copies every entry of the shared preferences spName into this store. */
    fun cloneFromSharedPreferences(context: Context, spName: String) {
        val sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
        for ((key, value) in sp.all) {
            val text = value?.toString()
            if (text != null) set(key, text)
        }
    }

    /** Sets key to value until expireTime (ms since 1970, null for ever); empty value deletes. */
    @JvmOverloads
    fun set(key: String, value: String?, expireTime: Long? = null): Boolean {
        val k = key.trim()
        if (k.isBlank()) return false
        return if (!value.isNullOrEmpty()) store.set(k, value, expireTime) else store.delete(k)
    }

    @JvmOverloads
    fun get(key: String, default: String? = null): String? {
        val k = key.trim()
        if (k.isBlank()) return default
        return store.get(k) ?: default
    }

    fun delete(key: String): Boolean {
        val k = key.trim()
        if (k.isBlank()) return false
        return store.delete(k)
    }

    fun getAll(): Map<String, String> = store.getAll()

    /** The entries whose key starts with prefix. */
    fun getLike(prefix: String): Map<String, String> = store.getLike(prefix)

    fun cleanExpire() = store.cleanExpire()

    fun cleanAll(): Boolean = store.cleanAll()
}
