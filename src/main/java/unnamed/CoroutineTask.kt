package unnamed

import com.calvomex.lorlalia.model.BRBackUp
import com.calvomex.lorlalia.model.BRCar
import kotlinx.coroutines.CoroutineScope

/**
 * Restores cloud backup [value] (downloaded to the path in arg) and reloads the local data.
 *
 * (Kinds 0 to 2 also stood here: a station page of AccountViewModel, the order list page of
 * CsptOrderListActivity and the backup detail of RecoverDetailActivity. They had no caller; the
 * two screens now load their pages themselves and the view model lacks their state. Not kept.)
 */
class CoroutineTask private constructor(
    private val kind: Int,
    private val value: Int,
    private val arg: Any?
) : suspend (CoroutineScope) -> Any? {

    /**
     * A value with a backup id selects kind 3, the restore branch under else.
     */
    constructor(value: Int, backupId: String) : this(3, value, backupId)

    constructor(arg: Any?, value: Int, kind: Int) : this(kind, value, arg)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val version = value
        val backup: BRBackUp = BackupManager.downloadBackup(version, arg as String) ?: return false
        // Returns false if the fetch returns nothing or the restore fails. In both cases
        // the stored version and the caches are left unchanged.
        if (!BackupManager.restoreBackup(backup)) {
            return false
        }
        val versionText = "" + version
        // The version is stored as text only after a successful restore.
        KeyValueUtils.writeKeyValue("BACKUP_VERSION_KEY", versionText)
        val repository = CarRepository.instance
        val car: BRCar = repository.selectedCar
        // The selected car, fuel records, expense types and costs are reloaded in order,
        // so they reflect the restored data before true is returned.
        BaseCarRepository.reloadCar(repository, car)
        // The fuel figures are recalculated and awaited.
        FuelStatsDelegate.restartJob()
        FuelStatsDelegate.syncJob?.join()
        ExpenseTypeRepository2.INSTANCE.reload()
        DispatchYield.reload()
        return true
    }
}
