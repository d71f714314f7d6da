/*
 * Runs the main screen, which has four bottom tabs, a floating add popup and dialogs driven by the
 * shared CarInfoViewModel. onCreate sets dark mode and skin handling, builds the tabs, attaches
 * live data observers, and selects the starting tab from the TAB_INDEX extra. It then launches the
 * first data load and does one-time stats, analytics and notification-prompt setup. Each onStart
 * starts a versioned reload that a later start or a car switch can void. onStop and back presses
 * close the popup first, and a back press asks for a backup while unsynced changes remain.
 */
package com.calvomex.lorlalia.app.home

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.cost.CostFragment
import com.calvomex.lorlalia.app.discount_fuel.CsptDiscountFragment
import com.calvomex.lorlalia.app.fuel.fuel_home.FuelFragment
import com.calvomex.lorlalia.app.user.user_home.UserFragment
import com.calvomex.lorlalia.base.BaseFragment
import com.calvomex.lorlalia.databinding.ActivityMainBinding
import com.calvomex.lorlalia.views.TabView
import com.calvomex.chart.utils.ChartUtils
import com.mx.peldetra.MXDialog
import com.mx.vellevio.MXSkinManager
import com.mx.vellevio.utils.MXSkinObserver
import kotlinx.coroutines.launch
import unnamed.CurrentCarRepository
import unnamed.CarActionClickListener
import unnamed.ActionFunction
import unnamed.ActivityStartBlock
import unnamed.AppAnalytics
import unnamed.AppContext
import unnamed.BaseActivity
import unnamed.CarInfoViewModel
import unnamed.ClickDispatcher
import unnamed.CloudBackupManager
import unnamed.DialogHolder
import unnamed.FuelStatsDelegate
import org.greenrobot.eventbus.EventBus
import unnamed.FunctionObserver
import unnamed.HomeLoadTask
import unnamed.MainEventHandler
import unnamed.PushSetup

class MainActivity : BaseActivity(true) {

    companion object {
        const val DEFAULT_TAB = 0
    }

    /**
     * Dismissed in onDestroy before super runs, so no dialog outlives the activity.
     */
    var dialogHolder: DialogHolder? = null

    @JvmField
    var currentFragment: BaseFragment<*>? = null

    val viewModel: CarInfoViewModel by viewModels()

    val bindingLazy = lazy { ActivityMainBinding.inflate(layoutInflater) }

    override val binding: ActivityMainBinding
        get() = bindingLazy.value

    @JvmField
    val tabViewsLazy = lazy { arrayOf(binding.oil, binding.spend, binding.addFuel, binding.userCenter) }
    @JvmField
    val fragmentsLazy = lazy {
        arrayOf<BaseFragment<*>>(FuelFragment(), CostFragment(), CsptDiscountFragment(), UserFragment())
    }

    @JvmField
    val clickEvents = arrayOf("nh_click", "fy_click", "yhjy_click", "wd_click")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the next line, which reads resources through AppContext.context().
        AppContext.attach(this)
        setTransparentStatusBar()
        // The first dark-mode value comes from the system night bit. The skin observer below
        // replaces it whenever the skin changes.
        ChartUtils.setDarkMode((AppContext.context().resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
        MXSkinObserver.observerByLifecycle(lifecycle) {
            // Charts draw dark while the dark skin is loaded.
            ChartUtils.setDarkMode(MXSkinManager.getSkinName() == "dark")
        }

        // The oil tab carries three unit labels and rich text. The other three tabs get a plain
        // icon and title from createTab.
        binding.oil.binding.run {
            img.setImageResource(R.drawable.icon_home_oil)
            txv.run {
                unitName = "油耗"
                unitName1 = "电耗"
                unitName2 = "能耗"
                isRichText = true
            }
        }
        TabView.createTab(binding.spend, R.drawable.ic_tab_spend, "费用")
        TabView.createTab(binding.addFuel, R.drawable.ic_tab_fuel, "优惠加油")
        TabView.createTab(binding.userCenter, R.drawable.ic_tab_my, "我的")
        // Each tab's listener receives its own index. The performClick calls in onCreate and
        // onNewIntent depend on this wiring to switch tabs.
        tabViewsLazy.value.forEachIndexed { index, tab ->
            tab.setOnClickListener(CarActionClickListener(this, index, tab, 3.toByte()))
        }
        binding.addBtn.setOnClickListener(ClickDispatcher(this, 23))
        // Each handler kind takes what its live data holds: 5 the float ad's unit id, 6 a backup
        // prompt, 0 the located place, 1 an urgent message, 2 the selected car.
        viewModel.dialogEvent.observe(this, FunctionObserver(MainEventHandler(this, 5), 5))
        viewModel.backupPrompt.observe(this, FunctionObserver(MainEventHandler(this, 6), 5))
        viewModel.location.observe(this, FunctionObserver(MainEventHandler(this, 0), 5))
        viewModel.urgentMessage.observe(this, FunctionObserver(MainEventHandler(this, 1), 5))
        viewModel.carLiveData.observe(this, FunctionObserver(MainEventHandler(this, 2), 5))
        // A missing extra gives DEFAULT_TAB. An out-of-range value such as 7 makes getOrNull
        // return null, so the first tab is clicked.
        val tabIndex = intent?.getIntExtra("TAB_INDEX", DEFAULT_TAB) ?: DEFAULT_TAB
        (tabViewsLazy.value.getOrNull(tabIndex) ?: tabViewsLazy.value.first()).performClick()
        // The three loads run in order inside one coroutine tied to the view model, not to this
        // activity instance.
        viewModel.viewModelScope.launch {
            // Account and its location, settings, then the cloud backup check.
            val task = HomeLoadTask(viewModel)
            task.refreshAccount()
            task.refreshSettings()
            task.checkBackupVersion()
        }
        // 只初始化一次
        if (!FuelStatsDelegate.initialized.getAndSet(true)) {
            FuelStatsDelegate.initialize()
        }
        AppAnalytics.register(Any())
        // EventBus throws if the same subscriber registers twice, so a recreated activity must
        // skip this.
        if (!EventBus.getDefault().isRegistered(AppAnalytics.listener)) {
            EventBus.getDefault().register(AppAnalytics.listener)
        }
        scope.launch(block = ActivityStartBlock(this, 18))
        val pushAgent = PushSetup.pushAgent
        if (pushAgent != null && !pushAgent.isNotificationEnabled()) {
            val lastTime = PushSetup.lastNotifyTime
            // 8.64E7 毫秒 = 1 天
            val days = Math.abs(System.currentTimeMillis() - PushSetup.lastNotifyTime) / 8.64E7f
            if (lastTime <= 0L || !(days < 30f)) {
                // Stored before the dialog opens, so the 30-day wait restarts whether or not the
                // user acts.
                PushSetup.lastNotifyTime = System.currentTimeMillis()
                MXDialog.confirm(
                    this@MainActivity,
                    "请到手机系统设置里打开小熊油耗的“允许通知”选项，不错过油价调整推送等重要消息。",
                    onActionClick = ActionFunction(21)
                )
            }
        }
    }

    override fun onDestroy() {
        dialogHolder?.dismiss()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Here a missing extra gives -1 and getOrNull returns null, so no tab is clicked. Unlike
        // onCreate, there is no first-tab fallback.
        intent?.getIntExtra("TAB_INDEX", -1)?.let {
            tabViewsLazy.value.getOrNull(it)?.performClick()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // super is not called, so no state is saved
    }

    override fun onStart() {
        super.onStart()
        PushSetup.update()
        val vm = viewModel
        // The message-dialog event is cleared on every start, so an observer that becomes active
        // gets null (which the handler ignores), not an earlier message.
        vm.urgentMessage.value = null
        // Both the car id and the version are captured now and checked again inside the coroutine.
        val carId = CurrentCarRepository.getCurrentCar().CAR_UUID
        // If two starts queue loads 4 and 5, load 4 sees loadVersion 5 and returns, and only load
        // 5 runs.
        val requestId = ++vm.loadVersion
        vm.viewModelScope.launch {
            // A newer start supersedes this load.
            if (requestId != vm.loadVersion || carId != CurrentCarRepository.getCurrentCar().CAR_UUID) return@launch
            val task = HomeLoadTask(vm)
            task.refreshCarData()
            task.loadSettingsAndCars()
        }
    }

    override fun onStop() {
        // Leaving the screen closes the popup and its ad, so it never reappears open on return.
        binding.addFloatView.hide()
        super.onStop()
    }

    override fun handleBackPressed() {
        // The first back press only closes an open popup. The backup check and the default back
        // action wait for a later press.
        if (binding.addFloatView.isShown) {
            binding.addFloatView.hide()
            return
        }
        if (CloudBackupManager.needSyncUpload) {
            // Confirming is handled by MainEventHandler kind 4. While this prompt is shown the
            // activity is not finished.
            MXDialog.confirm(
                this@MainActivity,
                "您已经修改了数据，但是还没有备份到服务器。是否现在就备份，以免数据意外丢失？",
                actionButtonText = "备份",
                onActionClick = MainEventHandler(this, 4)
            )
        } else {
            super.handleBackPressed()
        }
    }
}
