/*
 * Keeps one process-wide MXKeyValue handle, opened on demand by ensureInit, and sends every read
 * and write through it. While the handle is null, the write helpers return false and the read
 * helpers return the caller's default, so early calls do nothing instead of throwing.
 * migrateLegacyKeys needs an opened handle: it buffers what getLike returns for each preserved
 * key, wipes the store, then writes back the buffered entries that are not blank.
 */
package unnamed

import com.mx.keyvalue.MXKeyValue
import com.mx.keyvalue.store.sqlite.KVSqliteStore

object KeyValueUtils {
	@JvmField
	var keyValueStore: MXKeyValue? = null

	@JvmField
	val preservedKeys = arrayOf("kv_ticket_enable_time", "init_from_sp", "key_info_collect_type_")

	/** The app's key-value store, under the names callers use for it. */
	val store: MXKeyValue? get() = keyValueStore
	val kv: MXKeyValue? get() = keyValueStore
	val keyValue: MXKeyValue? get() = keyValueStore
	val kvStore: MXKeyValue? get() = keyValueStore

	@JvmStatic
	fun getDefault(): MXKeyValue? = keyValueStore

	/** Opens the app's store (kvdb_calvomex_v1) if the application has not done so yet. */
	@JvmStatic
	fun ensureInit() {
		if (keyValueStore != null) return
		// Tries ApplicationRef.app first, then LorlaliaApplication.instance; if both are null the
		// store stays unopened and a later call can try again.
		val app = ApplicationRef.app ?: LorlaliaApplication.instance ?: return
		keyValueStore = MXKeyValue.Builder("kvdb_calvomex_v1").setStore(KVSqliteStore()).build(app)
	}

	@JvmStatic
	fun writeKeyValue(key: String, value: String?): Boolean {
		// A null store gives false, the same result as a failed set.
		return keyValueStore?.set(key, value, null) ?: false
	}

	@JvmStatic
	fun saveKeyValue(key: String, value: String?): Boolean = writeKeyValue(key, value)

	@JvmStatic
	fun putString(key: String, value: String?): Boolean = writeKeyValue(key, value)

	@JvmStatic
	fun writeString(key: String, value: String?): Boolean = writeKeyValue(key, value)

	@JvmStatic
	fun readKeyValue(key: String, defaultValue: String?): String? {
		// defaultValue comes back both when no store is open and when get itself returns null.
		return keyValueStore?.get(key, defaultValue) ?: defaultValue
	}

	@JvmStatic
	fun getString(key: String, defaultValue: String?): String? = readKeyValue(key, defaultValue)

	@JvmStatic
	fun readPref(key: String, defaultValue: String?): String? = readKeyValue(key, defaultValue)

	@JvmStatic
	fun readString(key: String): String? = readKeyValue(key, null)

	@JvmStatic
	fun migrateLegacyKeys() {
		// Entries are copied out before cleanAll, because cleanAll wipes preserved entries too; if
		// a key comes back for two prefixes, the later prefix's value wins.
		val temp = HashMap<String, String>()
		for (key in preservedKeys)
		{
			keyValueStore?.getLike(key)?.let {
				temp.putAll(it)
			}
		}
		keyValueStore?.cleanAll()
		// Blank or empty values are dropped, so they are not written back after the wipe.
		temp.entries.filter { !it.value.isNullOrBlank() }.forEach { entry ->
			keyValueStore?.set(entry.key, entry.value)
		}
	}
}
