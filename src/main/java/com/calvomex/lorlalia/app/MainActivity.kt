/*
 * Hosts the app's four bottom tabs and runs the startup checks. onCreate fills the database if it
 * is empty, then in its callback builds the tabs, registers for EventBus, and starts the backup,
 * membership and location-permission checks. It also schedules a reminder scan for five seconds
 * later. Each onStart compares the account city with the located city and reloads unread notices.
 * The selected car and the message list live in MainDataModel. The EventBus handlers forward
 * data-change events to that model while the activity is registered.
 */
package com.calvomex.lorlalia.app

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.base.BaseActivity
import com.calvomex.lorlalia.base.BaseFragment
import com.calvomex.lorlalia.base.MyApp
import com.calvomex.lorlalia.model.Location
import com.calvomex.lorlalia.model.NotificationBean
import com.calvomex.lorlalia.model.event_bean.CarSelectUpdateBean
import com.calvomex.lorlalia.model.event_bean.IncomeUpdateBean
import com.calvomex.lorlalia.model.event_bean.LoginSuccess
import com.calvomex.lorlalia.model.event_bean.OilUpdateBean
import com.calvomex.lorlalia.model.event_bean.SpendUpdateBean
import com.calvomex.lorlalia.model.view_model.MainDataModel
import com.calvomex.lorlalia.service.XXReceiver
import com.calvomex.lorlalia.views.TabView
import common.module.app.data.AdSettings
import common.module.app.data.CloudBackup
import common.module.app.data.ConfigStore
import common.module.app.data.GdtEventReporter
import common.module.app.data.NotificationStore
import common.module.app.data.VipDataStore
import common.module.app.database.DataManager
import common.module.app.dialog.ConfirmDialog
import common.module.app.dialog.NotifyPopup
import common.module.app.dialog.PermissionRequester
import common.module.app.fragment.FindFragment
import common.module.app.fragment.OilFragment
import common.module.app.fragment.SpendFragment
import common.module.app.fragment.UserCenterFragment
import common.module.app.tools.LocationHelper
import common.module.app.tools.ServerConfig
import common.module.app.tools.openUrl
import common.module.utils.ext.Log
import common.module.utils.ext.PermissionUtil
import common.module.utils.ext.createObservable
import common.module.utils.ext.getProp
import common.module.utils.ext.getTAG
import common.module.utils.ext.setProp
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

/**
 * The four tab fragments are created once and reused. switchFragment hides and shows them instead
 * of replacing them, and currentFragment tracks the one on screen.
 */
class MainActivity : BaseActivity(isShowProgress = true), View.OnClickListener {
    private val handler = Handler()
    private val oilFragment =
        OilFragment()
    private val spendFragment =
        SpendFragment()
    private val findFragment =
        FindFragment()
    private val userCenterFragment =
        UserCenterFragment()
    private var currentFragment: Fragment? = null

    /**
     * Lazy, so the model is first built in onCreate, where it is tied to this activity's lifecycle
     * before any use.
     */
    private val mainModel by lazy { ViewModelProvider(this).get(MainDataModel::class.java) }
    private val notifyDialog by lazy { NotifyPopup(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(mainModel)
        mainModel.lifecycle = lifecycle
        MyApp.exitAllActivity(this)
        setContentView(R.layout.activity_main)

        // Everything that touches the views or the data runs in the callback after initIfEmptyData
        // finishes. The tabs therefore never load before the database has its starting rows.
        createObservable {
            DataManager.initIfEmptyData()
        }.bind(this, {
            initView()
            // Registration happens here and not earlier, so the update events are only handled
            // once the views exist. onDestroy unregisters.
            EventBus.getDefault().register(this)
            //备份恢复检测
            checkBackupRestore()
            //确认会员时间
            syncVipInfo()
            //权限请求检查
            val needPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            // The prompt count is kept in a stored property. Once three prompts have been counted,
            // the request is never shown again, even if permission is still missing.
            if (!PermissionUtil.hasPermission(this, needPermissions) && getPermissionCheckCount() < 3) {
                PermissionRequester(this, needPermissions).showIfNeed {
                    bumpPermissionCheckCount()
                }
            }
            //本地通知
            handler.postDelayed({
                checkNotifications()
            }, 5000)

            dismissProgress()
        })

        // An OPEN_VIP launch extra opens the payment screen, but only for users who are not VIP
        // already.
        if (intent.getBooleanExtra("OPEN_VIP", false) && !AdSettings.isVIP()) {
            startActivity(Intent(this, PayAdActivity::class.java))
        }

        // A non-null location fix is stored in AdSettings. checkLocation later reads it back from
        // there to compare with the account's city.
        LocationHelper.startLocation(this) {
            if (it != null) {
                AdSettings.setLocation(Location.fromBDLocation(it))
            }
        }
    }

    private fun initView() {
        oil.setText(R.string.oil_str)
        spend.setText(R.string.spend_str)
        find.setText(R.string.find_str)
        userCenter.setText(R.string.my_str)

        oil.setImage(R.drawable.oil_select)
        spend.setImage(R.drawable.spend_select)
        find.setImage(R.drawable.find_select)
        userCenter.setImage(R.drawable.user_select)

        oil.setOnClickListener(this)
        spend.setOnClickListener(this)
        find.setOnClickListener(this)
        userCenter.setOnClickListener(this)

        // The dot starts visible. loadUrgentNotifications then hides or keeps it based on the
        // unread list.
        userCenter.setDotShow()

        addOilLay.setOnClickListener {
            startActivity(Intent(this, AddOilRecordActivity::class.java))
        }

        addSpendLay.setOnClickListener {
            startActivity(Intent(this, AddSpendActivity::class.java))
        }
        // Simulates a tap on the oil tab. This goes through onClick, so the oil fragment is added
        // and selected as the first page.
        oil.performClick()
    }

    private fun getPermissionCheckCount(): Int {
        // The count is stored as a string. A missing or non-numeric value counts as 0.
        return getProp("checkPermission", "0")?.toIntOrNull() ?: 0
    }

    private fun bumpPermissionCheckCount() {
        setProp("checkPermission", (getPermissionCheckCount() + 1).toString())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        //不保存页面状态
    }

    /**
     * Runs on every return to the screen, so the city comparison and the unread notices are
     * refreshed each time. LoginSuccess is re-posted whenever a login is stored.
     */
    override fun onStart() {
        super.onStart()
        XXReceiver.checkEventUpload()
        checkLocation()
        loadUrgentNotifications()
        if (AdSettings.isLogin()) {
            EventBus.getDefault().post(LoginSuccess())
        }
        MyApp.logUmengEvent("show_main")
    }

    override fun onClick(v: View) {
        if (v is TabView) {
            // Only the oil tab shows the add-fuel button, and only the spend tab shows the
            // add-expense button.
            addOilLay.visibility = if (v == oil) {
                View.VISIBLE
            } else {
                View.GONE
            }
            addSpendLay.visibility = if (v == spend) {
                View.VISIBLE
            } else {
                View.GONE
            }
            oil.isSelected = false
            spend.isSelected = false
            find.isSelected = false
            userCenter.isSelected = false
            v.isSelected = true
            val fragment: BaseFragment?
            when (v) {
                oil -> {
                    fragment = oilFragment
                    MyApp.logUmengEvent("click_tab_btn_youhao")
                }
                spend -> {
                    fragment = spendFragment
                    MyApp.logUmengEvent("click_tab_btn_feiyong")
                }
                find -> {
                    fragment = findFragment
                    MyApp.logUmengEvent("click_tab_btn_faxian")
                }
                userCenter -> {
                    fragment = userCenterFragment
                    MyApp.logUmengEvent("click_tab_btn_wode")
                }
                else -> {
                    fragment = null
                }
            }
            // The else branch leaves fragment null for any TabView other than the four known ones.
            // Such a tap still changes selection and buttons but does not switch pages.
            if (fragment != null) {
                switchFragment(fragment)
            }
        }
    }

    override fun onBackPressed() {
        // The find page may consume the back press itself. Only when it returns false does the
        // activity handle it.
        if (currentFragment == findFragment) {
            if (findFragment.onBackPressed()) {
                return
            }
        }
        super.onBackPressed()
    }

    private fun switchFragment(fragment: BaseFragment) {
        val ft = supportFragmentManager.beginTransaction()
        // Tapping the tab that is already shown calls clickPage on it, and the unused transaction
        // is left uncommitted.
        if (currentFragment == fragment) {
            fragment.clickPage()
            return
        }
        currentFragment?.let { ft.hide(it) }
        if (!fragment.isAdded) {
            // The first visit adds the fragment under its tag; later visits only show it. This
            // keeps each fragment's view state between tab switches.
            ft.add(R.id.container, fragment, fragment.getTAG())
        } else {
            ft.show(fragment)
        }
        // Allowing state loss lets the switch go through even after the activity's state has been
        // saved.
        ft.commitAllowingStateLoss()
        currentFragment = fragment
    }

    private fun checkBackupRestore() {
        createObservable { CloudBackup.serverDataVersion }.bind(this, { serverVersion ->
            val localMaxVersion = AdSettings.getLocalMaxVersion()
            val localRestoreMaxVersion = AdSettings.getLocalBackupVersion()
            Log(this, "$localMaxVersion -- $localRestoreMaxVersion -- $serverVersion")
            //服务器版本不大于记录的最大本地版本时无需恢复
            if (serverVersion <= localMaxVersion) {
                return@bind
            }
            var content: String? = null
            // Example: restore version 0 and server version 5 give the first message. Restore
            // version 4 and server version 5 give the overwrite warning. Restore version 5 gives
            // no message and nothing is recorded.
            if (localRestoreMaxVersion <= 0 && serverVersion > 0) {
                //没有恢复过且云端有备份
                content = "您绑定的帐号下有云备份数据，是否恢复到您的手机上？"
            } else if (localRestoreMaxVersion < serverVersion) {
                //有新版本的备份数据
                content = "发现您绑定的帐号有云备份数据比你本机的更新。是否恢复到您的手机上？您本机的数据会被覆盖。"
            }
            if (content != null) {
                // The server version is recorded before the dialog opens. If the user declines,
                // that same version is not offered again.
                AdSettings.setLocalMaxVersion(serverVersion)
                ConfirmDialog(this).apply {
                    setTitle("恢复备份提示")
                    setMessage(content)
                    setOKClick("恢复") {
                        showProgress("正在恢复...")
                        createObservable {
                            CloudBackup.getAndRestoreLastData(serverVersion)
                        }.bind(this@MainActivity, {
                            if (it) {
                                showToast("恢复成功！")
                                // After a successful restore the activity is finished and started
                                // anew, so all tabs reload from the restored data.
                                finish()
                                startActivity(Intent(this@MainActivity, MainActivity::class.java))
                            } else {
                                showToast("恢复失败！")
                            }
                            dismissProgress()
                        }, {
                            showToast("恢复失败！")
                            dismissProgress()
                        })
                    }
                }.show()
            }
        })
    }

    private fun checkNotifications() {
        if (!isShowing()) {
            return
        }
        mainModel.selectCar?.let { car ->
            var avgOilWear = 0f
            var lastOdometer = 0
            var lastDate = 0L
            // The average uses up to ten records of the selected car. The first record supplies
            // lastOdometer and lastDate, and abs makes the span the same whatever the list order.
            DataManager.iOilRecord.getListByCar(car.CAR_UUID, 10)?.let { records ->
                if (records.size >= 2) {
                    val newRecord = records.first()
                    val oldRecord = records.last()
                    lastOdometer = newRecord.ODOMETER
                    lastDate = newRecord.DATE
                    val km = abs(newRecord.ODOMETER - oldRecord.ODOMETER)
                    // The DATE gap is divided by 86400000, which turns millisecond timestamps into
                    // days. Despite its name, avgOilWear ends up as distance per day. Example:
                    // odometers of 12000 and 10500 over 30 days give 1500 / 30 = 50.
                    val date = abs((newRecord.DATE - oldRecord.DATE) / 86400000f)
                    // A zero-day span, or fewer than two records, leaves the average at 0.
                    if (date > 0) {
                        avgOilWear = km / date
                    }
                }
            }

            val needCheckList = DataManager.iNotifyBean.getListByCar(car.CAR_UUID).filter {
                // Keeps only reminders whose getDiff result is below 7.
                it.getDiff(avgOilWear, lastOdometer, lastDate) < 7
            }

            //没有日均里程时，去掉类型为 1 的提醒
            val disRemoveList = if (avgOilWear <= 0) {
                // With no daily distance, every reminder with NOTIFY_TYPE 1 is dropped, whatever
                // its LOOP_MOD.
                needCheckList.filter {
                    !it.LOOP_MOD && it.NOTIFY_TYPE == 1 || (it.LOOP_MOD && it.NOTIFY_TYPE == 1)
                }
            } else {
                listOf()
            }
            val checkResultNotifyList = ArrayList(needCheckList).also {
                it.removeAll(disRemoveList)
            }

            // Only the first remaining reminder triggers the list screen. It gets HAS_NOTIFY = 1
            // only after that screen has started.
            checkResultNotifyList.firstOrNull()?.let { bean ->
                createObservable { GdtEventReporter.getADList("stream_reminder")?.aDList }.bind(this, {
                    // The ad list loads asynchronously, so the showing check is repeated before
                    // starting the screen.
                    if (!isShowing()) {
                        return@bind
                    }
                    startActivity(Intent(this, NotifyListActivity::class.java).apply {
                        putExtra("AD_LIST", ArrayList(it))
                    })
                    bean.HAS_NOTIFY = 1
                    DataManager.iNotifyBean.update(bean)
                })
            }
        }
    }

    private fun loadUrgentNotifications() {
        // urgent is set inside the background block and read in the callback. Only the first
        // urgent entry is kept, and it is shown as a popup.
        var urgent: NotificationBean? = null
        createObservable {
            val list = NotificationStore.getUnReadList()!!
            urgent = list.find { it.urgent == 1 }
            // Every entry with urgent == 1 is left out of the returned list. Only non-urgent
            // notices reach the message list and decide the dot.
            list.filter { it.urgent != 1 }
        }.bind(this, {
            urgent?.let { bean ->
                DataManager.iNotificationBean.add(bean)
                XXReceiver.onNotifyDeliver(bean)
                notifyDialog.setNotify(bean)
                notifyDialog.show()
            }
            mainModel.message.value = it
            if (it.isNotEmpty()) {
                userCenter.setDotShow()
            } else {
                userCenter.setDotGone()
            }
        })
    }

    private fun checkLocation() {
        Log(this, "位置信息更新，对比定位...")
        createObservable {
            // Any missing account, account setting or stored location ends the check silently.
            val account = AdSettings.getAccountInfo() ?: return@createObservable
            val accountSet = account.accountSetting ?: return@createObservable
            val location = AdSettings.getLocation() ?: return@createObservable

            Log(this, "user： province=${accountSet.province} city=${accountSet.city}   local： province=${location.province} city=${location.city}")
            if (TextUtils.isEmpty(accountSet.province) && TextUtils.isEmpty(accountSet.city)) {
                //用户暂未设置城市信息，则不做提示
                return@createObservable
            }

            // The prompt only appears when province or city differs from the located one.
            if (accountSet.province == location.province && accountSet.city == location.city) {
                return@createObservable
            }

            val userToken = AdSettings.getUserToken() ?: return@createObservable
            val localCity = location.province + "_" + location.city
            // Declining or accepting both store province_city under LOCAL_CITY. The prompt then
            // stays quiet until the located city changes.
            if (getProp("LOCAL_CITY", null) == localCity) {
                //已经提示过忽略的不重复提醒
                return@createObservable
            }
            if (!isShowing()) {
                return@createObservable
            }

            // The checks above run in the createObservable block; the dialog itself is built on
            // the UI thread.
            runOnUiThread {
                ConfirmDialog(this).apply {
                    setTitle("是否切换当前城市到${location.city}")
                    setMessage("检测到您设置的城市和自动定位到的城市不一致，是否切换到自动定位的城市？")
                    setCancel(text = "不切换") {
                        setProp("LOCAL_CITY", localCity)
                    }
                    setOKClick("切换") {
                        openUrl(ServerConfig.getZHSZUrl(userToken), false)
                        setProp("LOCAL_CITY", localCity)
                    }
                }.show()
            }
        }.bind(this)
    }

    private fun syncVipInfo() {
        // Stores the base image URL and the latest membership end date when each lookup returns a
        // value. A null from either is skipped.
        createObservable {
            ConfigStore.getBaseImgUrl()?.let {
                AdSettings.setBaseImgUrl(it)
            }
            VipDataStore.findLastVipDate()?.let {
                AdSettings.setPayVipEndDate(it.toLong())
            }
        }.bind(this)
    }

    /**
     * ThreadMode.MAIN delivers these events on the main thread, so the model can be updated
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCarUpdate(obj: CarSelectUpdateBean) {
        mainModel.onCarSelectUpdate()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOilStatusUpdate(obj: OilUpdateBean) {
        Log(this, "接收到油耗列表更新的消息！")
        mainModel.onOilListUpdate()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSpendUpdate(obj: SpendUpdateBean) {
        Log(this, "接收到费用列表更新的消息！")
        mainModel.onSpendListUpdate()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIncomeUpdate(obj: IncomeUpdateBean) {
        Log(this, "接收到费用列表更新的消息！")
        mainModel.onIncomeListUpdate()
    }

    override fun onDestroy() {
        // Closing the popup before destruction keeps it from staying attached to a finished
        // activity.
        notifyDialog.dismiss()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
