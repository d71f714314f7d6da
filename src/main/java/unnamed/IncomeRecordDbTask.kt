package unnamed

import com.calvomex.lorlalia.model.BRIncomeRecord

class IncomeRecordDbTask internal constructor(
    private val task: BRIncomeRecord,
    private val action: Int,
) {

    /**
     * Action 0 adds, 1 deletes, and any other value updates. CostRepository syncs after each, and
     * only add and update log an event.
     */
    suspend fun run() {
        when (action) {
            0 -> {
                AppHolder.incomeRecordDao().add(task)
                CostRepository.sync()
                EventLogger.log("文字记录")
            }
            1 -> {
                AppHolder.incomeRecordDao().delete(task)
                CostRepository.sync()
            }
            else -> {
                AppHolder.incomeRecordDao().update(task)
                CostRepository.sync()
                EventLogger.log("文字记录")
            }
        }
    }
}
