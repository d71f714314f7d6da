/*
 * One click handler serves several buttons of BackUpActivity and chooses its action by kind. Kind
 * 0 calls showBackupDialog and kind 1 asks the user to confirm a restore from backupInfo. Kind 2
 * opens BackUpHistoryActivity, kind 3 leaves the screen, and any other value runs
 * CloudBackupStateLoader in the activity's scope. Every member is reached through with(activity).
 */
package unnamed

import android.content.Intent
import android.view.View
import com.calvomex.lorlalia.app.home.MainActivity
import com.calvomex.lorlalia.app.user.backup.BackUpActivity
import com.calvomex.lorlalia.app.user.backup.history_list.BackUpHistoryActivity
import com.mx.peldetra.tip.MXTipDialog
import kotlinx.coroutines.launch

class BackUpClickListener(val activity: BackUpActivity, val kind: Byte) : View.OnClickListener {
    override fun onClick(p1: View?): Unit = with(activity) {
        when (kind) {
            0.toByte() -> {
                showBackupDialog()
            }
            1.toByte() -> {
                val info = backupInfo
                // When there is no backup info there is nothing to restore, so the backup dialog
                // is shown instead.
                if (info == null) {
                    showBackupDialog()
                } else {
                    // If backupVersion is missing or not numeric, the let is skipped and no dialog
                    // appears.
                    info.backupVersion?.toIntOrNull()?.let { version ->
                        MXTipDialog(this@with).run {
                            // backupTime is multiplied by 1000 before formatting, so it holds
                            // seconds; for example, 1,700,000,000 becomes 1,700,000,000,000 ms.
                            setMessage("一旦恢复成功，您手机上的数据会回退到${ViewUtils.formatDate(info.backupTime.toLong() * 1000, "yyyy年MM月dd日 HH时mm分")}的状态。请谨慎操作。")
                            setActionBtn("恢复") { RestoreClickAction(this@with, version, 0).invoke() }
                            show()
                        }
                    }
                }
            }
            2.toByte() -> {
                startActivity(Intent(this@with, BackUpHistoryActivity::class.java))
            }
            3.toByte() -> {
                // GO_HOME is read from the intent that started the activity. When it is absent it
                // defaults to false, and the activity only finishes.
                if (intent.getBooleanExtra("GO_HOME", false)) {
                    startActivity(Intent(this@with, MainActivity::class.java))
                }
                finish()
            }
            else -> {
                scope.launch { CloudBackupStateLoader(1, this@with).run() }
            }
        }
    }
}
