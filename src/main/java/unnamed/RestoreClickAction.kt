/*
 * Restores one cloud backup on the backup screen's scope. The backup is downloaded to a cache file
 * and restored on the IO dispatcher. The stored backup version changes only when the restore
 * succeeds, and the screen reloads its backup info after either outcome.
 */
package unnamed

import com.calvomex.lorlalia.app.user.backup.BackUpActivity
import com.mx.peldetra.MXDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Restores backup [version] on the backup screen, then reads the backup state again. */
class RestoreClickAction(private val activity: BackUpActivity, private val version: Int, private val kind: Int) {
    operator fun invoke() {
        activity.scope.launch {
            activity.showProgress("正在恢复数据...")
            // Each version gets its own cache file, so version 3 goes to `backup_3.json`.
            val path = activity.cacheDir.absolutePath + "/backup_$version.json"
            // A failed download or restore leaves the stored version untouched.
            val ok = withContext(Dispatchers.IO) {
                val backup = BackupManager.downloadBackup(version, path)
                // A null download skips the restore and counts as a failure.
                backup != null && BackupManager.restoreBackup(backup)
            }
            if (ok) KeyValueUtils.writeKeyValue("BACKUP_VERSION_KEY", version.toString())
            activity.dismissProgress()
            if (ok) {
                MXDialog.tip(activity, "恢复成功！")
            } else {
                MXDialog.error(activity, "恢复失败！")
            }
            // This runs after success and after failure, so the screen shows the backup state as
            // it now stands.
            CloudBackupStateLoader(CloudBackupStateLoader.FetchBackupInfo, activity).run()
        }
    }
}
