/*
 * Shows a paged list of nearby stations, filtered by four pickers, once the user is logged in and
 * has a bound phone number. onCreate wires the views in initView and then runs the login and phone
 * checks in initIntent, which starts the first loadList(1). loadList is the single loading path:
 * it resolves a location through getCurrentLocation, reads every picker, queries StationCsptApi
 * and then replaces or appends adapter rows. The page and loadJob fields are shared by refresh,
 * load-more and every filter change. Tapping a row fetches a URL for it and opens
 * StationWebActivity.
 */
package com.calvomex.lorlalia.app.fuel.station_new

import account.AccountManager
import account.AccountSettingApi
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.location.BDLocation
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.fuel.station_new.orders.CsptOrderListActivity
import com.calvomex.lorlalia.app.fuel.station_new.views.CsptPickerViews
import com.calvomex.lorlalia.app.fuel.station_new.views.DistancePickerViews
import com.calvomex.lorlalia.app.fuel.station_new.views.PlatformPickerViews
import com.calvomex.lorlalia.app.fuel.station_new.views.SortPickerViews
import com.calvomex.lorlalia.app.home.HomeFloatView
import com.calvomex.lorlalia.app.user.login.LoginActivity
import com.calvomex.lorlalia.base.BaseActivity
import com.mx.peldetra.MXDialog
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import dialog.BindPhoneDialog
import expense.ExpenseRecordStarter
import ext.ViewExt
import fuel.FuelRecordStarter
import income.IncomeRecordStarter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import location.LocationHelper
import permission.PermissionRequester
import station.StationCsptAdapter
import station.StationCsptApi

class StationCsptActivity : BaseActivity() {
  /**
   * Holds the last page whose load reached the end of loadList; loadNextPage asks for page + 1, so
   * after loadList(1) finishes, load-more requests page 2.
   */
  private var page = 0
  /**
   * The load now running; loadList cancels it before launching another, so only the newest request
   * writes rows.
   */
  private var loadJob: Job? = null

  /**
   * Each picker is built on first access from its label view and the activity lifecycle.
   */
  private val distancePicker: DistancePickerViews by lazy {
    DistancePickerViews(this, findViewById(R.id.distanceTxv), lifecycle)
  }

  private val csptPicker: CsptPickerViews by lazy {
    CsptPickerViews(this, findViewById(R.id.csptTxv), lifecycle)
  }

  private val platformPicker: PlatformPickerViews by lazy {
    PlatformPickerViews(this, findViewById(R.id.platformTxv), lifecycle)
  }

  private val sortPicker: SortPickerViews by lazy {
    SortPickerViews(this, findViewById(R.id.sortTxv), lifecycle)
  }

  private val adapter: StationCsptAdapter by lazy {
    StationCsptAdapter(this)
  }

  /**
   * Read anew on every access, so it reflects the settings most recently fetched by
   * fetchAccountSetting.
   */
  private val phoneNumber
    get() = AccountManager.getAccountSetting()?.phone_number

  private fun closeActivity(btn: View) {
    finish()
  }

  private fun openOrderList(btn: View) {
    val intent = Intent(this, CsptOrderListActivity::class.java)
    startActivity(intent)
  }

  private fun onLoadMore(refreshLayout: RefreshLayout) {
    loadNextPage()
  }

  private fun onDistanceClick(btn: View) {
    // The lambda given to showPicker reloads from page 1, which clears the rows already shown.
    distancePicker.showPicker(btn) {
      loadList(1)
    }
  }

  private fun onCsptClick(btn: View) {
    csptPicker.showPicker(btn) {
      loadList(1)
    }
  }

  private fun onPlatformClick(btn: View) {
    platformPicker.showPicker(btn) {
      loadList(1)
    }
  }

  private fun onSortClick(btn: View) {
    sortPicker.showPicker(btn) {
      loadList(1)
    }
  }

  private fun onFuelClick(btn: View) {
    // finish() removes this screen, so back from the record screen does not return here.
    FuelRecordStarter.start(this)
    finish()
  }

  private fun onIncomeClick(btn: View) {
    IncomeRecordStarter.start(this)
    finish()
  }

  private fun onExpenseClick(btn: View) {
    ExpenseRecordStarter.start(this)
    finish()
  }

  private fun onRefresh(refreshLayout: RefreshLayout) {
    loadList(1)
  }

  /**
   * A page of 1 replaces the list and any other page appends to it. If no location is found, the
   * job stops early and leaves the rows and page unchanged.
   */
  private fun loadList(page: Int) {
    loadJob?.cancel()
    loadJob = scope.launch {
      val location = getCurrentLocation() ?: run {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
          q()
          l()
        }
        return@launch
      }
      val distance = distancePicker.getSelected()
      val cspt = csptPicker.getSelected()
      val platform = platformPicker.getPlatformCode()
      val sort = sortPicker.getSortCode()
      showLoading("正在刷新...")

      val search =
        StationCsptApi.searchStations(location, distance, cspt, platform, sort, page)
      if (page == 1) {
        adapter.list.clear()
      }
      // A null search counts as no more pages and appends nothing. The empty-text check below
      // still runs, so a failed page-1 load shows the empty message.
      val hasMore = search?.first ?: false
      search?.second?.apply {
        adapter.list.addAll(this)
      }
      adapter.notifyDataSetChanged()
      findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
        q()
        l()
        B(hasMore)
      }

      if (adapter.list.isEmpty()) {
        ViewExt.visible(findViewById(R.id.emptyTxv))
      } else {
        ViewExt.gone(findViewById(R.id.emptyTxv))
      }
      // Set only at the end, so a cancelled load or one with no location does not move the page
      // counter forward.
      this@StationCsptActivity.page = page
    }
  }

  private fun loadNextPage() {
    loadList(page + 1)
  }

  private fun showLoading(tips: String?) {
    // A null tip falls back to the default loading text.
    findViewById<ClassicsHeader>(R.id.refreshHeader).v(tips ?: "正在获取数据...")
    findViewById<SmartRefreshLayout>(R.id.refreshLayout).j()
  }

  private fun initIntent() {
    // When the user is not logged in, only the dialog is shown. Declining it closes the screen,
    // while confirming opens login and loads nothing here.
    if (!AccountManager.isLogin()) {
      MXDialog.confirm(this, "请先登录！", confirmStr = "去登录") {
        if (!it) {
          finish()
          return@confirm
        }
        startActivity(Intent(this, LoginActivity::class.java))
      }
      return
    }
    scope.launch {
      showLoading("正在获取数据...")
      // The settings are fetched on IO before phoneNumber is read, so the check below sees fresh
      // data.
      withContext(Dispatchers.IO) {
        AccountSettingApi.fetchAccountSetting()
      }

      // Without a bound phone number the list stays hidden until one is bound
      val phone = phoneNumber
      if (phone.isNullOrBlank()) {
        findViewById<LinearLayout>(R.id.filterLay).apply {
          ViewExt.invisible(this)
        }
        // Only a true result from the bind dialog reveals the filters and starts the first load.
        findViewById<HomeFloatView>(R.id.homeFloatView).showBindPhoneTip {
          scope.launch {
            val confirm = BindPhoneDialog(this@StationCsptActivity, "绑定手机号")
              .showForResult("绑定手机号", "绑定")
            if (confirm) {
              findViewById<HomeFloatView>(R.id.homeFloatView).hideBindPhoneTip()
              findViewById<LinearLayout>(R.id.filterLay).apply {
                ViewExt.visible(this)
              }
              loadList(1)
            }
          }
        }
      } else {
        findViewById<HomeFloatView>(R.id.homeFloatView).hideBindPhoneTip()
        findViewById<LinearLayout>(R.id.filterLay).apply {
          ViewExt.visible(this)
        }
        loadList(1)
      }
    }
  }

  private fun initView() {
    findViewById<ImageView>(R.id.backBtn).setOnClickListener(::closeActivity)

    findViewById<RecyclerView>(R.id.recyclerView).apply {
      layoutManager = LinearLayoutManager(this@StationCsptActivity, RecyclerView.VERTICAL, false)
      adapter = this@StationCsptActivity.adapter
    }

    // The row click needs a location and quietly does nothing without one. The progress is
    // dismissed before the result is checked, so it never stays on screen.
    adapter.setItemClick { _, record ->
      scope.launch {
        val location = getCurrentLocation() ?: return@launch
        showProgress("正在获取详情数据...")
        val result = StationCsptApi.getStationUrl(
          record, location, csptPicker.getSelected()
        )
        dismissProgress()
        // A null or empty URL opens nothing.
        if (result.isNullOrEmpty()) {
          return@launch
        }
        StationWebActivity.start(this@StationCsptActivity, result, record.source_type)
      }
    }

    findViewById<TextView>(R.id.orderBtn).setOnClickListener(::openOrderList)

    findViewById<LinearLayout>(R.id.distanceLay).setOnClickListener(::onDistanceClick)

    findViewById<LinearLayout>(R.id.csptLay).setOnClickListener(::onCsptClick)

    findViewById<LinearLayout>(R.id.platformLay).setOnClickListener(::onPlatformClick)

    findViewById<LinearLayout>(R.id.sortLay).setOnClickListener(::onSortClick)

    findViewById<HomeFloatView>(R.id.homeFloatView).apply {
      setOnDismissClick {
        // Dismissing the float view without a bound phone closes the screen, because the list
        // cannot be used without one.
        if (phoneNumber.isNullOrBlank()) {
          finish()
        }
      }
      fuelBtn.setOnClickListener(::onFuelClick)
      incomeBtn.setOnClickListener(::onIncomeClick)
      expenseBtn.setOnClickListener(::onExpenseClick)
    }

    findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
      C(true)
      B(false)
      F(::onRefresh)
      E(::onLoadMore)
    }

    findViewById<HomeFloatView>(R.id.homeFloatView).initMenu()
  }

  /**
   * A cached last location is returned at once. Otherwise the location permissions are requested:
   * a denial, or a cancelled coroutine, shows a tip and marks the wait as done, while a grant
   * requests one location fix. The result is null unless a fix arrived.
   */
  private suspend fun getCurrentLocation(): BDLocation? = withContext(Dispatchers.Main) {
    var location = LocationHelper.getInstance().getLastLocation()
    if (location != null) {
      return@withContext location
    }
    // Set by the permission or location callback and read by the polling loop below.
    var isGet = false
    showLoading("正在获取当前位置...")
    PermissionRequester(
      this@StationCsptActivity, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
    ).request {
      if (!it || !isActive) {
        isGet = true
        MXDialog.tip(this@StationCsptActivity, "获取权限失败，需要当前位置才能获取周边加油站信息！")
        return@request
      }
      LocationHelper.getInstance().requestLocation {
        location = it
        isGet = true
        false
      }
    }
    // Polls until the permission or location callback has finished
    withContext(Dispatchers.IO) {
      // The flag is checked every 500 ms. A fix that arrives after 1.2 s is seen at the 1.5 s
      // check. Cancelling the coroutine also ends the loop.
      while (!isGet && isActive) {
        delay(500)
      }
    }
    location
  }

  override fun onBackPressed() {
    // If the float view is showing, back only dismisses it and the screen stays open.
    findViewById<HomeFloatView>(R.id.homeFloatView).apply {
      if (isShown) {
        this.dismiss()
        return
      }
    }
    super.onBackPressed()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(2131492929)
    setStatusBarColor(2131034144)
    // initView runs first so the adapter and listeners are attached before initIntent can start a
    // load.
    initView()
    initIntent()
  }
}
