/*
 * Either loads backup details into a recovery screen or restores a downloaded backup, depending on
 * the action code that each constructor sets. The detail load fills the screen's adapter from a
 * request made on the IO dispatcher, or closes the screen after a failure tip. The restore
 * downloads and applies a backup, records its version, refreshes the car list and reloads the
 * cached repositories, returning whether it worked.
 */
package unnamed

import com.calvomex.lorlalia.app.user.backup.recover.detail.RecoverDetailActivity
import com.mx.peldetra.MXDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackupRestoreCoroutine private constructor(
    private val action: Int,
    private val backupVersion: Int,
    private val localBackupPath: String?,
    private val recoverDetailActivity: RecoverDetailActivity?
) : suspend (CoroutineScope) -> Any {

    constructor(backupVersion: Int, localBackupPath: String) : this(1, backupVersion, localBackupPath, null)

    constructor(activity: RecoverDetailActivity) : this(0, 0, null, activity)

    private suspend fun loadDetail(activity: RecoverDetailActivity) {
        activity.showProgress(null)
        // The backup version string must parse as an Int, so missing info or a non-numeric version
        // throws here.
        val version = activity.backupInfo?.backupVersion?.toIntOrNull()!!
        val list = withContext(Dispatchers.IO) {
            loadDetailList(version)
        }
        if (list != null) {
            activity.adapter.list.clear()
            activity.adapter.list.addAll(list)
            activity.adapter.notifyDataSetChanged()
            activity.dismissProgress()
            return
        }

        // tipSync suspends until the tip is closed, so the screen finishes only after the user has
        // seen the message.
        MXDialog.tipSync(activity, "加载详情失败！")
        activity.finish()
    }

    private suspend fun restore(backupVersion: Int, localBackupPath: String): Boolean {
        val backUp = BackupManager.downloadBackup(backupVersion, localBackupPath) ?: return false
        val restoreResult = BackupManager.restoreBackup(backUp)
        if (!restoreResult) {
            return false
        }
        // The version is saved only after restoreBackup succeeds; a failed download or restore
        // returns false with nothing written.
        KeyValueUtils.writeKeyValue("BACKUP_VERSION_KEY", backupVersion.toString())
        val car = CurrentCarRepository.getCurrentCar()
        CurrentCarRepository.listCars(car)
        // Reload the cached data from the restored backup
        RecordRepository.reload()
        SummaryRepository.reload()
        SettingRepository.reload()
        return true
    }

    override suspend fun invoke(scope: CoroutineScope): Any {
        return when (action) {
            0 -> loadDetail(recoverDetailActivity!!)
            else -> restore(backupVersion, localBackupPath!!)
        }
    }
}
