/*
 * Restores the default income types by clearing the table, inserting BRIncomeType.defList and then
 * reloading IncomeTypeRepo.instance.
 */
package unnamed

import com.calvomex.lorlalia.model.BRIncomeType

suspend fun resetDefaultIncomeTypes() {
    (AppHolder.incomeTypeDao() as IncomeTypeDao).cleanAll()
    val dao = AppHolder.incomeTypeDao()
    (dao as IncomeTypeDao).insertAll(BRIncomeType.defList)
    IncomeTypeRepo.instance.reload()
}
