/*
 * Saves the account's settings and info, then posts the info as an event. When the server reports
 * a backup version above zero, it restores that backup straight away if there are no local cars.
 * Otherwise it asks the user, and if they confirm it opens the backup screen and suspends until
 * that screen finishes.
 */
package unnamed

import com.calvomex.lorlalia.app.user.backup.BackUpActivity
import com.calvomex.lorlalia.model.BRAccountInfo
import com.mx.peldetra.MXDialog
import com.mx.dalraria.MXStarter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 保存账号设置与账号信息并发送更新事件；
 * 服务器备份版本大于零时，本地无数据则直接同步备份数据，
 * 否则询问是否还原云备份，用户确认后打开备份页面并等待其结束。
 */
class AccountBackupSyncer(
    private val accountInfo: BRAccountInfo,
    private val context: BaseActivity
) {

    suspend fun run() {
        // A null accountSetting skips only this save; the info is still stored and posted.
        accountInfo.accountSetting?.let { setting ->
            AccountStore.saveAccountSetting(setting)
        }
        KeyValueUtils.writeKeyValue("ACCOUNT_INFO_KEY", ViewUtils.toJson(accountInfo))
        EventDispatcher.getDefault().post(accountInfo)
        val isCarEmpty = CurrentCarRepository.instance.listCars().isEmpty()
        val clientUTS = if (isCarEmpty) 0 else 1
        val serverUTS = accountInfo.clientBackupVersion
        // A version of zero or below means there is nothing to restore, so the method ends after
        // saving and posting.
        if (serverUTS <= 0) return
        // With no local cars there is nothing to overwrite, so the restore runs without asking the
        // user.
        if (isCarEmpty) {
            context.showProgress("正在同步备份数据...")
            withContext(Dispatchers.IO) {
                BackupManager.instance.backupRestoreCoroutine(serverUTS, accountInfo.authToken)
            }
            // The progress dialog is dismissed only after the IO-side restore returns.
            context.dismissProgress()
        } else {
            val confirm = MXDialog.confirmSync(
                context,
                "是否还原云备份的数据？恢复后会覆盖本地未备份的数据，请谨慎操作！",
                "云备份恢复",
                "恢复"
            )
            if (confirm) {
                val callback = CompletionCallback()
                MXStarter.start(
                    context,
                    BackUpActivity::class.java,
                    StarterCallback(callback, 1)
                )
                // Suspends run() until the callback completes, so the caller resumes only after
                // the backup screen has ended.
                callback.await(0)
            }
        }
    }
}
