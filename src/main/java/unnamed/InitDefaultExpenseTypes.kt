package unnamed

import com.calvomex.lorlalia.model.BRExpenseType
import kotlinx.coroutines.CoroutineScope

/** 初始化默认数据 */
val initDefaultExpenseTypes: suspend CoroutineScope.() -> Unit = {
    (DaoProvider.expenseTypeDao() as ExpenseTypeDaoImpl).cleanAll()
    (DaoProvider.expenseTypeDao() as ExpenseTypeDaoImpl).putDistinct(BRExpenseType.getDefList())
    ExpenseTypeRepository.reload()
}
