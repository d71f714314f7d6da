package unnamed

import com.calvomex.lorlalia.model.BRExpenseRecord

/**
 * Every write is followed by a type sync; delete does not write the log line.
 */
suspend fun saveExpenseRecord(br: BRExpenseRecord) {
    DbHelper.getExpenseDao().insert(br)
    ExpenseTypeSync.sync()
    IllegalStateHelper.log("文字记录")
}

suspend fun updateExpenseRecord(br: BRExpenseRecord) {
    DbHelper.getExpenseDao().update(br)
    ExpenseTypeSync.sync()
    IllegalStateHelper.log("文字记录")
}

suspend fun deleteExpenseRecord(br: BRExpenseRecord) {
    DbHelper.getExpenseDao().delete(br)
    ExpenseTypeSync.sync()
}
