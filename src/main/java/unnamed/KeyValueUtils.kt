package unnamed

import com.mx.keyvalue.MXKeyValue

object KeyValueUtils {
	@JvmField
	var keyValueStore: MXKeyValue? = null

	@JvmField
	val preservedKeys = arrayOf("kv_ticket_enable_time", "init_from_sp", "key_info_collect_type_")

	@JvmStatic
	fun writeKeyValue(key: String, value: String): Boolean {
		// Returns false when no store is set.
		return keyValueStore?.set(key, value, null) ?: false
	}

	@JvmStatic
	fun readKeyValue(key: String, defaultValue: String): String? {
		return keyValueStore?.get(key, defaultValue)
	}

	@JvmStatic
	fun migrateLegacyKeys() {
		val temp = HashMap<String, String>()
		for (key in preservedKeys)
		{
			keyValueStore?.getLike(key)?.let {
				temp.putAll(it)
			}
		}
		keyValueStore?.cleanAll()
		temp.entries.filter { !it.value.isNullOrBlank() }.forEach { entry ->
			keyValueStore?.set(entry.key, entry.value)
		}
	}
}
