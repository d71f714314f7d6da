package unnamed

import com.calvomex.lorlalia.model.BRIncomeType

class IncomeTypeDbOperation(private val type: BRIncomeType, private val mode: Byte) {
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
