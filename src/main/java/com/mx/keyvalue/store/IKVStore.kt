package com.mx.keyvalue.store

import android.content.Context

/** Where an MXKeyValue keeps its entries. expireTime is a time in ms after which a value is gone. */
interface IKVStore {
    fun open(context: Context, name: String)
    fun get(key: String): String?
    fun set(key: String, value: String, expireTime: Long?): Boolean
    fun delete(key: String): Boolean
    fun getAll(): Map<String, String>
    /** Entries whose key starts with prefix. */
    fun getLike(prefix: String): Map<String, String>
    fun cleanExpire()
    fun cleanAll(): Boolean
}
