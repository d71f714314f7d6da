package unnamed

import com.calvomex.lorlalia.model.BRFuelRecord
import kotlinx.coroutines.CoroutineScope

/**
 * Writes one fuel record through the shared FuelRecordDao: kind 0 saves a new one (giving it an
 * id), kind 1 deletes it, any other kind updates it.
 */
class FuelRecordWriteTask(
    private val record: BRFuelRecord,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val dao = CarRepository.getFuelDao()
        when (kind) {
            0 -> dao.saveRecord(record)
            1 -> dao.delete(record)
            else -> dao.update(record)
        }
        return Unit
    }
}
