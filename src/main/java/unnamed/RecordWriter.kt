/*
 * Applies one change to an expense record through the expense DAO, chosen by mode: 0 inserts, 1
 * deletes, any other value updates. Each branch then calls DispatchYield.update(); only inserts
 * and updates are logged.
 */
package unnamed

import com.calvomex.lorlalia.model.BRExpenseRecord
import kotlinx.coroutines.CoroutineScope

internal class RecordWriter(val record: BRExpenseRecord, val mode: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0.toByte() -> {
                CarRepository.getExpenseDao().insert(record)
                DispatchYield.update()
                UserBehaviorLog.log("文字记录")
            }
            1.toByte() -> {
                CarRepository.getExpenseDao().delete(record)
                DispatchYield.update()
            }
            else -> {
                CarRepository.getExpenseDao().update(record)
                DispatchYield.update()
                UserBehaviorLog.log("文字记录")
            }
        }
    }
}
