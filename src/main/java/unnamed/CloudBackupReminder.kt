/*
 * Decides when to upload a cloud backup and what feedback to show afterwards. requestSync saves a
 * dirty flag and a modification time through persisted key-value delegates. It then launches
 * runBackup when the user asked for it, or when at least five minutes have passed since the last
 * successful upload. runBackup runs one backup at a time under a mutex and skips the work when
 * nothing is dirty. It clears the flag only if no edit arrived during the upload, reports the
 * result, then shows a streak tip on success or a failure dialog for user-triggered runs.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.calvomex.lorlalia.base.MyApp
import com.mx.peldetra.tip.MXTipDialog
import com.mx.peldetra.tip.MXType
import com.mx.keyvalue.delegate.KVBoolDelegate
import com.mx.keyvalue.delegate.KVLongDelegate
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.Calendar
import kotlin.math.abs

object CloudBackupReminder : BaseCloudHelper() {
        /**
         * In milliseconds: 5 × 60 × 1000 = 300000, compared against the time since the last
         * successful upload.
         */
        private const val SYNC_CHECK_INTERVAL = 5 * 60 * 1000  // 两次自动备份的最小间隔
        /**
         * Serializes backups so that overlapping launches run one after another. A later run then
         * sees needSyncUpload already cleared and returns without uploading.
         */
        private val syncMutex = Mutex()

        /**
         * All three delegates read and write through AccountSession.kv, so the values survive
         * restarts. The !! throws when this object first initializes if kv is still null.
         */
        private var needSyncUpload by KVBoolDelegate(AccountSession.kv!!, "NEED_SYNC_UPLOAD", false) // 记录是否脏数据，用于云备份
        private var lastModifyTime by KVLongDelegate(AccountSession.kv!!, "LAST_MODIFY_TIME", 0L)
        private var lastTimeSyncUpload by KVLongDelegate(AccountSession.kv!!, "LAST_TIME_SYNC_UPLOAD", 0L)  // 记录上次同步的时间，用于云备份

        /** 云备份失败的提醒弹窗 */
        fun showBackupFailedDialog(
            activity: Activity,
            res: BackupResult,
            autoCall: RetryHandler?
        ) {
            MXTipDialog(activity).apply {
                setTipType(MXType.ERROR)
                setTitle("云备份失败")
                setMessage(
                    "这次备份没有成功（${res.error.message}）。\n" +
                            "你的数据仍完整保存在本机，联网后 APP 会自动再试一次，也可以立即重试。"
                )
                setCancelBtn("知道了")
                // The retry action does anything only when a non-null RetryHandler is passed in.
                setActionBtn("立即重试") { autoCall?.onRetry() }
                addActionBtn("查看详情") {
                    activity.startActivity(CloudErrorDetailActivity.make(activity, res))
                }
            }.show()
        }

        /** 成功提醒：已坚持记录 x 年 y 个月 z 天 */
        fun showPersistenceStreak(activity: Activity) {
            // A bound of 0 is treated as no recorded range, and the tip then says 0 days.
            val (startTime, endTime) = CarRepository.instance.getDateRange()
            val yxm: String
            if (startTime > 0L && endTime > 0L) {
                // 整年数：从开始时间逐年累加，直到不早于结束时间
                val yearCalendar = Calendar.getInstance()
                yearCalendar.timeInMillis = startTime
                var years = 0
                // For example, start 10 Jan 2020 and end 5 Mar 2022: adding years gives 2021 and
                // 2022, both before the end, and 2023 stops the loop, so years = 2. The month loop
                // from 10 Jan 2022 counts 10 Feb and stops at 10 Mar, so months = 1.
                while (true) {
                    yearCalendar.add(Calendar.YEAR, 1)
                    if (yearCalendar.timeInMillis >= endTime) break
                    years++
                }
                // 剩余整月数：在整年之后逐月累加
                val monthCalendar = Calendar.getInstance()
                monthCalendar.timeInMillis = startTime
                monthCalendar.add(Calendar.YEAR, years)
                var months = 0
                while (true) {
                    monthCalendar.add(Calendar.MONTH, 1)
                    if (monthCalendar.timeInMillis >= endTime) break
                    months++
                }
                val days = DateUtils.remainingDays(startTime, endTime, years, months)
                val sb = StringBuilder("已坚持记录 ")
                if (years > 0) {
                    sb.append("$years 年 ")
                }
                if (months > 0) {
                    sb.append("$months 个月 ")
                }
                yxm = sb.append("$days 天").toString()
            } else {
                yxm = "已坚持记录 0 天"
            }
            val msg = SuccessTip(yxm, TipActivityAction(activity, 1))
            // The tip is UI work, so off the main thread it is posted to the main looper instead.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                NumberUtils.showTip(activity, msg)
                return
            }
            Handler(Looper.getMainLooper()).post { NumberUtils.showTip(activity, msg) }
        }

        suspend fun runBackup(fromUser: Boolean) {
            syncMutex.withLock {
                // Returning from inside withLock still releases the mutex.
                if (!needSyncUpload) return
                // This snapshot detects requestSync calls that happen during the upload. Those
                // calls bump lastModifyTime, which keeps the flag set for the next sync.
                val modifyAtStart = lastModifyTime
                val res = withContext(IoDispatcher) {
                    CloudBackupRepository.backup()
                }
                // On failure both flags stay untouched, so the next requestSync retries the
                // upload.
                if (res.success) {
                    lastTimeSyncUpload = System.currentTimeMillis()
                    // 备份期间有新的修改时保留标记，留给下次同步
                    if (lastModifyTime == modifyAtStart) needSyncUpload = false
                }

                // 上报本次备份结果（成功/失败都上报）
                reportBackupResult()

                // 显示反馈
                val activity = MyApp.currentActivity?.get()
                // With no foreground activity no feedback is shown, but the flags and the report
                // above are already done.
                if (activity == null) return
                if (res.success) {
                    // 成功：给一条轻提醒
                    showPersistenceStreak(activity)
                } else {
                    // 仅用户手动触发时才弹出失败提示
                    if (fromUser) {
                        showBackupFailedDialog(activity, res, null)
                    }
                }
            }
        }

        /**
         * 请求同步：标记数据已修改，用户手动触发或距上次备份超过 [SYNC_CHECK_INTERVAL] 时执行云备份
         * @param isUser 是否用户手动触发 影响UI反馈
         */
        fun requestSync(isUser: Boolean) {
            // 标记数据需要同步
            needSyncUpload = true

            // 记录最后一次修改时间
            lastModifyTime = System.currentTimeMillis()
            val nowTime = System.currentTimeMillis()
            // With the default lastTimeSyncUpload of 0, the elapsed time is huge and the first
            // request always backs up. abs also triggers a backup when the clock is set back far
            // enough.
            if (isUser || abs(nowTime - lastTimeSyncUpload) >= SYNC_CHECK_INTERVAL) {
                // The backup is fire-and-forget, so requestSync returns right away and callers
                // never see the result.
                AppCoroutineScope.instance.launch {
                    runBackup(isUser)
                }
            }
        }

}
