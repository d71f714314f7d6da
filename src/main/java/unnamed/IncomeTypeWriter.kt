/*
 * Applies one change to an income type in the database, where mode 0 puts, 1 deletes and any other
 * value updates, then reloads IncomeTypeRepo.
 */
package unnamed

import com.calvomex.lorlalia.model.BRIncomeType

class IncomeTypeWriter(
    private val mode: Int,
    private val type: BRIncomeType,
) {
    suspend fun write() {
        when (mode) {
            0 -> AppHolder.database().box().put(type)
            1 -> AppHolder.database().delete(type)
            else -> AppHolder.database().update(type)
        }
        IncomeTypeRepo.instance.reload()
    }
}
