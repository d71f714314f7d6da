/*
 * Replaces the stored income types with the default list, then reloads the repository.
 */
package unnamed

import com.calvomex.lorlalia.model.BRIncomeType

suspend fun loadDefaultIncomeTypes() {
    AppHolder.incomeTypeDao().cleanAll()
    AppHolder.incomeTypeDao().insertAll(BRIncomeType.defList)
    IncomeTypeRepo.instance.reload()
}
