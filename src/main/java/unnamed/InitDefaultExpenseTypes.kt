package unnamed

import com.calvomex.lorlalia.model.BRExpenseType
import kotlinx.coroutines.CoroutineScope

/** 初始化默认数据 */
val initDefaultExpenseTypes: suspend CoroutineScope.() -> Unit = {
    AppHolder.expenseTypeDao().cleanAll()
    AppHolder.expenseTypeDao().putDistinct(BRExpenseType.getDefList())
    ExpenseTypeRepository.sync()
}
