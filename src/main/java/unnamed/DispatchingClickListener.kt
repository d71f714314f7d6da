package unnamed

import android.view.View
import com.calvomex.lorlalia.app.discount_fuel.details.TuanyouPayActivity
import com.calvomex.lorlalia.app.fuel.station.fragments.StationListFragment
import com.calvomex.lorlalia.app.statistics.StatisticsListActivity
import com.calvomex.lorlalia.app.statistics.station_compare.StationCompareStatisticsActivity
import com.calvomex.lorlalia.app.upgrade.UpgradeActivity
import com.calvomex.lorlalia.app.vip.pay_list.VipPayListActivity
import com.mx.peldetra.MXDialog
import kotlinx.coroutines.launch

/**
 * handler selects the action, and screen must be the type that branch casts to. A mismatch throws
 * ClassCastException on click.
 *
 * (Kinds 0 and 6 had no caller and are kept out: 0 opens a BackupRestoreDialog for a RestoreState,
 * classes that exist nowhere; 6 calls Material's time picker selection listener, an obfuscated
 * internal (timepicker.g) that Material keeps private. Those kinds finish a VipPayListActivity like
 * every other unknown kind.)
 */
class DispatchingClickListener(
    private val screen: Any,
    private val handler: Byte,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (handler.toInt()) {
            1 -> (screen as android.app.Dialog).dismiss()

            2 -> {
                val activity = screen as StationCompareStatisticsActivity
                val modeNames = CompareType.values().map { it.title }
                // The selected index maps back to the mode title, not the enum value.
                MXDialog.select(activity, modeNames) { index ->
                    activity.onCompareModeSelected(modeNames[index])
                }
            }

            3 -> (screen as StationListFragment).onEmptyClick(view)

            4 -> (screen as StatisticsListActivity).finish()

            5 -> (screen as android.app.Dialog).dismiss()

            7 -> (screen as TuanyouPayActivity).finish()

            8 -> {
                val activity = screen as UpgradeActivity
                // Ordinal 1 checks for an upgrade, 3 installs a downloaded file, and 0, 2 and 4
                // start a download. Any other ordinal throws.
                when (activity.state.ordinal) {
                    1 -> activity.scope.launch { activity.checkUpgrade() }

                    3 -> {
                        val apkFile = activity.apkFile ?: return
                        val url = activity.upgradeInfo?.downloadUrl ?: return
                        activity.scope.launch { activity.installApk(apkFile, url) }
                    }

                    0, 2, 4 -> {
                        val url = activity.upgradeInfo?.downloadUrl ?: return
                        val fileName = DownloadUtils.fileNameFor(url)
                        activity.scope.launch { activity.startDownload(fileName, url) }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            9 -> (screen as CaseDispatchFunction).invoke()

            else -> (screen as VipPayListActivity).finish()
        }
    }
}
