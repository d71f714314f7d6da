/*
 * Wraps one income record and applies an add, delete or update through the income record DAO, then
 * calls NetworkSyncManager.sync; the add and update paths also call ErrorLogger.log.
 */
package unnamed

import com.calvomex.lorlalia.model.BRIncomeRecord

class IncomeRecordTask(val record: BRIncomeRecord) {

    /** 新增数据 */
    suspend fun addOrEditRecord() {
        (DaoProvider.incomeRecordDao() as IncomeRecordDaoImpl).addRecord(record)
        NetworkSyncManager.sync()
        ErrorLogger.log("文字记录")
    }

    /** 删除数据 */
    suspend fun delRecord() {
        (DaoProvider.incomeRecordDao() as IncomeRecordDaoImpl).delete(record)
        NetworkSyncManager.sync()
    }

    /** 修改数据 */
    suspend fun editRecord() {
        (DaoProvider.incomeRecordDao() as IncomeRecordDaoImpl).update(record)
        NetworkSyncManager.sync()
        ErrorLogger.log("文字记录")
    }
}
