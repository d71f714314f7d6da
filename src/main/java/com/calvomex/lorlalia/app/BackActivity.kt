package com.calvomex.lorlalia.app

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.base.BaseActivity
import com.calvomex.lorlalia.base.MyApp
import com.calvomex.lorlalia.model.ClientDataBrief
import com.calvomex.lorlalia.model.event_bean.CarSelectUpdateBean
import e.f.c.d.AdSettings
import e.f.c.d.GdtEventReporter
import e.f.c.d.ServerRestorer
import e.f.c.g.BackupRepository
import e.f.c.h.ConfirmDialog
import e.f.c.j.ADGroupCallback
import e.f.c.j.BackupTask
import e.f.c.j.LoadBackupsTask
import e.f.c.j.RestoreTask
import e.f.c.k.ServerConfig
import e.f.c.k.openUrl
import e.f.d.b.Logger
import e.f.d.b.UrlHelper
import kotlin.concurrent.thread
import kotlinx.android.synthetic.main.back_activity.*
import org.greenrobot.eventbus.EventBus

/**
 * Screen for adding a backup, restoring the newest one and reaching other restore paths. When the
 * "GO_HOME" extra is true, every way out starts MainActivity before this screen closes.
 */
class BackActivity : BaseActivity(autoHideKeyBoard = true) {

    private var loadBackupTask: LoadBackupsTask? = null
    private var restoreTask: RestoreTask? = null
    private var backupTask: BackupTask? = null

    override fun onBackPressed() {
        // With "GO_HOME" set, MainActivity is started before the default back handling finishes
        // this screen, so the user lands on the main screen.
        if (intent.getBooleanExtra("GO_HOME", false))
            startActivity(Intent(this, MainActivity::class.java))
        super.onBackPressed()
    }

    /**
     * Stays null until the backup list has loaded, or when there are no backups; restoring the
     * latest does nothing while it is null.
     */
    private var lastBackup: ClientDataBrief? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.back_activity)
        addTxv.setOnClickListener {
            if (!AdSettings.isLogin()) {
                startActivity(Intent(this@BackActivity, LoginActivity::class.java))
            } else {
                // An earlier task is cancelled before the reference is replaced, so only the
                // newest task is tracked and cancelled in onDestroy.
                backupTask?.cancel(true)
                backupTask = BackupTask(backupListener)
                backupTask?.execute()
            }
        }
        recoverCurrent.setOnClickListener {
            lastBackup?.let {
                val dialog = ConfirmDialog(this)
                // backupTime is in seconds and is scaled to milliseconds in Long arithmetic, e.g.
                // 1500000000 becomes 1500000000000.
                dialog.setMessage("确定要将${Logger.date(it.backupTime.toLong() * 1000, "yyyy-MM-dd HH:mm")}的备份恢复到本机吗？恢复完成后，本机现有的数据将会被覆盖！")
                dialog.setOKClick {
                    restoreTask?.cancel(true)
                    restoreTask = RestoreTask(restoreListener)
                    // Passes null when the brief has no backupVersion.
                    restoreTask?.execute(it.backupVersion?.toInt())
                }
                dialog.show()
            }
        }
        backListBtn.setOnClickListener {
            startActivity(Intent(this@BackActivity, BackListActivity::class.java))
        }
        cancelBtn.setOnClickListener {
            if (intent.getBooleanExtra("GO_HOME", false))
                startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

        recoverCurrent.apply {
            // Width is a fixed share of the screen, e.g. 0.68 × 1080 px gives 734 px.
            layoutParams.width = (MyApp.screenWidth * 0.68).toInt()
        }

        getServiceBtn.apply {
            layoutParams.width = (MyApp.screenWidth * 0.5).toInt()
        }
        getServiceBtn.setOnClickListener {
            val params = hashMapOf<String, String?>(
                    "a" to "query"
            )
            // Later putAll calls overwrite keys already present, so the shared params win over "a"
            // if they contain it.
            params.putAll(GdtEventReporter.normalParams)
            params.putAll(GdtEventReporter.authParams)
            openUrl(UrlHelper.decodeToUrl(ServerConfig.baseUrl + "/carowner/bksupport/", params))
        }

        backFromWebBtn.setOnClickListener {
            // An empty token is sent when no user token is stored.
            openUrl("${ServerConfig.baseUrl}/carowner/netbk/restore2cloud.php?auth_token=${AdSettings.getUserToken() ?: ""}")
        }

        backFrom1_6Btn.setOnClickListener {
            val dialog = ConfirmDialog(this)
            dialog.setTitle("恢复提示")
            dialog.setMessage("将会尝试将1.6版本数据恢复到本机，当前数据将会被覆盖，确认恢复吗？")
            dialog.setOKClick("恢复") {
                showProgress("正在尝试恢复...", false)
                // Reads the old 1.6 database off the main thread
                thread {
                    // A missing 1.6 backup yields null, which becomes false and shows the failure
                    // toast.
                    val success = BackupRepository.getBackUpModFromDB1_6()?.let {
                        ServerRestorer.restoreServerData(it)
                    } ?: false
                    // The toast and the progress dialog must be updated on the main thread.
                    runOnUiThread {
                        showToast(if (success) "恢复成功！" else "恢复失败，没有找到备份！")
                        dismissProgress()
                    }
                }
            }
            dialog.show()
        }

        // The list loads only in onCreate, so returning from BackListActivity does not refresh the
        // latest backup shown here.
        loadBackupTask?.cancel(true)
        loadBackupTask = LoadBackupsTask(loadBackupListener)
        loadBackupTask?.execute()
    }

    private val loadBackupListener = object : ADGroupCallback<List<ClientDataBrief>?>() {
        override fun onPreExecute() {
            showProgress()
        }

        override fun onPostExecute(isSuccess: Boolean, result: List<ClientDataBrief>?) {
            // The first entry is treated as the newest backup. A version that is not numeric is
            // skipped rather than stored.
            val lastBrief = result?.firstOrNull()
            lastBrief?.backupVersion?.toIntOrNull()?.let {
                AdSettings.setLocalMaxVersion(it)
            }
            var tag = "暂时没有备份"
            if (lastBrief != null) {
                recoverCurrent.visibility = View.VISIBLE
                val time = Logger.date(lastBrief.backupTime.toLong() * 1000, "yyyy-MM-dd HH:mm")
                tag = "最近一次备份时间：$time"
            } else {
                // INVISIBLE keeps the button's layout space so the rest of the screen does not
                // shift.
                recoverCurrent.visibility = View.INVISIBLE
            }
            lastBackTime.text = tag
            lastBackup = lastBrief
            dismissProgress()
        }
    }

    private val restoreListener = object : ADGroupCallback<Boolean?>() {
        override fun onPreExecute() {
            showProgress()
        }

        override fun onPostExecute(isSuccess: Boolean, result: Boolean?) {
            if (isSuccess) {
                showToast("还原成功!")
                // Tells subscribers that local data changed after the restore.
                EventBus.getDefault().post(CarSelectUpdateBean())
                if (intent.getBooleanExtra("GO_HOME", false))
                    startActivity(Intent(this@BackActivity, MainActivity::class.java))
                finish()
            } else {
                showToast("还原失败!")
            }
            dismissProgress()
        }
    }

    private val backupListener = object : ADGroupCallback<Boolean?>() {
        override fun onPreExecute() {
            showProgress("生成备份中...")
        }

        // A failed backup shows no toast here; its messages arrive through onProgressUpdate.
        override fun onPostExecute(isSuccess: Boolean, result: Boolean?) {
            if (isSuccess) {
                showToast("增加备份成功！")
                if (intent.getBooleanExtra("GO_HOME", false))
                    startActivity(Intent(this@BackActivity, MainActivity::class.java))
                finish()
            }
            dismissProgress()
        }

        override fun onProgressUpdate(msg: Any?) {
            // Progress values are expected to be Strings; any other type makes this cast throw.
            showToast(msg as String)
        }
    }

    override fun onDestroy() {
        // Cancels pending tasks so their callbacks do not reach this destroyed screen.
        loadBackupTask?.cancel(true)
        restoreTask?.cancel(true)
        backupTask?.cancel(true)
        super.onDestroy()
    }
}
