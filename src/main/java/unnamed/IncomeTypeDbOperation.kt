package unnamed

import com.calvomex.lorlalia.model.BRIncomeType
import kotlinx.coroutines.CoroutineScope

class IncomeTypeDbOperation(private val type: BRIncomeType, private val mode: Byte) : suspend (CoroutineScope) -> Any? {
    /** The form the coroutine callers use: the completion is not kept, run() does the work. */
    constructor(type: BRIncomeType, @Suppress("UNUSED_PARAMETER") completion: Any?, mode: Byte) : this(type, mode)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        run()
        return Unit
    }

    // mode 0 stores the type, 1 deletes it, any other value updates it
    suspend fun run() {
        when (mode) {
            0.toByte() -> {
                (CarRepository.backupDao as IncomeTypeRepository).box.put(type)
                IncomeTypeRepo.instance.reload()
            }

            1.toByte() -> {
                (CarRepository.backupDao as IncomeTypeRepository).delete(type)
                IncomeTypeRepo.instance.reload()
            }

            else -> {
                (CarRepository.backupDao as IncomeTypeRepository).update(type)
                IncomeTypeRepo.instance.reload()
            }
        }
    }
}
