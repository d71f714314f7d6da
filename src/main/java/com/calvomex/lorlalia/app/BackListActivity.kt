/*
 * Lists every backup of the signed-in account and restores the tapped one after a confirmation.
 * The backups list is the same object BackupAdapter reads, so loadBackupsListener refills it in
 * place and notifies the adapter. Loading restarts on each onStart through LoadBackupsTask. A
 * successful RestoreTask posts CarSelectUpdateBean and closes the screen.
 */
package com.calvomex.lorlalia.app

import com.calvomex.lorlalia.model.AdSettings
import android.os.Bundle
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.base.OlderBaseActivity as BaseActivity
import com.calvomex.lorlalia.model.ClientDataBrief
import com.calvomex.lorlalia.views.dialog.ConfirmDialog
import kotlinx.android.synthetic.main.back_list_activity.*
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BackListActivity : BaseActivity() {

    private var loadTask: LoadBackupsTask? = null
    private var restoreTask: RestoreTask? = null
    /**
     * The adapter keeps a reference to this list, so it is changed in place rather than
     * reassigned.
     */
    private val backups = ArrayList<ClientDataBrief>()
    private val backupAdapter = BackupAdapter(backups)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.back_list_activity)
        listView.apply {
            adapter = backupAdapter
            setOnItemClickListener { parent, view, position, id ->
                val brief = backupAdapter.getItem(position) as ClientDataBrief?
                brief?.let {
                    val dialog = ConfirmDialog(this@BackListActivity)
                    // Formats the seconds-based backupTime in the device's default time zone with
                    // an English locale, using the same pattern as BackActivity.
                    dialog.setMessage("确定要将${SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(Date(it.backupTime.toLong() * 1000))}的备份恢复到本机吗？恢复完成后，本机现有的数据将会被覆盖！")
                    dialog.setOKClick {
                        restoreTask?.cancel(true)
                        restoreTask = RestoreTask(restoreListener)
                        // Any restore still running is cancelled. A non-numeric backupVersion
                        // passes null, which RestoreTask treats as failure.
                        restoreTask?.execute(it.backupVersion?.toIntOrNull())
                    }
                    dialog.show()
                }
            }
        }
        cancelBtn.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        restoreTask?.cancel(true)
        loadTask?.cancel(true)
        super.onDestroy()
    }

    private val loadBackupsListener = object : BackupTaskCallback<List<ClientDataBrief>?>() {
        override fun onPreExecute() {
            showProgress()
        }

        override fun onPostExecute(isSuccess: Boolean, result: List<ClientDataBrief>?) {
            // A failed load leaves the rows already shown; a successful one replaces them.
            if (isSuccess && result != null) {
                result.firstOrNull()?.backupVersion?.toIntOrNull()?.let {
                    AdSettings.setLocalMaxVersion(it)
                }
                backups.clear()
                backups.addAll(result)
                backupAdapter.notifyDataSetChanged()
            }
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
                EventBus.getDefault().post(CarSelectUpdateBean())
                finish()
            } else {
                showToast("还原失败!")
            }
            dismissProgress()
        }
    }


    override fun onStart() {
        super.onStart()
        // Reloading here refreshes the list each time the screen becomes visible again; a load
        // still running is cancelled first.
        loadTask?.cancel(true)
        loadTask = LoadBackupsTask(loadBackupsListener)
        loadTask?.execute()
    }
}
