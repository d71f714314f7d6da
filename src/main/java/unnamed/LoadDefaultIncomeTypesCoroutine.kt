package unnamed

import com.calvomex.lorlalia.model.BRIncomeType

/**
 * Drops every stored income type, then restores the defaults and reloads the repository.
 */
suspend fun loadDefaultIncomeTypes() {
    DBHelper.incomeTypes.cleanAll()
    DBHelper.incomeTypes.putDistinct(BRIncomeType.defList)
    IncomeTypeRepo.instance.reload()
}
