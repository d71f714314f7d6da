/*
 * Runs one deferred action chosen by a byte kind, using two untyped captured values that each
 * branch casts to the types it needs. The kinds cover chart configuration, progress and loading
 * dialogs, HTTP/2 stream and settings callbacks, dialog listeners, map and photo-grid updates,
 * deletions through the repositories, and returning a station result. Nothing is computed until
 * invoke is called, and each call runs the chosen action again. Any kind without its own branch
 * ends in the VIP free-task handling.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.calvomex.lorlalia.app.discount_fuel.StationCsptBean
import com.calvomex.lorlalia.app.discount_fuel.fragments.MapFragment
import com.calvomex.lorlalia.app.fuel.fuel_home.FuelFragment
import com.calvomex.lorlalia.app.fuel.station.customize.StationCustomizeActivity
import com.calvomex.lorlalia.app.fuel.views.BRElectricChart1
import com.calvomex.lorlalia.app.fuel.views.BRElectricChart3
import com.calvomex.lorlalia.app.fuel.views.BRFuelChart1
import com.calvomex.lorlalia.app.fuel.views.BRFuelChart3
import com.calvomex.lorlalia.app.remind.remind_add_edit.RemindAddActivity
import com.calvomex.lorlalia.app.vip.VipActivity
import com.calvomex.lorlalia.app.vip.Vip_free_tasks
import com.calvomex.lorlalia.base.BaseFragment
import com.calvomex.lorlalia.model.AccountSettingBean
import com.calvomex.lorlalia.model.BRFuelStation
import com.calvomex.lorlalia.model.BRRemind
import com.calvomex.chart.utils.ChartConfig
import com.mx.peldetra.MXDialog
import com.mx.peldetra.base.MXBaseDialog
import com.mx.peldetra.list.MXListDialog
import com.mx.peldetra.progress.MXLoadingDialog
import com.calvomex.lorlalia.views.photo_add.PhotoGridAdapter
import com.calvomex.lorlalia.views.photo_add.PhotoGridView
import java.io.IOException
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings
import okhttp3.internal.platform.Platform

// Runs one of several small actions, chosen by [kind], on the two captured values.
// (Kinds 16 and 20 had no caller and are kept out: they call PieChart.onTouchEvent(Context, PieChart)
// and StationMapFragment.applyMapResult(StationMapFragment, CallbackHolder), members that exist
// nowhere (the chart and fragment have no such helper). Those kinds fall to the last branch.)
class CaseDispatchFunction(val first: Any?, val second: Any?, val kind: Byte) : Function0<Any?> {

    /**
     * A value of the wrong type makes the cast in its branch throw ClassCastException. Branches
     * that end in Unit return Unit, while kinds 4, 6, 7 and 11 to 14 return whatever their helper
     * returns. Any unmatched kind falls into the else branch, where first must be a VipActivity.
     */
    override operator fun invoke(): Any? =
        when (kind.toInt()) {
            // Kinds 0 to 3 share one shape: the chart view and its ChartConfig go to the matching
            // chart class's applyConfig.
            0 -> {
                BRElectricChart1.applyConfig(first as BRElectricChart1, second as ChartConfig)
                Unit
            }

            1 -> {
                BRElectricChart3.applyConfig(first as BRElectricChart3, second as ChartConfig)
                Unit
            }

            2 -> {
                BRFuelChart1.applyConfig(first as BRFuelChart1, second as ChartConfig)
                Unit
            }

            3 -> {
                BRFuelChart3.applyConfig(first as BRFuelChart3, second as ChartConfig)
                Unit
            }

            4 -> BaseActivity.showProgressDialog(first as BaseActivity, second as String)

            5 -> {
                val dialog = first as BaseDialog
                val message = second as String?
                val loading = dialog.loadingDialogLazy
                // A null message falls back to the built-in default text before the loading dialog
                // is shown.
                loading.value.setMessage(message ?: "\u6b63\u5728\u52a0\u8f7d\u4e2d...")
                loading.value.show()
                Unit
            }

            6 -> BaseFragment.showProgressDialog(first as BaseFragment<*>, second as String)

            7 -> FuelFragment.handleNotice(first as FuelFragment, second as HomeNoticeData)

            8 -> {
                val connection = first as Http2Connection
                val stream = second as Http2Stream
                // Only IOException is caught here. The listener failure is logged, and the stream
                // is closed with PROTOCOL_ERROR. An IOException from that close is swallowed, so
                // it never leaves invoke.
                try {
                    connection.listener.onStream(stream)
                } catch (e: IOException) {
                    Platform.get().log("Http2Connection.Listener failure for " + connection.connectionName, Platform.INFO, e)
                    try {
                        stream.close(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (ignored: IOException) {
                    }
                }
                Unit
            }

            9 -> {
                // Merges the received settings into the peer settings, acknowledges them and
                // queues the listener (okhttp's reader applies them this way).
                (first as Http2Connection.ReaderRunnable).applyAndAckSettings(false, second as Settings)
                Unit
            }

            10 -> {
                val connection = first as Http2Connection
                // The settings arrive wrapped in a Ref.ObjectRef, so the listener receives
                // whatever element holds when this runs, not when the function was built.
                val settingsRef = second as Ref.ObjectRef<*>
                connection.listener.onSettings(connection, settingsRef.element as Settings)
                Unit
            }

            11 -> MXBaseDialog.a(first as DialogInterface.OnCancelListener, second as MXBaseDialog)

            12 -> MXBaseDialog.b(first as DialogInterface.OnDismissListener, second as MXBaseDialog)

            13 -> MXListDialog.l(first as Context, second as MXListDialog)

            14 -> MapFragment.onStationDetailRequest(first as MapFragment, second as StationCsptBean)

            15 -> {
                val view = first as PhotoGridView
                val path = second as String
                (view.adapter as PhotoGridAdapter).list.remove(path)
                view.refreshItems()
                Unit
            }

            17 -> {
                val remind = first as BRRemind
                val activity = second as RemindAddActivity
                (Repositories.remindDao() as RemindDao).delete(remind)
                activity.showToast("\u5220\u9664\u6210\u529f\uff01")
                activity.finish()
                Unit
            }

            18 -> {
                val activity = first as StationCustomizeActivity
                val station = second as BRFuelStation
                // The flag is set before the result is posted, and the station goes back to the
                // caller under the "BRFuelStation" extra.
                activity.hasLatitude = true
                activity.setResult(-1, Intent().putExtra("BRFuelStation", station))
                activity.finish()
                Unit
            }

            19 -> {
                val station = first as BRFuelStation
                val runnable = second as Function0<*>
                (Repositories.stationDao() as StationDao).delete(station)
                runnable.invoke()
                Unit
            }

            else -> {
                val activity = first as VipActivity
                val task = second as Vip_free_tasks
                // Types 211, 212 and any type not listed go straight to performTask; the other
                // types add a step first.
                when (task.type) {
                    211, 212 -> activity.performTask(task)

                    213 -> {
                        // For type 213, the progress text shows before the request starts. The
                        // request coroutine is built with kind 7 and the callback, and it runs in
                        // the activity's lifecycleScope.
                        activity.showProgress("\u6b63\u5728\u83b7\u53d6\u5e7f\u544a\u4fe1\u606f...")
                        val userId = AccountStore.getAccountId()
                        // The rewarded video reports whether it was watched; the free-task step
                        // then runs in the activity's scope.
                        val callback: (Boolean) -> Any? = { watched ->
                            activity.scope.launch { VipActivityTask(activity, watched, task).invoke(this) }
                        }
                        CoroutineLauncher.launch(
                            activity.lifecycleScope,
                            null,
                            RequestCoroutine(callback, activity, userId, null, 7.toByte()),
                            3
                        )
                    }

                    214 -> {
                        val bean: AccountSettingBean? = AccountStore.getSavedAccountSetting()
                        val phoneNumber = bean?.phone_number ?: ""
                        // A missing setting or a null phone number becomes an empty string, which
                        // counts as blank. For example, a phone_number of "  " is blank, so
                        // VipActivityTask step 1 runs instead of performTask.
                        if (phoneNumber.isBlank()) {
                            activity.scope.launch { VipActivityTask(activity, task, 1.toByte()).invoke(this) }
                        } else {
                            activity.performTask(task)
                        }
                    }

                    215 -> activity.scope.launch { VipActivityTask(activity, task, 2.toByte()).invoke(this) }

                    216 -> try {
                        // The market link is built from this app's own package name.
                        val uri = Uri.parse("market://details?id=" + activity.packageName)
                        val intent = Intent("android.intent.action.VIEW", uri)
                        intent.addFlags(268435456)
                        activity.startActivity(intent)
                        // Step 3 is launched only after startActivity returns. Any exception, such
                        // as no app handling the market URI, jumps to the tip and skips the step.
                        activity.scope.launch { VipActivityTask(activity, task, 3.toByte()).invoke(this) }
                    } catch (e: Exception) {
                        MXDialog.tip(activity, "\u8df3\u8f6c\u5e94\u7528\u5e02\u573a\u5931\u8d25\uff01")
                    }

                    else -> activity.performTask(task)
                }
                // This makes the VIP branch return Unit whichever inner case ran.
                Unit
            }
        }
}
