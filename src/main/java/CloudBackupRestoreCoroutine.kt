/*
 * Stores the fetched account info and its settings, then restores cloud backup data when the
 * backup version is positive. With no local cars it syncs right away on the IO dispatcher behind a
 * progress dialog. Otherwise it asks the user to confirm, then opens the backup screen and waits
 * on finishSignal.
 */
import com.calvomex.lorlalia.app.user.backup.BackUpActivity
import com.calvomex.lorlalia.model.BRAccountInfo
import com.mx.peldetra.MXDialog
import com.mx.dalraria.MXStarter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun cloudBackupRestoreCoroutine(accountInfoBean: BRAccountInfo, activity: BaseActivity) {
    accountInfoBean.accountSetting?.save()
    val accountJson = toJson(accountInfoBean)
    AIS.keyValue?.set("ACCOUNT_INFO_KEY", accountJson, null)
    y60.b().e(accountInfoBean)
    val localEmpty = CarRepository.instance.loadAllCars().isEmpty()
    val backedUp = !localEmpty
    val backupVersion = accountInfoBean.clientBackupVersion
    // A version of zero or less stops here, after the account data has already been stored.
    if (backupVersion<=0) {
        return
    }
    if(localEmpty){//本地为空，直接恢复
        activity.showProgress("正在同步备份数据...")
        val token = accountInfoBean.authToken
        withContext(Dispatchers.IO) {coroutineTask(backupVersion,token) }
        activity.dismissProgress()
        return
    }
    val restore = MXDialog.confirmSync(activity, "是否还原云备份的数据？恢复后会覆盖本地未备份的数据，请谨慎操作！", "云备份恢复", "恢复")
    if (restore) {
        val finishSignal = y01()
        MXStarter.start(activity, BackUpActivity::class.java, BackUpResultCallback(finishSignal, 1))
        //挂起等待任务结束
        finishSignal.b(0)
    }
}
