package unnamed

import com.calvomex.lorlalia.model.BRFuelRecord
import kotlinx.coroutines.CoroutineScope

/**
 * Writes one fuel record through the shared FuelRecordDao: kind 1 deletes it, any other kind
 * saves it.
 */
class FuelRecordWriteTask(
    private val record: BRFuelRecord,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val dao = CarRepository.getFuelDao()
        if (kind == 1) {
            dao.delete(record)
        } else {
            dao.update(record)
        }
        return Unit
    }
}
