package unnamed

import com.calvomex.lorlalia.model.BRExpenseRecord
import com.calvomex.lorlalia.model.BRExpenseRecord_
import com.calvomex.lorlalia.model.BRFuelRecord
import com.calvomex.lorlalia.model.BRFuelRecord_
import com.calvomex.lorlalia.model.BRIncomeRecord
import com.calvomex.lorlalia.model.BRIncomeRecord_

/** Facts about all stored records, over every car. */
object RecordStatistics {
    /**
     * The time of the first and of the last fuel, expense or income record; (0, 0) when there
     * are none.
     */
    @JvmStatic
    fun getRecordTimeSpan(): Pair<Long, Long> {
        val store = BoxStoreProvider.getStore()
        val times = ArrayList<Long>()
        // min() of a query without matches is Long.MAX_VALUE (max() is Long.MIN_VALUE).
        store.boxFor(BRFuelRecord::class.java).query().build().use { q ->
            q.property(BRFuelRecord_.DATE).min().takeIf { it in 1 until Long.MAX_VALUE }?.let { times.add(it) }
            q.property(BRFuelRecord_.DATE).max().takeIf { it > 0 }?.let { times.add(it) }
        }
        store.boxFor(BRExpenseRecord::class.java).query().build().use { q ->
            q.property(BRExpenseRecord_.EXP_DATE).min().takeIf { it in 1 until Long.MAX_VALUE }?.let { times.add(it) }
            q.property(BRExpenseRecord_.EXP_DATE).max().takeIf { it > 0 }?.let { times.add(it) }
        }
        store.boxFor(BRIncomeRecord::class.java).query().build().use { q ->
            q.property(BRIncomeRecord_.INC_DATE).min().takeIf { it in 1 until Long.MAX_VALUE }?.let { times.add(it) }
            q.property(BRIncomeRecord_.INC_DATE).max().takeIf { it > 0 }?.let { times.add(it) }
        }
        if (times.isEmpty()) return Pair(0L, 0L)
        return Pair(times.min(), times.max())
    }
}
