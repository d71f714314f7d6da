/*
 * A set of suspend routines, each driving one screen's load or action for the activity, fragment
 * or helper passed in. Most follow one shape: show progress, run network or database work on
 * Dispatchers.IO through withContext, then write into that screen's adapter list, binding views or
 * fields. Because they touch views once withContext returns, they need to run from a coroutine on
 * the main thread. Failures either show a tip and finish the screen, or only show a tip. The two
 * private extensions at the end convert between epoch millis and formatted date strings for the
 * fuel chart's year grouping.
 */
package unnamed

import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.car.car_add_edit.AddCarActivity
import com.calvomex.lorlalia.app.car.car_list.CarListActivity
import com.calvomex.lorlalia.app.car.car_type_select.CarTypeSelectActivity
import com.calvomex.lorlalia.app.cost.CostFragment
import com.calvomex.lorlalia.app.cost.expense.add_edit.ExpenseAddEditActivity
import com.calvomex.lorlalia.app.cost.expense.type.ExpenseTypeListFragment
import com.calvomex.lorlalia.app.cost.income.add_edit.IncomeAddEditActivity
import com.calvomex.lorlalia.app.cost.income.type.IncomeTypeListFragment
import com.calvomex.lorlalia.app.fuel.add_edit.electric_add_edit.ElectricAddEditActivity
import com.calvomex.lorlalia.app.fuel.add_edit.fuel_add_edit.FuelAddEditActivity
import com.calvomex.lorlalia.app.fuel.trip_report.SatisfactionQuestionnaires
import com.calvomex.lorlalia.app.fuel.trip_report.CsptPkInfo
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.CsptPkActivity
import com.calvomex.lorlalia.app.fuel.views.BRElectricChart2
import com.calvomex.lorlalia.app.fuel.views.BRFuelChart3
import com.calvomex.lorlalia.app.home.MainActivity
import com.calvomex.lorlalia.app.maintain.MaintainAddEditActivity
import com.calvomex.lorlalia.app.user.AboutActivity
import com.calvomex.lorlalia.app.user.MessageListActivity
import com.calvomex.lorlalia.app.user.backup.backup.detail.BackupDetailActivity
import com.calvomex.lorlalia.app.user.backup.history_list.BackUpHistoryActivity
import com.calvomex.lorlalia.app.user.info.HeadImgActivity
import com.calvomex.lorlalia.app.user.info_collect.ActivityMyInfoCollect
import com.calvomex.lorlalia.utils.location.BRLocation
import com.calvomex.lorlalia.model.BRPickerRange
import com.calvomex.lorlalia.model.BRMessage
import com.calvomex.lorlalia.model.BRIncomeType
import com.calvomex.lorlalia.model.BackUpCarInfoItem
import com.calvomex.chart.line.LineDataItem
import com.calvomex.chart.mult_line_month.LineData
import com.calvomex.chart.utils.ChartUtils
import com.mx.peldetra.MXDialog
import com.mx.quasatra.MXImagePicker
import com.mx.quasatra.utils.MXImagePickerProvider
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * (refreshPkView and fetchLocation of the first copy stand in unnamed/ActivityLaunchBlockCopies.kt,
 * left out: they need PkApi and the CsptPkActivity selection flows, and AppData (a location cache,
 * recordEvent, requestLocation) with a LocationHelper.requestPermission, found nowhere.
 * loadAboutInfo and loadCostTypes ask for a share target in MenuLoader and share through
 * shareToWeChat, the first copy's showMenu.)
 */
class ActivityLaunchBlock {

    /**
     * Blocks the calling thread on signal.lock's monitor rather than suspending. Object.wait needs
     * that monitor held, hence the synchronized block. With timeoutSeconds 5 the wait is 5000 ms;
     * zero or a negative value waits with no limit.
     */
    suspend fun waitForSignal(signal: SyncSignal, timeoutSeconds: Int) {
        // 等待，超时
        synchronized(signal.lock) {
            // Checked while holding the lock, so a notification that already happened is seen here
            // instead of being waited for.
            if (signal.notified) return
            if (timeoutSeconds > 0) {
                (signal.lock as Object).wait(timeoutSeconds * 1000L)
            } else {
                (signal.lock as Object).wait()
            }
        }
    }

    suspend fun loadMainData(mainActivity: MainActivity) {
        // The main screen's per-start load: the current car, then settings and messages.
        val task = HomeLoadTask(mainActivity.viewModel)
        task.refreshCarData()
        task.loadSettingsAndCars()
    }

    /**
     * Loads messages from the server. On success it replaces the shown list, stores it locally and
     * toggles the empty view. On a null response it shows a tip, waits for it to be dismissed,
     * then closes the screen.
     */
    suspend fun loadMessageList(listActivity: MessageListActivity) {
        listActivity.showProgress(null)
        val data = withContext(Dispatchers.IO) { ServerAPIProcess.getMessageList() }
        if (data != null) {
            listActivity.adapter.list.clear()
            listActivity.adapter.list.addAll(data)
            listActivity.adapter.notifyDataSetChanged()
            // Every item now shown is written to the local message box, the same objects the
            // adapter holds.
            @Suppress("UNCHECKED_CAST")
            (DaoManager.messageDao as MessageDaoImpl).box().put(listActivity.adapter.list as List<BRMessage>)
            // A non-null but empty response is still a success; it only reveals the empty view.
            listActivity.binding.empty.visibility =
                if (listActivity.adapter.list.isEmpty()) View.VISIBLE else View.GONE
            listActivity.dismissProgress()
        } else {
            MXDialog.tipSync(listActivity, "加载失败！")
            listActivity.finish()
        }
    }

    suspend fun loadAboutInfo(aboutActivity: AboutActivity) {
        // Asks where to share; a cancelled pick returns without touching the layout.
        val data = MenuLoader(aboutActivity).load() ?: return
        val contentLay = aboutActivity.binding.contentLay
        withContext(Dispatchers.Main) {
            // The picked target gets a picture of the content (showMenu of the first copy).
            shareToWeChat(contentLay, aboutActivity, true, data)
        }
    }

    /**
     * Makes sure the account and its settings are present before the profile screen continues,
     * fetching each one only when it is missing.
     */
    suspend fun updateProfileHead(myInfoCollectActivity: ActivityMyInfoCollect) {
        myInfoCollectActivity.showProgress(null)
        // The account sync runs only when no account root is cached. A null token and an empty one
        // both become "".
        if (AccountStore.accountRoot == null) {
            val token = Prefs.getString("USER_TOKEN_KEY", null)
            // An empty stored token is sent as empty.
            val accessToken = if (TextUtils.isEmpty(token)) "" else token!!
            withContext(Dispatchers.IO) { AccountSettingsApi.syncAccount(accessToken) }
        }
        // The user's settings are fetched only if there are still none after the account fetch.
        if (AccountStore.getSavedAccountSetting() == null) withContext(Dispatchers.IO) { AccountSettingsApi.fetch() }
        myInfoCollectActivity.dismissProgress()
    }

    /**
     * Lets the user pick a car picture and uploads it. A cancelled pick returns before any
     * progress is shown.
     */
    suspend fun uploadCarImage(addCarActivity: AddCarActivity) {
        val img = ImageSelector.select(addCarActivity) ?: return
        addCarActivity.showProgress("正在上传...")
        // The car picture upload endpoint, as RemoteApiSuspendLambda uses it.
        val data = withContext(Dispatchers.IO) {
            UploadHelper.uploadFile(java.io.File(img), "https://www.service.example/api/car_main_img.php")
        }
        // Progress is hidden before branching, so both the success and failure paths leave it
        // closed.
        addCarActivity.dismissProgress()
        // Success needs a non-null response whose success() is true. The returned data is then
        // both shown and kept in networkImg on the activity.
        if (data != null && data.success()) {
            addCarActivity.showCarImage(data.data)
            addCarActivity.networkImg = data.data
        } else {
            MXDialog.tip(addCarActivity, "上传失败！")
        }
    }

    /**
     * Opens the system installer for the file the installer holds. A missing file only shows a
     * tip. When ensureInstallPermission returns false, nothing else happens here.
     */
    suspend fun installApk(installer: UnknownSourceInstaller) {
        val file = installer.file
        if (!file.exists()) {
            MXDialog.tipSync(installer.context, "安装文件错误！")
            return
        }
        if (installer.ensureInstallPermission()) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // Starting an activity from a Context that may not be an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // A content Uri from MXImagePickerProvider is handed out, and the read-grant flag lets
            // the receiving installer open it.
            val data: Uri = MXImagePickerProvider.createUri(installer.context, file)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The Android package MIME type routes the intent to an app that installs packages.
            intent.setDataAndType(data, "application/vnd.android.package-archive")
            installer.context.startActivity(intent)
        }
    }

    suspend fun initPush(context: Context) {
        PushSetup.registerPushHandlers(context)
    }

    suspend fun loadElectricChart(electricChart: BRElectricChart2) {
        // The chart's own loader holds this load (capacities within 1.35× the car's, averaged).
        ElectricChartLoader(electricChart).load()
    }

    /**
     * Fills the chart's year picker with one range per year that has records, then builds one
     * consumption line per selected year for the current car. All records are read, with
     * Int.MAX_VALUE as the limit, and reversed from the DAO's order. The year list and the lines
     * are both derived from that one list.
     */
    suspend fun loadFuelCharts(fuelChart3: BRFuelChart3) {
        val yearRanges = fuelChart3.yearRanges
        val carUUID = CarManager.currentCar().CAR_UUID
        val list = DaoManager.fuelDao().getRecords(Int.MAX_VALUE, carUUID).reversed()
        //从list中提取所有年份添加到HashSet里
        val yearHashSet: HashSet<Long> = hashSetOf()
        list.onEach {
            // Each date is rewritten to January 1st, 01:00 of its own year and parsed back. Every
            // record in the same year therefore collapses to one value in the set.
            val s = it.DATE.formatTime("yyyy-01-01 01:00:00").parseTime("yyyy-MM-dd HH:mm:ss")
            yearHashSet.add(s)
        }
        //按年份排序
        val sort = yearHashSet.toList().sorted()
        // The picker's list is cleared and refilled in place, so anything holding that list sees
        // the new years.
        yearRanges.clear()
        val fuelSelectDates: ArrayList<BRPickerRange> = arrayListOf()
        sort.onEach {
            val year = it.formatTime("yyyy")
            // A range starts one second after midnight on January 1st.
            val yearStartTime = it.formatTime("yyyy-01-01 00:00:01").parseTime("yyyy-MM-dd HH:mm:ss")
            val calendar = Calendar.getInstance()
            // Worked through: December 1st 23:59:59, plus one month is January 1st 23:59:59 of the
            // next year, minus one day is December 31st 23:59:59. That last value is the range's
            // end.
            val lastMonthTime = it.formatTime("yyyy-12-01 23:59:59").parseTime("yyyy-MM-dd HH:mm:ss")
            calendar.timeInMillis = lastMonthTime
            calendar.add(Calendar.MONTH, 1)
            calendar.add(Calendar.DATE, -1)
            val maxTime = calendar.timeInMillis
            fuelSelectDates.add(BRPickerRange(year, yearStartTime, maxTime, true))
        }
        yearRanges.addAll(fuelSelectDates)

        val selectedMonthList = arrayListOf<LineData>()
        //取出所有年份
        val inner1 = ArrayList<Int>()
        // Each selected range adds every year from its start year to its end year, both included.
        // A range spanning three years contributes three entries.
        fuelChart3.selectedRanges.onEach {
            val startYear = it.start.formatTime("yyyy").toInt()
            val endYear = it.endTime().formatTime("yyyy").toInt()
            inner1.addAll(startYear..endYear)
        }
        //取出oils中所有数据
        val oilList = arrayListOf<com.calvomex.chart.mult_line_month.LineDataItem>()
        list.onEach {
            // Only records with positive consumption are plotted; zero or negative values are
            // skipped.
            if (it.CONSUMPTION > 0) {
                oilList.add(
                    com.calvomex.chart.mult_line_month.LineDataItem(
                        it.DATE,
                        it.CONSUMPTION,
                    )
                )
            }
        }
        //将所有数据进行年份分组
        val hashMap = hashMapOf<Int, ArrayList<com.calvomex.chart.mult_line_month.LineDataItem>>()
        // Groups the plotted points by year so each selected year can take its points in one
        // lookup.
        oilList.onEach {
            val year = ChartUtils.toTime(it.time, "yyyy").toInt()
            if (hashMap[year] == null) {
                hashMap[year] = arrayListOf()
            }
            hashMap[year]?.add(it)
        }
        //处理年份列表
        inner1.sorted().onEach {
            //加入数据
            val data: ArrayList<com.calvomex.chart.mult_line_month.LineDataItem> = arrayListOf()
            hashMap[it]?.let { data.addAll(it) }
            // A year that is selected but has no positive records produces no line.
            if (data.isEmpty()) return@onEach
            val colors = ChartColors.colors
            // The colour depends only on the year modulo the palette size. A year keeps its colour
            // whatever else is selected, and with 8 colours, years eight apart share one.
            val text: String = colors.getOrNull(it % colors.size) ?: colors.first()
            selectedMonthList.add(
                LineData("$it" + "年", Color.parseColor(text), data)
            )
        }
        // setLines touches a view, so it runs on Main.
        withContext(Dispatchers.Main) {
            fuelChart3.setLines(selectedMonthList)
        }
    }

    /**
     * Reloads local data and then uploads a backup, one after the other on IO. On success the
     * dialog stays open and its OK button switches to opening the backup details. On failure the
     * dialog is closed and the failure dialog is shown with an empty callback.
     */
    suspend fun syncCarData(dialog: BackupDialog) {
        withContext(Dispatchers.IO) { NetworkSyncManager.instance.reload() }
        val result = withContext(Dispatchers.IO) { BackupManager.upload() }
        if (result.success) {
            dialog.binding.okBtn.isEnabled = true
            dialog.binding.okBtn.text = "查看备份详情"
            dialog.binding.message.text = "已经将您的数据自动备份到服务器"
            dialog.binding.okBtn.setOnClickListener(BackupDialogClickListener(dialog, 1))
            return
        }
        dialog.dismiss()
        CloudBackupManager.showBackupFailedDialog(dialog.activity, result) { }
    }

    /**
     * Shows the account's client backup entries in reverse order. A null response and an empty
     * history are both treated as a load failure that closes the screen.
     */
    suspend fun loadBackupHistory(backUpHistoryActivity: BackUpHistoryActivity) {
        val adapter = backUpHistoryActivity.adapter
        backUpHistoryActivity.showProgress(null)
        val token = Prefs.getString("USER_TOKEN_KEY", null)
        // As in updateProfileHead, a null or empty stored token is sent as "".
        val accessToken = if (TextUtils.isEmpty(token)) "" else token!!
        val data = withContext(Dispatchers.IO) { AccountSettingsApi.syncAccount(accessToken) }
        val d = data?.accountInfo?.clientData?.reversed()

        if (d.isNullOrEmpty()) {
            MXDialog.tipSync(backUpHistoryActivity, "加载失败！")
            backUpHistoryActivity.finish()
            return
        }

        adapter.list.clear()
        adapter.list.addAll(d)
        adapter.notifyDataSetChanged()
        backUpHistoryActivity.dismissProgress()
    }

    suspend fun loadBackupDetail(backupDetailActivity: BackupDetailActivity) {
        val adapter = backupDetailActivity.adapter
        backupDetailActivity.showProgress(null)
        // UnregisterRequest task 0 summarises each local car (odometer, record counts, last date).
        @Suppress("UNCHECKED_CAST")
        val data = withContext(Dispatchers.IO, UnregisterRequest(null, 0) as suspend CoroutineScope.() -> List<BackUpCarInfoItem>)
        // The adapter's contents are replaced wholesale by the summaries just computed.
        adapter.list.clear()
        adapter.list.addAll(data)
        adapter.notifyDataSetChanged()
        backupDetailActivity.dismissProgress()
    }

    /**
     * Reloads all cars into the list without a progress indicator.
     */
    suspend fun loadCarList(carListActivity: CarListActivity) {
        val adapter = carListActivity.carAdapter
        val data = withContext(Dispatchers.IO) { CarManager.instance.loadAllCars() }
        adapter.list.clear()
        adapter.list.addAll(data)
        adapter.notifyDataSetChanged()
        // The tag is shown once two or more cars exist; with zero or one it is hidden.
        if (adapter.list.size >= 2) {
            carListActivity.binding.vipTag.visible()
        } else {
            carListActivity.binding.vipTag.gone()
        }
    }

    /**
     * Loads the brand list for the screen's car type. An empty result is reported as a failure.
     * When a brand id was preselected, that brand is selected, scrolled to and has its series
     * loaded.
     */
    suspend fun loadCarBrands(carTypeSelectActivity: CarTypeSelectActivity) {
        val adapter = carTypeSelectActivity.brandAdapter
        carTypeSelectActivity.showProgress(null)
        val carType = carTypeSelectActivity.carType
        val data = withContext(Dispatchers.IO) { CarApi.getBrandList(carType) }
        carTypeSelectActivity.dismissProgress()
        if (data.isEmpty()) {
            MXDialog.tipSync(carTypeSelectActivity, "获取品牌列表失败！")
            return
        } else {
            adapter.list.addAll(data)
            // -1 means no row is selected until a matching preselected brand is found.
            adapter.selectedPosition = -1
            if (carTypeSelectActivity.selectBrandId > 0) {
                val position = data.indexOfFirst { it.ID == carTypeSelectActivity.selectBrandId }
                if (position >= 0) {
                    adapter.selectedPosition = position
                    carTypeSelectActivity.binding.pingpaiList.scrollToPosition(position)
                    carTypeSelectActivity.selectBrand = data[position]
                    val brand = data[position]
                    // Any earlier series load is cancelled first, so at most one series job from
                    // this path runs at a time.
                    carTypeSelectActivity.seriesJob?.cancel()
                    carTypeSelectActivity.seriesJob = carTypeSelectActivity.scope.launch {
                        carTypeSelectActivity.loadSeries(brand)
                    }
                }
                // Cleared whether or not the id was found, so a later load does not reselect it.
                carTypeSelectActivity.selectBrandId = -1 // 重置
            }
            adapter.notifyDataSetChanged()
        }
    }

    suspend fun loadCostTypes(costFragment: CostFragment) {
        // Asks where to share; a cancelled pick returns without touching the layout.
        val menu = MenuLoader(costFragment.requireActivity()).load() ?: return
        val activity = costFragment.activity as BaseActivity
        val contentLay = costFragment.binding.contentLay
        withContext(Dispatchers.Main) {
            shareToWeChat(contentLay, activity, true, menu)
        }
    }

    suspend fun pickElectric(electricActivity: ElectricAddEditActivity) {
        MXImagePicker.preScan(electricActivity)
    }

    suspend fun pickExpense(expenseAddEditActivity: ExpenseAddEditActivity) {
        MXImagePicker.preScan(expenseAddEditActivity)
    }

    /**
     * confirmSync suspends until the user answers; declining returns with no change. After the
     * reset finishes on IO, progress is hidden and the list is refreshed from the new types.
     */
    suspend fun resetExpenseTypes(expenseTypeListFragment: ExpenseTypeListFragment) {
        val result = MXDialog.confirmSync(
            expenseTypeListFragment.requireContext(),
            "您目前的支出类型会被缺省的支出类型替换，意味着您需要为所有的支出记录重新设置支出类型。您确定要恢复缺省的支出类型吗？",
            null,
            "重置"
        )
        if (!result) return
        expenseTypeListFragment.showProgress("正在重置...")
        withContext(Dispatchers.IO) { ExpenseTypeRepo.resetExpenseType() }
        expenseTypeListFragment.dismissProgress()
        expenseTypeListFragment.refreshList()
    }

    suspend fun pickFuel(fuelAddEditActivity: FuelAddEditActivity) {
        MXImagePicker.preScan(fuelAddEditActivity)
    }

    /**
     * Does nothing unless the shop ad is enabled. Otherwise it builds a muted full-screen video
     * slot and starts the load, with the loader's listener receiving the result.
     */
    suspend fun showShopAd(context: FragmentActivity) {
        if (AdConfig.shopAd.isEnabled()) {
            println("AD -> GM - loadShopAd")
            val loader = ShopAdLoader(context)
            val slot = AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setOrientation(1)
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setMuted(true)
                        .setVolume(0.7f)
                        .setBidNotify(true)
                        .build()
                )
                .build()
            loader.adNative.loadFullScreenVideoAd(slot, loader.adListener)
            // The loader is registered after the load request, so it follows the activity's
            // lifecycle events from then on.
            context.lifecycle.addObserver(loader)
        }
    }

    /**
     * A cancelled pick returns with no change. Otherwise the picked image is shown, with the
     * default head icon as a fallback, its path is stored, and the change button gives way to the
     * exit and save buttons.
     */
    suspend fun loadAvatar(headImgActivity: HeadImgActivity) {
        val img = ImageSelector.select(headImgActivity) ?: return
        loadImage(img, headImgActivity.binding.img, R.drawable.icon_head_default)
        headImgActivity.headImgPath = img
        headImgActivity.binding.changeBtn.gone()
        headImgActivity.binding.exitBtn.visible()
        headImgActivity.binding.saveBtn.visible()
    }

    suspend fun pickIncome(incomeAddEditActivity: IncomeAddEditActivity) {
        MXImagePicker.preScan(incomeAddEditActivity)
    }

    suspend fun refreshIncomeData() {
        // The income holder rebuilds its records and day table in one synchronized reload.
        withContext(Dispatchers.IO) { NetworkSyncManager.instance.reload() }
    }

    /**
     * Same confirm, reset and refresh flow as resetExpenseTypes, but the reset is done inline on
     * IO.
     */
    suspend fun resetIncomeTypes(incomeTypeListFragment: IncomeTypeListFragment) {
        val result = MXDialog.confirmSync(
            incomeTypeListFragment.requireContext(),
            "您目前的收入类型会被缺省的收入类型替换，意味着您需要为所有的收入记录重新设置收入类型。您确定要恢复缺省的收入类型吗？",
            null,
            "重置"
        )
        if (!result) return
        incomeTypeListFragment.showProgress("正在重置...")
        withContext(Dispatchers.IO) {
            // Replaces the stored income types with the default list.
            CarRepository.getBackupDao().cleanAll()
            CarRepository.getBackupDao().putDistinct(BRIncomeType.defList)
        }
        incomeTypeListFragment.dismissProgress()
        incomeTypeListFragment.refreshList()
    }

    /**
     * The binding screen opens only if the user accepts the confirmation.
     */
    suspend fun confirmBindPhone(resetPswActivity: BaseActivity) {
        val result = MXDialog.confirmSync(
            resetPswActivity,
            "根据国家网络信息办公室颁布的《移动互联网应用程序信息服务管理规定》，从2016年8月1日起，互联网注册用户应当基于移动电话号码等方式的真实身份信息。",
            null,
            "绑定手机"
        )
        if (!result) return
        PhoneBinder(resetPswActivity, "绑定手机号").bind("绑定手机号", "绑定")
    }

    suspend fun pickMaintain(maintainAddEditActivity: MaintainAddEditActivity) {
        MXImagePicker.preScan(maintainAddEditActivity)
    }

    /**
     * Shows the dialog, then checks its result once a second. It returns within about a second of
     * the result being set. delay suspends instead of blocking, and cancelling the coroutine ends
     * the loop there. If the result is never set, the loop never ends.
     */
    suspend fun pollDialogResult(it: ResultDialog): Boolean {
        //显示对话框
        it.show()
        while (true) {
            //获取到结果value直接返回，否则继续循环
            val result = it.result
            if (result != null) {
                return result
            }
            //每一秒查询一次
            delay(1000L)
        }
    }

}

/**
 * Formats epoch millis with the given pattern through ViewUtils.
 */
private fun Long.formatTime(pattern: String): String = ViewUtils.formatDate(this, pattern)

/**
 * Parses a date string back to epoch millis through ViewUtils; it is used together with formatTime
 * to move a timestamp to a fixed point in its year.
 */
private fun String.parseTime(pattern: String): Long = ViewUtils.parseDate(this, pattern)
