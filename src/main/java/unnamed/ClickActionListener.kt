/*
 * Routes one click to an action chosen by the integer type code, with the target given at
 * construction. Depending on the code, it finishes an activity, dismisses a dialog, runs a delete
 * action, opens a station-compare type picker, or moves the upgrade screen's flow forward
 * according to its current state. The target must be of the class that the code expects, or the
 * cast throws at click time. Any code outside 0 to 6 treats the target as VipPayListActivity.
 */
package unnamed

import android.view.View
import com.calvomex.lorlalia.app.discount_fuel.details.TuanyouPayActivity
import com.calvomex.lorlalia.app.statistics.StatisticsListActivity
import com.calvomex.lorlalia.app.statistics.station_compare.StationCompareStatisticsActivity
import com.calvomex.lorlalia.app.upgrade.UpgradeActivity
import com.calvomex.lorlalia.app.vip.pay_list.VipPayListActivity
import com.google.android.material.R
import com.mx.peldetra.MXDialog
import kotlinx.coroutines.launch

class ClickActionListener(
    val target: Any,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val mThis = target as StationCompareStatisticsActivity
                // Labels are collected in StationCompareType.values() order. The same list goes
                // both to the dialog and to the selection callback, so the two see identical
                // entries.
                val typeNames = arrayListOf<String>().apply {
                    StationCompareType.values().forEach { type ->
                        add(type.label)
                    }
                }
                MXDialog.select(
                    context = mThis,
                    dataArray = typeNames,
                    onItemClicked = SelectionCallback(12, mThis, typeNames),
                )
            }

            1 -> {
                val mThis = target as StatisticsListActivity
                mThis.finish()
            }

            2 -> {
                (target as DismissibleDialog).dismiss()
            }

            // The clicked view must carry an Int tag under R.id.selection_type; a missing or
            // non-Int tag makes this cast throw.
            3 -> {
                (target as com.google.android.material.timepicker.g).a(v.getTag(R.id.selection_type) as Int)
            }

            4 -> {
                val mThis = target as TuanyouPayActivity
                mThis.finish()
            }

            5 -> {
                val mThis = target as UpgradeActivity
                // INIT, DOWNLOAD_FAIL and DOWNLOAD_SUCCESS all go through upgradeOrDownload.
                // NEED_UPGRADE and INSTALL_FAIL start their own suspend work in the activity's
                // scope.
                when (mThis.state) {
                    UpgradeActivity.UpgradeState.INIT,
                    UpgradeActivity.UpgradeState.DOWNLOAD_FAIL,
                        -> {
                        upgradeOrDownload(mThis)
                    }

                    UpgradeActivity.UpgradeState.NEED_UPGRADE -> {
                        mThis.scope.launch {
                            mThis.launchUpgrade()
                        }
                    }

                    UpgradeActivity.UpgradeState.INSTALL_FAIL -> {
                        // The retry needs the downloaded file, the upgrade info and its package
                        // URL; if any is null, the click does nothing.
                        val upgradeFile = mThis.apkFile ?: return
                        val upgradeInfo = mThis.upgradeInfo ?: return
                        val downloadUrl = upgradeInfo.getInstallationPkgUrl() ?: return
                        mThis.scope.launch {
                            mThis.installApk(
                                upgradeFile = upgradeFile,
                                downloadUrl = downloadUrl
                            )
                        }
                    }

                    UpgradeActivity.UpgradeState.DOWNLOAD_SUCCESS -> {
                        upgradeOrDownload(mThis)
                    }
                }
            }

            6 -> {
                val mThis = target as RemindDeleteAction
                mThis.invoke()
            }

            else -> {
                val mThis = target as VipPayListActivity
                mThis.finish()
            }
        }
    }

    /**
     * Does nothing when there is no upgrade info or URL. Otherwise it passes the URL, together
     * with AppUtils.md5 of it, to the activity's download in its own coroutine scope.
     */
    private fun upgradeOrDownload(mThis: UpgradeActivity) {
        val upgradeInfo = mThis.upgradeInfo ?: return
        val downloadUrl = upgradeInfo.getInstallationPkgUrl() ?: return
        val downloadMd5 = AppUtils.md5(downloadUrl)
        mThis.scope.launch {
            mThis.download(
                downloadMd5 = downloadMd5,
                downloadUrl = downloadUrl
            )
        }
    }
}
