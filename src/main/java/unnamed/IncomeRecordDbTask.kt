/*
 * Applies one change to a BRIncomeRecord through the income DAO: add for action 0, delete for 1,
 * update otherwise. It then calls NetworkSyncManager.sync(). Adds and updates also log a "文字记录"
 * behavior event; deletes do not.
 */
package unnamed

import com.calvomex.lorlalia.model.BRIncomeRecord

class IncomeRecordDbTask internal constructor(
    private val task: BRIncomeRecord,
    private val action: Int,
) {

    suspend fun run() {
        when (action) {
            0 -> {
                CarRepository.getIncomeDao().add(task)
                NetworkSyncManager.sync()
                UserBehaviorLog.log("文字记录")
            }
            1 -> {
                CarRepository.getIncomeDao().delete(task)
                NetworkSyncManager.sync()
            }
            else -> {
                CarRepository.getIncomeDao().update(task)
                NetworkSyncManager.sync()
                UserBehaviorLog.log("文字记录")
            }
        }
    }
}
