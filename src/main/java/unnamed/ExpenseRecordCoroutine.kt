/*
 * Inserts, updates or deletes an expense record through the expense DAO, then calls
 * DispatchYield.update(); only insert and update also write a behaviour log entry.
 */
package unnamed

import com.calvomex.lorlalia.model.BRExpenseRecord

suspend fun saveExpenseRecord(br: BRExpenseRecord) {
    DbHelper.getExpenseDao().insert(br)
    DispatchYield.update()
    UserBehaviorLog.log("文字记录")
}

suspend fun updateExpenseRecord(br: BRExpenseRecord) {
    DbHelper.getExpenseDao().update(br)
    DispatchYield.update()
    UserBehaviorLog.log("文字记录")
}

suspend fun deleteExpenseRecord(br: BRExpenseRecord) {
    DbHelper.getExpenseDao().delete(br)
    DispatchYield.update()
}
