/*
 * Applies one change to a BRExpenseType through the expense type DAO: put for action 0, delete for
 * 1, update for any other value. Each change is followed by ExpenseTypeRepository.sync(). The
 * class implements a suspend function of CoroutineScope, so it can be handed over as a coroutine
 * block, and invoking it runs run().
 */
package unnamed

import com.calvomex.lorlalia.model.BRExpenseType
import kotlinx.coroutines.CoroutineScope

class ExpenseTypeDbTask internal constructor(
    private val expenseType: BRExpenseType,
    private val action: Int,
) : suspend (CoroutineScope) -> Any? {
    /** The form the coroutine callers use: the completion is not kept, run() does the work. */
    constructor(expenseType: BRExpenseType, @Suppress("UNUSED_PARAMETER") completion: Any?, action: Int) :
        this(expenseType, action)

    /**
     * The scope is not used. The result is Unit once run() has finished, and exceptions from the
     * DAO or sync propagate to the caller.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        run()
        return Unit
    }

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
