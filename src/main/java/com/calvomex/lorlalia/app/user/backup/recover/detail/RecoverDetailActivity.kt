package com.calvomex.lorlalia.app.user.backup.recover.detail

import android.os.Bundle
import com.calvomex.lorlalia.databinding.ActivityBackupDetailBinding
import com.calvomex.lorlalia.model.BRBackUp
import com.calvomex.lorlalia.model.BRBackupInfo
import com.calvomex.lorlalia.model.BackUpCarInfoItem
import com.mx.peldetra.MXDialog
import com.mx.solravel.anytype.MXLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BackupManager
import unnamed.BaseActivity
import unnamed.KeyValueUtils
import unnamed.RecoverDetailClickListener
import unnamed.SpacingDecoration
import unnamed.ViewUtils

/**
 * One cloud backup from the history list ("BRBackupInfo" extra): what it holds per car (odometer,
 * fuel, expense and income record counts, last record date) and a restore button that puts it in
 * place of the local records.
 */
class RecoverDetailActivity : BaseActivity(true) {

    companion object {
        @JvmField
        var initTrigger = 0
    }

    override val binding by lazy { ActivityBackupDetailBinding.inflate(layoutInflater) }

    val backupInfo: BRBackupInfo? by lazy { intent.getSerializableExtra("BRBackupInfo") as BRBackupInfo? }

    /** The per-car rows of the backup. */
    val adapter = RecoverCarItemAdapt()
    private val headAdapter by lazy { RecoverDetailHeadAdapt(this, backupInfo) }
    private val adAdapter = RecoverAdAdapt()

    private val version: Int? get() = backupInfo?.backupVersion?.toIntOrNull()
    private val localPath: String get() = cacheDir.absolutePath + "/backup_$version.json"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.cancelBtn.setOnClickListener(RecoverDetailClickListener(this, 0))
        binding.listBtn.setOnClickListener(RecoverDetailClickListener(this, 1))
        binding.recycleView.addItemDecoration(SpacingDecoration(ViewUtils.dpToPx(10)))
        val layoutManager = MXLayoutManager(this)
        layoutManager.setAdapts(listOf(headAdapter, adapter, adAdapter))
        layoutManager.attachToRecycleView(binding.recycleView)
        scope.launch { loadDetail() }
    }

    /** Reads the backup from the server and lists its cars. */
    suspend fun loadDetail() {
        val v = version
        showProgress(null)
        val list = if (v == null) null else withContext(Dispatchers.IO) {
            BackupManager.downloadBackup(v, localPath)?.let { summarize(it) }
        }
        dismissProgress()
        if (list == null) {
            MXDialog.tipSync(this, "加载详情失败！")
            finish()
            return
        }
        adapter.list.clear()
        adapter.list.addAll(list)
        adapter.notifyDataSetChanged()
    }

    private fun summarize(backup: BRBackUp): List<BackUpCarInfoItem> = backup.cars.orEmpty().map { car ->
        val fuel = car.fuelRecords.orEmpty()
        val expense = car.expenseRecords.orEmpty()
        val income = car.incomeRecords.orEmpty()
        // The newest date of any record; 0 for a car without records.
        val lastDate = listOfNotNull(
            fuel.maxOfOrNull { it.DATE }, expense.maxOfOrNull { it.EXP_DATE }, income.maxOfOrNull { it.INC_DATE }
        ).maxOrNull() ?: 0L
        // The odometer of the newest fuel record.
        val odometer = fuel.maxByOrNull { it.DATE }?.ODOMETER ?: 0
        BackUpCarInfoItem(car, odometer, fuel.size, expense.size, income.size, lastDate)
    }

    /** The head row's restore button: after the user agrees, this backup replaces the local records. */
    fun restore() {
        val v = version ?: return
        scope.launch {
            if (!MXDialog.confirmSync(this@RecoverDetailActivity, "恢复后会覆盖本地的数据，是否恢复？", "云备份恢复", "恢复")) return@launch
            showProgress("正在恢复数据...")
            // A failed download or restore leaves the stored version untouched.
            val ok = withContext(Dispatchers.IO) {
                val backup = BackupManager.downloadBackup(v, localPath)
                backup != null && BackupManager.restoreBackup(backup)
            }
            if (ok) KeyValueUtils.writeKeyValue("BACKUP_VERSION_KEY", v.toString())
            dismissProgress()
            if (ok) {
                MXDialog.tipSync(this@RecoverDetailActivity, "恢复成功！")
                setResult(RESULT_OK)
                finish()
            } else {
                MXDialog.error(this@RecoverDetailActivity, "恢复失败！")
            }
        }
    }
}
