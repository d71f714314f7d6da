package unnamed

import com.calvomex.lorlalia.model.BRExpenseType

// Resets the stored expense types to the default list and reloads them.
class ExpenseTypeInitializer {
    suspend fun invokeSuspend() {
        // Cleared first so defaults replace old rows; the cache reload exposes them.
        AppHolder.expenseTypeDao().cleanAll()
        AppHolder.expenseTypeDao().saveAll(BRExpenseType.getDefList())
        ExpenseTypeRepository.sync()
    }
}
