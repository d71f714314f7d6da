/*
 * Runs one of many small UI, chart, dialog or connection actions, chosen by an integer kind when
 * the object is invoked with no arguments. The constructor stores the kind and two untyped values,
 * and each branch casts them to the types it needs. Kinds 8 and 9 work as a pair on a connection:
 * kind 8 merges newly received peer settings, acknowledges them and adjusts stream write windows.
 * It then queues a kind 9 runner that reports the merged settings to the listener. The highest
 * branch handles VIP free tasks by task id.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.calvomex.lorlalia.app.fuel.station.fragments.StationMapFragment
import com.calvomex.lorlalia.app.fuel.views.BRElectricChart1
import com.calvomex.lorlalia.app.fuel.views.BRElectricChart3
import com.calvomex.lorlalia.app.fuel.views.BRFuelChart1
import com.calvomex.lorlalia.app.fuel.views.BRFuelChart3
import com.calvomex.lorlalia.app.remind.remind_add_edit.RemindAddActivity
import com.calvomex.lorlalia.app.vip.VipActivity
import com.calvomex.lorlalia.app.vip.Vip_free_tasks
import com.calvomex.lorlalia.base.BaseFragment
import com.calvomex.lorlalia.model.AccountSettingBean
import com.calvomex.lorlalia.model.BRRemind
import com.calvomex.lorlalia.views.photo_add.PhotoGridView
import com.calvomex.chart.pie.PieChart
import com.calvomex.chart.utils.ChartConfig
import com.mx.peldetra.MXDialog
import com.mx.peldetra.base.MXBaseDialog
import com.mx.peldetra.list.MXListDialog
import com.mx.peldetra.progress.MXLoadingDialog
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The kind decides which types first and second must have; if a value has the wrong type, the cast
 * fails with ClassCastException only when invoke runs.
 */
class ActionRunner(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Kinds 4, 6, 10, 11, 12, 14 and 16 return whatever their delegate returns; every other
        // branch returns Unit.
        when (kind) {
            0 -> {
                BRElectricChart1.applyConfig(first as BRElectricChart1, second as ChartConfig)
                return Unit
            }
            1 -> {
                BRElectricChart3.applyConfig(first as BRElectricChart3, second as ChartConfig)
                return Unit
            }
            2 -> {
                BRFuelChart1.applyConfig(first as BRFuelChart1, second as ChartConfig)
                return Unit
            }
            3 -> {
                BRFuelChart3.applyConfig(first as BRFuelChart3, second as ChartConfig)
                return Unit
            }
            4 -> return BaseActivity.showProgressTask(first as BaseActivity, second as String?)
            5 -> {
                // A null message falls back to the default loading text, so the dialog never shows
                // an empty message.
                val dialog = first as BaseDialog
                val message = second as String?
                val loadingDialog = dialog.loadingDialog
                (loadingDialog.value as MXLoadingDialog).setMessage(message ?: "正在加载中...")
                (loadingDialog.value as MXLoadingDialog).show()
                return Unit
            }
            6 -> return BaseFragment.showProgressTask(first as BaseFragment, second as String?)
            7 -> {
                val host = first as BackupHost
                val stream = second as Http2Stream
                // Only IOException is caught. It is logged at level 4 and the stream is closed
                // with PROTOCOL_ERROR, and an IOException from that close is swallowed, so a
                // listener failure never reaches the caller.
                try {
                    host.listener.onStream(stream)
                } catch (e: IOException) {
                    TaskLogger.instance.log("Http2Connection.Listener failure for " + host.connectionName, 4, e)
                    try {
                        stream.close(Ignored.PROTOCOL_ERROR, e)
                    } catch (ignored: IOException) {
                    }
                }
                return Unit
            }
            8 -> {
                val connection = first as Connection
                val settings = second as Settings
                // The holder carries the merged settings from this branch to the kind 9 task
                // queued below, which reads holder.value later on the settings queue.
                val holder = SettingsHolder()
                val host = connection.host as BackupHost
                var delta = 0L
                var streamsToUpdate: Array<Http2Stream>? = null
                // Locks are taken writer first, then host. Settings are merged and stored under
                // both locks, but acknowledged under the writer lock alone, once the host lock has
                // been released.
                synchronized(host.writer) {
                    synchronized(host) {
                        // Merge the current peer settings with the newly received ones
                        val current = host.peerSettings
                        val merged = Settings()
                        // Bit i of mask marks setting i as present. Current values are copied
                        // first and received ones overwrite them, so with current bits 1 and 4 and
                        // received bit 4, setting 1 keeps its old value and setting 4 takes the
                        // new one.
                        for (i in 0 until 10) {
                            if (((1 shl i) and current.mask) != 0) {
                                merged.set(i, current.values[i])
                            }
                        }
                        for (i in 0 until 10) {
                            if (((1 shl i) and settings.mask) != 0) {
                                merged.set(i, settings.values[i])
                            }
                        }
                        holder.value = merged
                        // Change in initial window size, for example 65535 to 131070 gives +65535,
                        // while a smaller new size gives a negative delta.
                        delta = merged.initialWindowSize().toLong() - current.initialWindowSize()
                        // Streams are snapshotted under the host lock only when the window
                        // actually changed and streams exist. This lets the per-stream update
                        // below run without holding the connection locks.
                        streamsToUpdate = if (delta != 0L && !host.streams.isEmpty()) {
                            host.streams.values.toTypedArray()
                        } else {
                            null
                        }
                        host.peerSettings = holder.value as Settings
                        // The kind 9 task is queued with zero delay only after peerSettings is
                        // replaced, so the listener receives the same merged settings that were
                        // stored.
                        TaskRunner.execute(host.settingsQueue, host.connectionName + " onSettings", 0L, ActionRunner(9, host, holder), 6)
                    }
                    try {
                        host.writer.applyAndAckSettings(holder.value as Settings)
                    } catch (e: IOException) {
                        val code = Ignored.PROTOCOL_ERROR
                        // A failed acknowledgement closes the whole connection, passing the same
                        // code for both code arguments along with the exception.
                        host.close(code, code, e)
                    }
                }
                // Grow each open stream's write window by the change of the initial window size
                val streams = streamsToUpdate
                if (streams != null) {
                    for (stream in streams) {
                        synchronized(stream) {
                            stream.writeWindow += delta
                            // A negative delta only lowers the window. Threads waiting on the
                            // stream's monitor are woken only when the window grew and they may be
                            // able to write.
                            if (delta > 0L) {
                                (stream as java.lang.Object).notifyAll()
                            }
                        }
                    }
                }
                return Unit
            }
            9 -> {
                val host = first as BackupHost
                val holder = second as SettingsHolder
                // Runs on the settings queue, scheduled by kind 8, and reads the merged settings
                // that kind 8 left in the holder.
                host.listener.onSettings(host, holder.value as Settings)
                return Unit
            }
            10 -> return MXBaseDialog.a(first as DialogInterface.OnCancelListener, second as MXBaseDialog)
            11 -> return MXBaseDialog.b(first as DialogInterface.OnDismissListener, second as MXBaseDialog)
            12 -> return MXListDialog.l(first as Context, second as MXListDialog)
            13 -> {
                val photoGrid = first as PhotoGridView
                val path = second as String
                // Removes the first entry equal to the path, then redraws the grid from the
                // updated adapter list.
                photoGrid.adapter.list.remove(path)
                photoGrid.refreshList()
                return Unit
            }
            14 -> return PieChart.initAction(first as Context, second as PieChart)
            15 -> {
                val remind = first as BRRemind
                val activity: BaseActivity = second as RemindAddActivity
                (AppHolder.remindDao() as RemindDao).delete(remind)
                activity.showToast("删除成功！")
                activity.finish()
                return Unit
            }
            16 -> return StationMapFragment.deleteStation(first as SettingsHolder, second as StationMapFragment)
            else -> {
                val activity = first as VipActivity
                val task = second as Vip_free_tasks
                // Ids 211, 212 and any id not listed below complete the task directly through
                // handleFreeTask.
                when (task.id) {
                    211, 212 -> activity.handleFreeTask(task)
                    213 -> {
                        // Progress is shown before the ad coroutine starts on the lifecycle scope.
                        // The coroutine is given a DateSelectAction of kind 20 wrapping the
                        // activity and task as its callback.
                        activity.showProgress("正在获取广告信息...")
                        val userId = Location.userId()
                        val callback = DateSelectAction(20, activity, task)
                        activity.lifecycleScope.launch(
                            block = AdLoadCoroutine(callback, activity, userId, null, 13) as suspend CoroutineScope.() -> Unit
                        )
                    }
                    214 -> {
                        val bean: AccountSettingBean? = Location.accountSetting()
                        val phoneNumber = bean?.phone_number ?: ""
                        // A missing or empty phone number runs free-task coroutine variant 0; a
                        // known number completes the task directly.
                        if (StringSplitter.isEmpty(phoneNumber)) {
                            activity.scope.launch(
                                block = FreeTaskCoroutine(activity, task, null, 0) as suspend CoroutineScope.() -> Unit
                            )
                        } else {
                            activity.handleFreeTask(task)
                        }
                    }
                    215 -> {
                        activity.scope.launch(
                            block = FreeTaskCoroutine(activity, task, null, 1) as suspend CoroutineScope.() -> Unit
                        )
                    }
                    216 -> {
                        try {
                            // Opens the market details page for this app's package. Coroutine
                            // variant 2 is launched only if startActivity did not throw, and any
                            // exception shows a tip instead.
                            val uri = Uri.parse("market://details?id=" + activity.packageName)
                            val intent = Intent("android.intent.action.VIEW", uri)
                            intent.addFlags(268435456)
                            activity.startActivity(intent)
                            activity.scope.launch(
                                block = FreeTaskCoroutine(activity, task, null, 2) as suspend CoroutineScope.() -> Unit
                            )
                        } catch (e: Exception) {
                            MXDialog.tip(activity, "跳转应用市场失败！")
                        }
                    }
                    else -> activity.handleFreeTask(task)
                }
                return Unit
            }
        }
    }
}
