package unnamed

import com.calvomex.lorlalia.model.BRExpenseType

class ExpenseTypeDbTask internal constructor(
    private val expenseType: BRExpenseType,
    private val action: Int,
) {
    /**
     * Action 0 puts, 1 deletes, and any other value updates. Every branch then syncs the
     * repository with the database.
     */
    suspend fun run() {
        when (action) {
            0 -> {
                AppHolder.expenseTypeDao().box().put(expenseType)
                ExpenseTypeRepository.sync()
            }
            1 -> {
                AppHolder.expenseTypeDao().delete(expenseType)
                ExpenseTypeRepository.sync()
            }
            else -> {
                AppHolder.expenseTypeDao().update(expenseType)
                ExpenseTypeRepository.sync()
            }
        }
    }
}
