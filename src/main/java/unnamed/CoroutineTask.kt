package unnamed

import android.widget.TextView
import com.calvomex.lorlalia.app.discount_fuel.BROrderSum
import com.calvomex.lorlalia.app.discount_fuel.BRPageOrder
import com.calvomex.lorlalia.app.discount_fuel.BRPageStationCspt
import com.calvomex.lorlalia.app.discount_fuel.StationCsptOrderBean
import com.calvomex.lorlalia.app.discount_fuel.orders.CsptOrderListActivity
import com.calvomex.lorlalia.app.user.backup.recover.detail.RecoverDetailActivity
import com.calvomex.lorlalia.model.BRBackUp
import com.calvomex.lorlalia.model.BRBackupInfo
import com.calvomex.lorlalia.model.BRCar
import com.calvomex.lorlalia.utils.location.BRLocation
import com.mx.peldetra.MXDialog
import com.mx.keyvalue.MXKeyValue
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CoroutineTask private constructor(
    private val kind: Int,
    private val value: Int,
    private val arg: Any?
) : suspend (CoroutineScope) -> Any? {

    /**
     * A value with a backup id selects kind 3, the restore branch under else.
     */
    constructor(value: Int, backupId: String) : this(3, value, backupId)

    constructor(activity: RecoverDetailActivity) : this(2, 0, activity)

    constructor(arg: Any?, value: Int, kind: Int) : this(kind, value, arg)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                val page = value
                val viewModel = arg as AccountViewModel
                val itemList = viewModel.itemList
                val location = viewModel.lat_lngState.value as BRLocation?
                val value1 = viewModel.accountVerifyState.value as String? ?: return Unit
                val value2 = viewModel.oweState.value as String? ?: return Unit
                val value3 = viewModel.coinsTaskState.value as String? ?: return Unit
                val value4 = viewModel.coinsListState.value as String? ?: return Unit
                // Example: value1 "5" gives pageSize 20; a value that does not parse falls back to
                // 10, giving 40.
                val pageSize = (value1.toIntOrNull() ?: 10) * 4
                val result = withContext(
                    Dispatchers.IO,
                    StationListCoroutine(location, value1, value2, value3, value4, page, pageSize, null) as suspend CoroutineScope.() -> Any?
                )
                val model = result as BRPageStationCspt?
                if (model != null) {
                    viewModel.pageIndex = page
                    viewModel.hasMore = model.hasNextPage(page)
                    // Page 1 replaces the list and later pages append. A null result leaves
                    // pageIndex, hasMore and the list unchanged.
                    if (page == 1) {
                        itemList.clear()
                    }
                    val list = model.list
                    if (list != null) {
                        itemList.addAll(list)
                    }
                }
                return Unit
            }
            1 -> {
                val page = value
                val activity = arg as CsptOrderListActivity
                val adapter = activity.adapter
                activity.showProgress("正在加载中...")
                val result = withContext(Dispatchers.IO) { loadOrderPage(page) }
                val order = result as BRPageOrder?
                if (order != null) {
                    // The summary is rebuilt and the list cleared only when page equals pageType.
                    // Other pages only append rows.
                    if (page == activity.pageType) {
                        adapter.list.clear()
                        val sum: BROrderSum? = order.sumInfo
                        if (sum != null) {
                            val saveSumTxv: TextView = activity.binding.saveSumTxv
                            val amount = sum.sumPreferentialAmount
                            val amountValue: Int? = if (amount != null) amount.toIntOrNull() else null
                            saveSumTxv.text = if (amountValue != null) {
                                // Amounts are parsed as integers and divided by 100. Example:
                                // "1234" shows 12.34, and an unparsable value shows "0.0".
                                ViewUtils.formatDecimal(amountValue / 100.0f, 2, 2)
                            } else {
                                "0.0"
                            }
                            val infoTxv1: TextView = activity.binding.infoTxv1
                            infoTxv1.text = sum.totalCount ?: "0"
                            val infoTxv2: TextView = activity.binding.infoTxv2
                            val realMoney = sum.sumRealMoney
                            val realMoneyValue: Int? = if (realMoney != null) realMoney.toIntOrNull() else null
                            infoTxv2.text = if (realMoneyValue != null) {
                                ViewUtils.formatDecimal(realMoneyValue / 100.0f, 2, 2)
                            } else {
                                "0.0"
                            }
                            val infoTxv3: TextView = activity.binding.infoTxv3
                            infoTxv3.text = sum.sumQuantity ?: "0.0"
                        } else {
                            activity.binding.saveSumTxv.text = "--"
                            activity.binding.infoTxv1.text = "--"
                            activity.binding.infoTxv2.text = "--"
                            activity.binding.infoTxv3.text = "--"
                        }
                    }
                    val list: List<StationCsptOrderBean>? = order.list
                    if (list != null) {
                        adapter.list.addAll(list)
                    }
                    adapter.notifyDataSetChanged()
                    activity.page = page
                    activity.binding.smartRefreshLayout.r(order.hasNextPage(page))
                    activity.binding.smartRefreshLayout.j()
                    val smartRefreshLayout: SmartRefreshLayout = activity.binding.smartRefreshLayout
                    smartRefreshLayout.i(
                        Math.min(Math.max(0, 300 - (System.currentTimeMillis() - smartRefreshLayout.E0).toInt()), 300) shl 16,
                        false
                    )
                }
                // Runs whether or not the load returned data, so the progress dialog is always
                // dismissed.
                activity.dismissProgress()
                return Unit
            }
            2 -> {
                val activity = arg as RecoverDetailActivity
                val adapter = activity.emptyAdapter
                activity.showProgress(null)
                val info = activity.backupInfoLazy.value as BRBackupInfo?
                val backupVersion = info?.backupVersion
                val parsedVersion: Int? = if (backupVersion != null) backupVersion.toIntOrNull() else null
                // The backup info must carry a version that parses as an integer; otherwise !!
                // throws here.
                val version = parsedVersion!!
                val result = withContext(Dispatchers.IO) { loadBackupCarInfo(version) }
                val list = result as List<Any?>?
                if (list != null) {
                    adapter.list.clear()
                    (adapter.list as MutableList<Any?>).addAll(list)
                    adapter.notifyDataSetChanged()
                    activity.dismissProgress()
                    return Unit
                }
                // A null detail list shows the failure tip and closes the screen instead of
                // showing an empty list.
                MXDialog.tipSync(activity, "加载详情失败！")
                activity.finish()
                return Unit
            }
            else -> {
                val version = value
                val backup: BRBackUp = BackupManager.downloadBackup(version, arg as String) ?: return false
                // Returns false if the fetch returns nothing or the restore fails. In both cases
                // the stored version and the caches are left unchanged.
                if (!BackupManager.restoreBackup(backup)) {
                    return false
                }
                val versionText = "" + version
                // The version is stored as text only after a successful restore.
                KeyValueUtils.writeKeyValue("BACKUP_VERSION_KEY", versionText)
                val repository = CarRepository.instance
                val car: BRCar = repository.selectedCar
                // The selected car, fuel records, expense types and costs are reloaded in order,
                // so they reflect the restored data before true is returned.
                BaseCarRepository.reloadCar(repository, car)
                FuelRecordFacade.instance.reloadSuspend()
                ExpenseTypeSync.instance.reload()
                CostRepository.instance.reload()
                return true
            }
        }
    }
}
