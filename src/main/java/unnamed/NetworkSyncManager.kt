package unnamed

import androidx.lifecycle.MutableLiveData
import com.calvomex.lorlalia.model.BRCalGroup
import com.calvomex.lorlalia.model.BRIncomeRecord

/**
 * The income records of the selected car and their calendar group (each income counts on its own
 * day), read by the income chart. reload/update/sync rebuild both from the store; sync and
 * syncNow also ask for a cloud backup of the change.
 */
object NetworkSyncManager {
    @JvmField
    val instance: NetworkSyncManager = this

    /** The income records of the selected car. */
    @JvmField
    val incomeRecords = ArrayList<BRIncomeRecord>()

    /** The same list under the name the income chart uses. */
    @JvmField
    val records: List<BRIncomeRecord> = incomeRecords

    /** The incomes by day and type. */
    @JvmField
    val incomeTable = BRCalGroup()

    @JvmField
    val calGroup: BRCalGroup = incomeTable

    /** Posted after each rebuild (the cost tab reloads its income chart). */
    @JvmField
    val changed = MutableLiveData<Any?>()

    init {
        reload()
    }

    @Synchronized
    fun reload() {
        val carUuid = CurrentCarRepository.getCurrentCar().CAR_UUID
        val list = CarRepository.getIncomeDao().listByCar(carUuid)
        incomeRecords.clear()
        incomeRecords.addAll(list)
        incomeTable.reset()
        for (record in list) {
            incomeTable.put(record.INC_DATE, record.INC_TYPE, record.INC_INCOME)
        }
        changed.postValue(Any())
    }

    @JvmStatic
    fun update() = reload()

    /** Rebuilds after a change and asks for a cloud backup. */
    @JvmStatic
    fun sync() {
        reload()
        CloudBackupManager.requestSync(false)
    }

    fun syncNow() = sync()
}
