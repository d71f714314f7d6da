package unnamed

import android.app.Activity
import com.mx.peldetra.MXDialog

/** Shows what is known about a failed backup, for a report to support. */
object BackupErrorDetail {
    @JvmStatic
    fun show(activity: Activity, result: SyncResult) {
        MXDialog.tip(activity, result.error.detail ?: result.error.message, "备份失败详情")
    }
}
