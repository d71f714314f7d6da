/*
 * Runs one of four suspendable jobs chosen by kind, with the secondary constructors fixing the
 * kind and argument layout. Kinds 0 and 1 load a numbered page on the IO dispatcher, then update a
 * list on the caller's context; page 1 replaces the contents and later pages append. Kind 2
 * downloads a backup and turns each car into a summary item with its latest odometer, record
 * counts and newest record date. Kind 3 downloads and restores a backup, stores its version, then
 * reloads the selected car, fuel figures and cached lists. Kind 3 returns true or false; all other
 * kinds return Unit.
 */
package unnamed

import android.widget.TextView
import com.calvomex.lorlalia.app.discount_fuel.BROrderSum
import com.calvomex.lorlalia.app.discount_fuel.BRPageOrder
import com.calvomex.lorlalia.app.discount_fuel.BRPageStationCspt
import com.calvomex.lorlalia.app.discount_fuel.orders.CsptOrderListActivity
import com.calvomex.lorlalia.app.user.backup.recover.detail.RecoverDetailActivity
import com.calvomex.lorlalia.model.BRBackUp
import com.calvomex.lorlalia.model.BRBackupInfo
import com.calvomex.lorlalia.model.BRCar
import com.calvomex.lorlalia.model.BackUpCarInfoItem
import com.calvomex.lorlalia.utils.location.BRLocation
import com.mx.peldetra.MXDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Kind 3 restores cloud backup [value] (downloaded to the path in arg) and reloads the local data.
 * Kinds 0 to 2 load a station page of CsptViewModel, the order list page of CsptOrderListActivity
 * and the backup detail of RecoverDetailActivity (the screens now load their pages themselves).
 */
class CoroutineTask private constructor(
    private val kind: Int,
    private val value: Int,
    private val arg: Any?
) : suspend (CoroutineScope) -> Any? {

    /**
     * Selects kind 3, storing the backupId string in arg, where kind 3 passes it as the second
     * argument of downloadBackup.
     */
    constructor(value: Int, backupId: String) : this(3, value, backupId)

    /**
     * Selects kind 2 with value 0, since kind 2 reads its version from the activity rather than
     * from value.
     */
    constructor(activity: RecoverDetailActivity) : this(2, 0, activity)

    /**
     * Generic form: same fields as the private constructor, with the parameters in a different
     * order.
     */
    constructor(arg: Any?, value: Int, kind: Int) : this(kind, value, arg)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Branches 0 to 2 expect arg to be a view model or activity; the else branch serves kind 3
        // and expects a String.
        when (kind) {
            0 -> {
                val page = value
                val viewModel = arg as CsptViewModel
                val itemList = viewModel.stations
                val location = viewModel.location.value
                // If any of the four filters is unset, the load ends silently and leaves the list,
                // page index and hasMore untouched.
                val value1 = viewModel.cityName.value ?: return Unit
                val value2 = viewModel.brandName.value ?: return Unit
                val value3 = viewModel.fuelTypeName.value ?: return Unit
                val value4 = viewModel.sortOrder.value ?: return Unit
                // Page size is four times the city name read as an integer, so "5" gives 20 and a
                // non-numeric name gives 10 × 4 = 40.
                val pageSize = (value1.toIntOrNull() ?: 10) * 4
                val result = withContext(
                    Dispatchers.IO,
                    StationListCoroutine(location, value1, value2, value3, value4, page, pageSize, null) as suspend CoroutineScope.() -> Any?
                )
                // A null result leaves pageIndex and hasMore as they were.
                val model = result as BRPageStationCspt?
                if (model != null) {
                    viewModel.pageIndex = page
                    viewModel.hasMore = model.hasNextPage(page)
                    // Page 1 replaces the station list; later pages append to it.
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
                val adapter = activity.orderAdapter
                // Progress is shown before the request runs on the IO dispatcher; the views are
                // updated after withContext returns.
                activity.showProgress("正在加载中...")
                val result = withContext(Dispatchers.IO) { StationApi.orderList(page) }
                val order = result
                if (order != null) {
                    // The summary is rebuilt and the list cleared only on the first page.
                    // Other pages only append rows.
                    if (page == 1) {
                        adapter.list.clear()
                        val sum: BROrderSum? = order.sumInfo
                        if (sum != null) {
                            val saveSumTxv: TextView = activity.binding.saveSumTxv
                            val amount = sum.sumPreferentialAmount
                            // Amounts arrive in hundredths: "1234" is shown as 12.34 with two
                            // decimals, and a missing or non-numeric value is shown as "0.0".
                            val amountValue: Int? = amount?.toIntOrNull()
                            saveSumTxv.text = if (amountValue != null) {
                                ViewUtils.formatDecimal(amountValue / 100.0f, 2, 2)
                            } else {
                                "0.0"
                            }
                            val infoTxv1: TextView = activity.binding.infoTxv1
                            infoTxv1.text = sum.totalCount ?: "0"
                            val infoTxv2: TextView = activity.binding.infoTxv2
                            val realMoney = sum.sumRealMoney
                            val realMoneyValue: Int? = realMoney?.toIntOrNull()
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
                    val list = order.list
                    if (list != null) {
                        adapter.list.addAll(list)
                    }
                    // The adapter is notified after clear and append alike. Load-more stays
                    // enabled only while hasNextPage reports another page after this one.
                    adapter.notifyDataSetChanged()
                    activity.currentPage = page
                    activity.binding.smartRefreshLayout.setEnableLoadMore(order.hasNextPage(page))
                    activity.binding.smartRefreshLayout.finishLoadMore()
                    val smartRefreshLayout: SmartRefreshLayout = activity.binding.smartRefreshLayout
                    smartRefreshLayout.finishRefresh()
                } else {
                    activity.binding.smartRefreshLayout.finishLoadMore()
                    activity.binding.smartRefreshLayout.finishRefresh()
                }
                // Progress is dismissed on both the success and the null path.
                activity.dismissProgress()
                return Unit
            }
            2 -> {
                val activity = arg as RecoverDetailActivity
                val adapter = activity.adapter
                activity.showProgress(null)
                val info = activity.backupInfo
                val backupVersion = info?.backupVersion
                val parsedVersion: Int? = backupVersion?.toIntOrNull()
                // Requires a backupInfo whose backupVersion parses as an integer; otherwise the !!
                // throws NullPointerException.
                val version = parsedVersion!!
                val result = withContext(Dispatchers.IO) {
                    // The backup is downloaded into the cache directory as backup_<version>.json,
                    // for example backup_7.json, and the per-car items are built on the IO
                    // dispatcher.
                    BackupManager.downloadBackup(version, activity.cacheDir.absolutePath + "/backup_$version.json")?.cars?.map { car ->
                        val lastDate = listOfNotNull(
                            car.fuelRecords?.maxOfOrNull { it.DATE },
                            car.expenseRecords?.maxOfOrNull { it.EXP_DATE },
                            car.incomeRecords?.maxOfOrNull { it.INC_DATE }
                        ).maxOrNull() ?: 0L
                        // Odometer is the highest fuel reading, or 0 with no fuel records. The
                        // last date is the newest of the three record kinds: fuel 100, expense 250
                        // and no income give 250.
                        BackUpCarInfoItem(
                            car, car.fuelRecords?.maxOfOrNull { it.ODOMETER } ?: 0, car.fuelRecords?.size ?: 0,
                            car.expenseRecords?.size ?: 0, car.incomeRecords?.size ?: 0, lastDate
                        )
                    }
                }
                val list = result as List<Any?>?
                if (list != null) {
                    // The adapter list is fully replaced, not appended to.
                    adapter.list.clear()
                    (adapter.list as MutableList<Any?>).addAll(list)
                    adapter.notifyDataSetChanged()
                    activity.dismissProgress()
                    return Unit
                }
                // The failure tip is shown synchronously before the activity finishes.
                MXDialog.tipSync(activity, "加载详情失败！")
                activity.finish()
                return Unit
            }
            else -> {
                val version = value
                // A null download returns false before anything local changes.
                val backup: BRBackUp = BackupManager.downloadBackup(version, arg as String) ?: return false
                // A failed restore returns false before the version key is written, so the stored
                // version stays as it was.
                if (!BackupManager.restoreBackup(backup)) {
                    return false
                }
                val versionText = "" + version
                // The version is stored as decimal text, for example 12 becomes "12".
                KeyValueUtils.writeKeyValue("BACKUP_VERSION_KEY", versionText)
                val repository = CarRepository.instance
                val car: BRCar = repository.selectedCar
                BaseCarRepository.reloadCar(repository, car)
                // The fuel figures are recalculated and awaited.
                FuelStatsDelegate.restartJob()
                FuelStatsDelegate.syncJob?.join()
                // Runs only after the fuel job has been joined; expense types and DispatchYield
                // are then reloaded and the call reports success.
                ExpenseTypeListHolder.INSTANCE.reload()
                DispatchYield.reload()
                return true
            }
        }
    }
}
