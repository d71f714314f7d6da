/*
 * Implements IKVStore on one SQLite table opened through a SQLiteOpenHelper. open must run before
 * any other call, or that call throws. Every read and write holds this instance's single lock.
 * Reads hide entries whose expire time is not 0 and has passed, cleanExpire deletes those rows for
 * good, and set overwrites a key's value and expire time in one replace.
 */
package com.mx.keyvalue.store.sqlite

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.mx.keyvalue.store.IKVStore

/**
 * Keeps the entries in the SQLite database named after the key-value store, one table of
 * key, value and expire time (0 for never).
 */
class KVSqliteStore : IKVStore {
    private var helper: SQLiteOpenHelper? = null
    private val lock = Any()

    private class Helper(context: Context, name: String) : SQLiteOpenHelper(context, name, null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS $TABLE ($COL_KEY TEXT PRIMARY KEY NOT NULL, $COL_VALUE TEXT NOT NULL, $COL_EXPIRE INTEGER NOT NULL DEFAULT 0)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    override fun open(context: Context, name: String) {
        // Prefers the application context so the helper does not hold the context passed in. It
        // falls back to that context when the application context is null.
        helper = Helper(context.applicationContext ?: context, name)
    }

    private fun db(write: Boolean): SQLiteDatabase {
        val h = helper ?: throw IllegalStateException("KVSqliteStore is not opened")
        return if (write) h.writableDatabase else h.readableDatabase
    }

    private val now: String get() = System.currentTimeMillis().toString()

    override fun get(key: String): String? = synchronized(lock) {
        // An expire time equal to now already counts as gone: with kv_expire 1000, a read at 1000
        // returns null.
        db(false).query(TABLE, arrayOf(COL_VALUE), "$COL_KEY = ? AND ($COL_EXPIRE = 0 OR $COL_EXPIRE > ?)",
            arrayOf(key, now), null, null, null).use { c ->
            if (c.moveToFirst()) c.getString(0) else null
        }
    }

    override fun set(key: String, value: String, expireTime: Long?): Boolean = synchronized(lock) {
        val values = ContentValues()
        values.put(COL_KEY, key)
        values.put(COL_VALUE, value)
        // A null expireTime is stored as 0, which reads treat as never expiring.
        values.put(COL_EXPIRE, expireTime ?: 0L)
        // CONFLICT_REPLACE overwrites the row with the same key. The insert returns -1 on failure,
        // which gives false.
        db(true).insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) >= 0
    }

    override fun delete(key: String): Boolean = synchronized(lock) {
        db(true).delete(TABLE, "$COL_KEY = ?", arrayOf(key))
        // Returns true whatever number of rows was removed, including none.
        true
    }

    override fun getAll(): Map<String, String> = query(null, null)

    override fun getLike(prefix: String): Map<String, String> {
        // Escapes the LIKE wildcards so the prefix matches literally: "a_b" becomes "a\_b%", which
        // does not match "axb1". SQLite's LIKE still ignores ASCII case by default.
        val escaped = prefix.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_")
        return query("$COL_KEY LIKE ? ESCAPE '\\'", "$escaped%")
    }

    private fun query(where: String?, arg: String?): Map<String, String> = synchronized(lock) {
        // now is always the first argument, matching the expiry check placed first in the
        // selection.
        val selection = "($COL_EXPIRE = 0 OR $COL_EXPIRE > ?)" + (if (where != null) " AND $where" else "")
        val args = if (arg != null) arrayOf(now, arg) else arrayOf(now)
        // LinkedHashMap keeps the entries in cursor order.
        val map = LinkedHashMap<String, String>()
        db(false).query(TABLE, arrayOf(COL_KEY, COL_VALUE), selection, args, null, null, null).use { c ->
            while (c.moveToNext()) map[c.getString(0)] = c.getString(1)
        }
        map
    }

    override fun cleanExpire() {
        synchronized(lock) {
            db(true).delete(TABLE, "$COL_EXPIRE > 0 AND $COL_EXPIRE <= ?", arrayOf(now))
        }
    }

    override fun cleanAll(): Boolean = synchronized(lock) {
        db(true).delete(TABLE, null, null)
        true
    }

    companion object {
        private const val TABLE = "mx_kv"
        private const val COL_KEY = "kv_key"
        private const val COL_VALUE = "kv_value"
        private const val COL_EXPIRE = "kv_expire"
    }
}
