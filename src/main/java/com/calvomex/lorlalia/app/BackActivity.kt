/*
 * Runs the backup screen and the task classes behind it. On creation it starts a LoadBackupsTask
 * whose callback shows the newest backup's time and keeps that brief in lastBackup. The restore
 * button hands lastBackup to a RestoreTask after a confirmation. The add button starts a
 * BackupTask once the user is signed in, and the other buttons open web pages or try a restore
 * from the 1.6 database on a plain thread. Each AsyncTask reports through a BackupTaskCallback
 * held in a field, and all three tasks are cancelled in onDestroy so no callback reaches a
 * destroyed screen.
 */
package com.calvomex.lorlalia.app

import com.calvomex.lorlalia.model.AdSettings
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.base.OlderBaseActivity as BaseActivity
import com.calvomex.lorlalia.base.MyApp
import com.calvomex.lorlalia.app.home.MainActivity
import com.calvomex.lorlalia.app.user.login.LoginActivity
import com.calvomex.lorlalia.model.ClientDataBrief
import com.calvomex.lorlalia.views.dialog.ConfirmDialog
import com.calvomex.lorlalia.model.Logger
import unnamed.ServerConfig
import kotlin.concurrent.thread
import kotlinx.android.synthetic.main.back_activity.*
import org.greenrobot.eventbus.EventBus

class BackActivity : BaseActivity() {

    /**
     * Each task field holds only the latest run; starting a new one first cancels the one before,
     * so only one run reports to its listener.
     */
    private var loadBackupTask: LoadBackupsTask? = null
    private var restoreTask: RestoreTask? = null
    private var backupTask: BackupTask? = null

    /**
     * With the GO_HOME extra set, MainActivity is started before the normal back handling closes
     * this screen. The cancel button and both successful task callbacks follow the same rule.
     */
    override fun onBackPressed() {
        if (intent.getBooleanExtra("GO_HOME", false))
            startActivity(Intent(this, MainActivity::class.java))
        super.onBackPressed()
    }

    /**
     * Set only by loadBackupListener, to the newest brief or to null when there is none; the
     * restore button does nothing while it is null.
     */
    private var lastBackup: ClientDataBrief? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.back_activity)
        addTxv.setOnClickListener {
            if (!AdSettings.isLogin) {
                startActivity(Intent(this@BackActivity, LoginActivity::class.java))
            } else {
                // A backup still running is cancelled so only one upload reports back to
                // backupListener.
                backupTask?.cancel(true)
                backupTask = BackupTask(backupListener)
                backupTask?.execute()
            }
        }
        recoverCurrent.setOnClickListener {
            lastBackup?.let {
                val dialog = ConfirmDialog(this)
                // backupTime is in seconds, and multiplying by 1000 gives the milliseconds
                // Logger.date takes; for example 1700000000 becomes 1700000000000.
                dialog.setMessage("确定要将${Logger.date(it.backupTime.toLong() * 1000, "yyyy-MM-dd HH:mm")}的备份恢复到本机吗？恢复完成后，本机现有的数据将会被覆盖！")
                dialog.setOKClick {
                    restoreTask?.cancel(true)
                    restoreTask = RestoreTask(restoreListener)
                    // Passes null when the brief has no numeric backupVersion.
                    restoreTask?.execute(it.backupVersion?.toIntOrNull())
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
            // Widths are fractions of the screen width. On a 1080-pixel screen, 0.68 gives 734
            // pixels here and 0.5 gives 540 for getServiceBtn below.
            layoutParams.width = (MyApp.screenWidth * 0.68).toInt()
        }

        getServiceBtn.apply {
            layoutParams.width = (MyApp.screenWidth * 0.5).toInt()
        }
        getServiceBtn.setOnClickListener {
            val params = hashMapOf<String, String?>(
                    "a" to "query"
            )
            // The shared parameters are added after "a", so a key present in both maps would take
            // their value. The token is read at click time because the getters build a new map on
            // each access.
            params.putAll(GdtEventReporter.normalParams)
            params.putAll(GdtEventReporter.authParams)
            openUrl(UrlHelper.decodeToUrl(ServerConfig.getBaseUrl() + "/carowner/bksupport/", params))
        }

        backFromWebBtn.setOnClickListener {
            // A missing token leaves auth_token empty rather than the text null.
            openUrl("${ServerConfig.getBaseUrl()}/carowner/netbk/restore2cloud.php?auth_token=${AdSettings.getUserToken() ?: ""}")
        }

        backFrom1_6Btn.setOnClickListener {
            val dialog = ConfirmDialog(this)
            dialog.setTitle("恢复提示")
            dialog.setMessage("将会尝试将1.6版本数据恢复到本机，当前数据将会被覆盖，确认恢复吗？")
            dialog.setOKClick("恢复") {
                showProgress("正在尝试恢复...")
                // Reads the old 1.6 database off the main thread
                thread {
                    // getBackUpModFromDB1_6 returns null, so the elvis falls to false and the
                    // failure toast is shown; ServerRestorer runs only when a backup is found.
                    val success = BackupRepository.getBackUpModFromDB1_6()?.let {
                        ServerRestorer.restoreServerData(it)
                    } ?: false
                    // The toast and progress dialog touch the UI, so the result is handed back to
                    // the main thread.
                    runOnUiThread {
                        showToast(if (success) "恢复成功！" else "恢复失败，没有找到备份！")
                        dismissProgress()
                    }
                }
            }
            dialog.show()
        }

        // Backups load as soon as the views are wired, so lastBackup and the last-backup text fill
        // in when the task returns.
        loadBackupTask?.cancel(true)
        loadBackupTask = LoadBackupsTask(loadBackupListener)
        loadBackupTask?.execute()
    }

    private val loadBackupListener = object : BackupTaskCallback<List<ClientDataBrief>?>() {
        override fun onPreExecute() {
            showProgress()
        }

        override fun onPostExecute(isSuccess: Boolean, result: List<ClientDataBrief>?) {
            // The list comes back sorted by backupTime descending, so the first brief is the
            // newest. Its numeric backupVersion is stored as the local max version, and a
            // non-numeric one is skipped.
            val lastBrief = result?.firstOrNull()
            lastBrief?.backupVersion?.toIntOrNull()?.let {
                AdSettings.setLocalMaxVersion(it)
            }
            var tag = "暂时没有备份"
            // A null result (no token or a failed sync) and an empty list both end here with no
            // brief, which hides the restore button. INVISIBLE keeps its layout space.
            if (lastBrief != null) {
                recoverCurrent.visibility = View.VISIBLE
                val time = Logger.date(lastBrief.backupTime.toLong() * 1000, "yyyy-MM-dd HH:mm")
                tag = "最近一次备份时间：$time"
            } else {
                recoverCurrent.visibility = View.INVISIBLE
            }
            lastBackTime.text = tag
            lastBackup = lastBrief
            dismissProgress()
        }
    }

    private val restoreListener = object : BackupTaskCallback<Boolean?>() {
        override fun onPreExecute() {
            showProgress()
        }

        override fun onPostExecute(isSuccess: Boolean, result: Boolean?) {
            if (isSuccess) {
                showToast("还原成功!")
                // Posted before finish so screens showing the selected car reload the restored
                // records.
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

    private val backupListener = object : BackupTaskCallback<Boolean?>() {
        override fun onPreExecute() {
            showProgress("生成备份中...")
        }

        override fun onPostExecute(isSuccess: Boolean, result: Boolean?) {
            // Nothing is shown here on failure because the reason already arrived through
            // onProgressUpdate.
            if (isSuccess) {
                showToast("增加备份成功！")
                if (intent.getBooleanExtra("GO_HOME", false))
                    startActivity(Intent(this@BackActivity, MainActivity::class.java))
                finish()
            }
            dismissProgress()
        }

        override fun onProgressUpdate(msg: Any?) {
            // Receives, on the main thread, the error message that BackupTask publishes when an
            // upload fails.
            showToast(msg as String)
        }
    }

    override fun onDestroy() {
        // A cancelled AsyncTask does not call onPostExecute, so none of the listeners update views
        // after the screen is gone.
        loadBackupTask?.cancel(true)
        restoreTask?.cancel(true)
        backupTask?.cancel(true)
        super.onDestroy()
    }
}

/*
 * What the older backup screens (BackActivity, BackListActivity) ran on, from made-up packages
 * (e.f.c.*): the tree keeps the backup in unnamed/BackupManager (upload, download, restore) and the
 * list of an account's backups in the account sync (unnamed/AccountSettingsApi.syncAccount,
 * accountInfo.clientData). Only what the two screens call.
 */

/** Hears a backup task: before it runs, its result, and the messages it sends while running. */
abstract class BackupTaskCallback<T> {
    /**
     * Only onPostExecute must be implemented. isSuccess is decided by the task; for example,
     * LoadBackupsTask passes true for any non-null list, even an empty one.
     */
    open fun onPreExecute() {}
    abstract fun onPostExecute(isSuccess: Boolean, result: T)
    open fun onProgressUpdate(msg: Any?) {}
}

/** The request parameters every call to the app's server carries. */
internal object GdtEventReporter {
    /**
     * The getters build a new map on every access, so authParams reflects the token at call time
     * and may hold a null value.
     */
    val normalParams: Map<String, String?> get() = hashMapOf("platform" to "android")
    val authParams: Map<String, String?> get() = hashMapOf("auth_token" to AdSettings.getUserToken())
}

internal object UrlHelper {
    /** [url] with [params] appended as an encoded query. */
    fun decodeToUrl(url: String, params: Map<String, String?>): String =
        url + (if (url.contains('?')) "&" else "?") + params.entries.joinToString("&") {
            it.key + "=" + java.net.URLEncoder.encode(it.value ?: "", "UTF-8")
        }
}

/** Opens [url] in the app's web screen. */
internal fun android.app.Activity.openUrl(url: String) = WebActivity.openUrl(this, url, true)

internal object BackupRepository {
    /** The backup of the 1.6 version's database: the tree has no reader of that database, so none is found. */
    fun getBackUpModFromDB1_6(): com.calvomex.lorlalia.model.BRBackUp? = null
}

internal object ServerRestorer {
    fun restoreServerData(backup: com.calvomex.lorlalia.model.BRBackUp): Boolean = unnamed.BackupManager.restoreBackup(backup)
}

/** Loads the signed-in account's backups, newest first. */
@Suppress("DEPRECATION")
class LoadBackupsTask(private val callback: BackupTaskCallback<List<ClientDataBrief>?>) :
    android.os.AsyncTask<Void, Any, List<ClientDataBrief>?>() {
    @Deprecated("AsyncTask")
    override fun onPreExecute() = callback.onPreExecute()

    @Deprecated("AsyncTask")
    override fun doInBackground(vararg params: Void?): List<ClientDataBrief>? {
        // No token or no sync result gives null, which onPostExecute turns into isSuccess false.
        val token = AdSettings.getUserToken() ?: return null
        val infos = unnamed.AccountSettingsApi.syncAccount(token)?.accountInfo?.clientData ?: return null
        // The briefs are sorted newest first so callers can take the first entry as the latest
        // backup.
        return infos.map { info ->
            ClientDataBrief().apply {
                devId = info.devId
                // A missing or non-numeric size, appVer or odometer becomes 0; dataVer, backupTime
                // and backupVersion are copied unchanged.
                size = info.size?.toIntOrNull() ?: 0
                appVer = info.appVer?.toIntOrNull() ?: 0
                dataVer = info.dataVer
                odometer = info.odometer?.toIntOrNull() ?: 0
                backupTime = info.backupTime
                backupVersion = info.backupVersion
            }
        }.sortedByDescending { it.backupTime }
    }

    /**
     * An empty list still counts as success; only null fails.
     */
    @Deprecated("AsyncTask")
    override fun onPostExecute(result: List<ClientDataBrief>?) = callback.onPostExecute(result != null, result)
}

/** Uploads the local records as a new backup; a failure's reason goes out as progress. */
@Suppress("DEPRECATION")
class BackupTask(private val callback: BackupTaskCallback<Boolean?>) : android.os.AsyncTask<Void, Any, Boolean?>() {
    @Deprecated("AsyncTask")
    override fun onPreExecute() = callback.onPreExecute()

    @Deprecated("AsyncTask")
    override fun doInBackground(vararg params: Void?): Boolean? {
        val result = unnamed.BackupManager.upload()
        // The error message is published so it reaches callback.onProgressUpdate on the main
        // thread before onPostExecute.
        if (!result.success) publishProgress(result.error.message)
        return result.success
    }

    @Deprecated("AsyncTask")
    override fun onProgressUpdate(vararg values: Any?) = callback.onProgressUpdate(values.firstOrNull())

    /**
     * result == true maps a null result to failure.
     */
    @Deprecated("AsyncTask")
    override fun onPostExecute(result: Boolean?) = callback.onPostExecute(result == true, result)
}

/**
 * Downloads backup version params[0] and puts it in place of the local records. Built with a backup
 * id (unnamed.CoroutineDispatchTask kind 19's form), it is a coroutine body that does the same for
 * that id and returns whether it worked.
 */
@Suppress("DEPRECATION")
class RestoreTask(private val callback: BackupTaskCallback<Boolean?>?) : android.os.AsyncTask<Int?, Any, Boolean?>(),
    suspend (kotlinx.coroutines.CoroutineScope) -> Boolean {
    /**
     * Set only by the secondary constructor; tasks built with a callback get their version from
     * execute instead.
     */
    private var backupId: Int? = null

    /**
     * Leaves callback null, so every callback call below does nothing for this form; the two extra
     * arguments are ignored.
     */
    constructor(backupId: Int, @Suppress("UNUSED_PARAMETER") a: Any?, @Suppress("UNUSED_PARAMETER") b: Any?) : this(null) {
        this.backupId = backupId
    }

    /**
     * Calls doInBackground directly in the caller's coroutine rather than on an AsyncTask thread;
     * a null backupId or a failed download gives false.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Boolean = doInBackground(backupId) == true

    @Deprecated("AsyncTask")
    override fun onPreExecute() { callback?.onPreExecute() }

    @Deprecated("AsyncTask")
    override fun doInBackground(vararg params: Int?): Boolean? {
        // A null version, such as from a brief whose backupVersion is not numeric, fails before
        // any download.
        val version = params.firstOrNull() ?: return false
        // The download goes to a per-version file in the cache directory; for example, version 12
        // goes to cacheDir/backup_12.json.
        val path = java.io.File(unnamed.AppContext.getContext().cacheDir, "backup_$version.json").path
        val backup = unnamed.BackupManager.downloadBackup(version, path) ?: return false
        return unnamed.BackupManager.restoreBackup(backup)
    }

    @Deprecated("AsyncTask")
    override fun onPostExecute(result: Boolean?) { callback?.onPostExecute(result == true, result) }
}

/** The rows of the backup list: backup time and version. */
class BackupAdapter(private val list: List<ClientDataBrief>) : android.widget.BaseAdapter() {
    override fun getCount() = list.size
    /**
     * Out-of-range positions return null instead of throwing.
     */
    override fun getItem(position: Int): Any? = list.getOrNull(position)
    override fun getItemId(position: Int) = position.toLong()
    override fun getView(position: Int, convertView: android.view.View?, parent: android.view.ViewGroup): android.view.View {
        // Reuses a recycled row when one is given, otherwise inflates the platform two-line item.
        val view = convertView ?: android.view.LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_2, parent, false)
        val brief = list[position]
        view.findViewById<android.widget.TextView>(android.R.id.text1).text =
            Logger.date(brief.backupTime * 1000, "yyyy-MM-dd HH:mm")
        // A null backupVersion shows as an empty version.
        view.findViewById<android.widget.TextView>(android.R.id.text2).text = "备份版本：${brief.backupVersion ?: ""}"
        return view
    }
}

/** Posted when the local records changed (a restore): screens showing the selected car reload. */
class CarSelectUpdateBean
