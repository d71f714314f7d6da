/*
 * A singleton coordinates uploads of local data to the cloud backup, keeping a pending flag and
 * two timestamps in key-value storage. requestSync and setSynced(false) mark data as modified.
 * requestSync then launches upload unless force is false and the last successful upload was under
 * five minutes ago. upload runs under a mutex, skips when nothing is pending, and calls
 * BackupManager.upload on the IO dispatcher. It then reloads and shows a success tip, or a failure
 * dialog when forced, on the UI thread of the activity held by MyApp.appRef.
 */
package unnamed

import android.app.Activity
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.base.MyApp
import com.mx.peldetra.tip.MXTipDialog
import com.mx.peldetra.tip.MXType
import com.mx.keyvalue.delegate.KVBoolDelegate
import com.mx.keyvalue.delegate.KVLongDelegate
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.Calendar
import kotlin.math.abs

object CloudBackupManager : BackupServiceBase() {

    /**
     * Serialises uploads, so launches that overlap wait in turn, and each one rechecks the pending
     * flag left by the previous one.
     */
    private val uploadMutex = Mutex()

    /**
     * Backed by AppPrefs.store under its key; only this object can write it.
     */
    var needSyncUpload by KVBoolDelegate(AppPrefs.store!!, "NEED_SYNC_UPLOAD", false)
        private set
    /**
     * Stamped on each modification request; upload compares it before and after the transfer to
     * detect changes made mid-upload.
     */
    private var lastModifyTime by KVLongDelegate(AppPrefs.store!!, "LAST_MODIFY_TIME", 0L)
    /**
     * Time of the last successful upload, used for throttling; it starts at 0, so the first
     * request is never throttled.
     */
    private var lastTimeSyncUpload by KVLongDelegate(AppPrefs.store!!, "LAST_TIME_SYNC_UPLOAD", 0L)

    fun showBackupFailedDialog(activity: Activity, code: SyncResult, onRetry: (() -> Unit)?) {
        val dialog = MXTipDialog(activity)
        dialog.setTipType(MXType.ERROR)
        dialog.setTitle("云备份失败")
        dialog.setMessage(
            "这次备份没有成功（${code.error.message}）。\n你的数据仍完整保存在本机，联网后 APP 会自动再试一次，也可以立即重试。"
        )
        dialog.setCancelBtn("知道了")
        // upload passes a null onRetry, in which case the retry action invokes nothing.
        dialog.setActionBtn("立即重试") { onRetry?.invoke() }
        dialog.addActionBtn("查看详情") { BackupErrorDetail.show(activity, code) }
        dialog.show()
    }

    fun showBackupSuccessDialog(activity: Activity) {
        val (start, end) = RecordStatistics.getRecordTimeSpan()
        // When either end of the span is not positive, for example with no records, the text falls
        // back to zero days.
        val text = if (start > 0L && end > 0L) {
            // Whole years between the first and the last record
            val yearCalendar = Calendar.getInstance()
            yearCalendar.timeInMillis = start
            var years = 0
            // Counting is strict: if end is exactly two years after start, the second step lands
            // on end and breaks, so years is 1.
            while (true) {
                yearCalendar.add(Calendar.YEAR, 1)
                if (yearCalendar.timeInMillis >= end) {
                    break
                }
                years++
            }
            // Whole months left after the full years
            val monthCalendar = Calendar.getInstance()
            monthCalendar.timeInMillis = start
            // Restarting from start plus the whole years makes months count only the remainder,
            // with the same strict rule at the boundary.
            monthCalendar.add(Calendar.YEAR, years)
            var months = 0
            while (true) {
                monthCalendar.add(Calendar.MONTH, 1)
                if (monthCalendar.timeInMillis >= end) {
                    break
                }
                months++
            }
            val days = DateUtils.remainingDays(start, end, years, months)
            val builder = StringBuilder("已坚持记录 ")
            // Zero year and month parts are left out, but the day part is always appended.
            if (years > 0) {
                builder.append("$years 年 ")
            }
            if (months > 0) {
                builder.append("$months 个月 ")
            }
            builder.append("$days 天").toString()
        } else {
            "已坚持记录 0 天"
        }
        val onView = { activity.startActivity(android.content.Intent(activity, com.calvomex.lorlalia.app.user.backup.BackUpActivity::class.java)) }
        TopTipHelper.show(activity, TipData(R.drawable.icon_backup_done, "数据已自动备份到服务器", text, "查看", onView))
    }

    suspend fun upload(force: Boolean) {
        uploadMutex.withLock {
            if (!needSyncUpload) {
                return
            }
            // If a modification stamp lands while the upload runs, the values differ, the flag
            // stays set, and a later upload sends the newer changes.
            val modifyTimeAtStart = lastModifyTime
            val code: SyncResult = withContext(Dispatchers.IO) { BackupManager.upload() }
            if (code.success) {
                lastTimeSyncUpload = System.currentTimeMillis()
                if (lastModifyTime == modifyTimeAtStart) {
                    needSyncUpload = false
                }
            }
            reload()
            if (code.success) {
                // No tip appears when appRef or the activity it holds is null.
                MyApp.appRef?.get()?.let { activity ->
                    activity.runOnUiThread { showBackupSuccessDialog(activity) }
                }
            } else {
                // A failed unforced upload shows nothing and keeps the flag set, so a later
                // request retries.
                if (force) {
                    MyApp.appRef?.get()?.let { activity ->
                        activity.runOnUiThread { showBackupFailedDialog(activity, code, null) }
                    }
                }
            }
        }
    }

    /** Marks whether the cloud backup holds the current local data; false means an upload is due. */
    fun setSynced(synced: Boolean) {
        // setSynced(true) clears the flag without touching lastModifyTime.
        needSyncUpload = !synced
        if (!synced) lastModifyTime = System.currentTimeMillis()
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun requestSync(force: Boolean) {
        // The flag and timestamp are set even when the launch is throttled, so the pending data
        // waits for a later request or upload.
        needSyncUpload = true
        lastModifyTime = System.currentTimeMillis()
        // Without force, uploads are throttled to one per five minutes
        if (force || abs(System.currentTimeMillis() - lastTimeSyncUpload) >= 300000L) {
            GlobalScope.launch {
                upload(force)
            }
        }
    }
}
