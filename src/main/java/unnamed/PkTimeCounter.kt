package unnamed

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

/**
 * Today's number of challenge PKs, kept under KEY_PK_TIME as {"KEY_DATE": "yyyy-MM-dd",
 * "KEY_TIME": n} by ChallengePkLauncher.
 */
object PkTimeCounter {
    /** The stored count when it was written today, else 0 (also for a missing or broken value). */
    @JvmStatic
    fun getTodayCount(): Int {
        val json = KeyValueUtils.readKeyValue("KEY_PK_TIME", null) ?: return 0
        return try {
            val map = jacksonObjectMapper().readValue(json, Map::class.java)
            val today = ViewUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")
            if (map["KEY_DATE"] == today) (map["KEY_TIME"] as? Number)?.toInt() ?: 0 else 0
        } catch (e: Exception) {
            0
        }
    }
}
