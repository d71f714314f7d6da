package unnamed

/**
 * Odometer readings the user confirmed as right ("就是这个数"), kept in key-value storage so an
 * edited record is not asked about again.
 */
object MileageConfirmStore {
    private const val KEY = "mileage_confirmed_keys"

    /** One key per car, record, time and odometer. */
    @JvmStatic
    fun confirmKey(carUuid: Long, recordId: Long, time: Long, odometer: Int): String =
        "$carUuid|$recordId|$time|$odometer"

    @JvmStatic
    fun loadConfirmedKeys(): MutableList<String> =
        KeyValueUtils.readKeyValue(KEY, null)?.split('\n')?.filter { it.isNotEmpty() }?.toMutableList()
            ?: ArrayList()

    @JvmStatic
    fun saveConfirmedKeys(keys: List<String>) {
        KeyValueUtils.writeKeyValue(KEY, keys.joinToString("\n"))
    }
}

/**
 * How often the user kept a questioned odometer, per car and kind of doubt; after three the
 * same SOFT doubt is no longer asked about (MileageCheckPresenter.check).
 */
class MileageConfirmCounter private constructor() {
    private var loaded: MutableMap<String, Int>? = null

    fun key(carUuid: Long, kind: String): String = "$carUuid|$kind"

    /** The counts, read from storage on first use; MileageCounterStorage.save writes them back. */
    @Synchronized
    fun counts(): MutableMap<String, Int> {
        loaded?.let { return it }
        val map = LinkedHashMap<String, Int>()
        KeyValueUtils.readKeyValue(MileageCounterStorage.KEY, null)?.split('\n')?.forEach { line ->
            val cut = line.lastIndexOf('=')
            if (cut > 0) line.substring(cut + 1).toIntOrNull()?.let { map[line.substring(0, cut)] = it }
        }
        loaded = map
        return map
    }

    companion object {
        @JvmField
        val instance = MileageConfirmCounter()
    }
}

/** Writes MileageConfirmCounter's counts to key-value storage. */
object MileageCounterStorage {
    const val KEY = "mileage_confirm_counts"

    @JvmStatic
    fun save(counts: Map<String, Int>) {
        KeyValueUtils.writeKeyValue(KEY, counts.entries.joinToString("\n") { "${it.key}=${it.value}" })
    }
}
