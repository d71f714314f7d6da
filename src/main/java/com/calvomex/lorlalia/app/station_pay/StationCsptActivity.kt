/*
 * Shows a paged list of stations from StationCsptApi.getStationList, filtered by four pickers and
 * the device location, and opens a detail screen when an item is tapped. onCreate wires the views
 * first and then gates the content: a login dialog, an early stop for electric cars, and a
 * bind-phone prompt when no phone number is stored. Picker changes and the refresh callbacks
 * funnel into loadData through reload and loadNextPage. loadJob and pageIndex are the shared state
 * that keeps pages in order.
 */
package com.calvomex.lorlalia.app.station_pay

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import car.CarHelper
import com.calvomex.lorlalia.app.station_pay.details.DidiDetailActivity
import com.calvomex.lorlalia.app.station_pay.details.TuanyouDetailActivity
import com.calvomex.lorlalia.app.station_pay.orders.CsptOrderListActivity
import com.calvomex.lorlalia.app.station_pay.views.CsptPickerViews
import com.calvomex.lorlalia.app.station_pay.views.DistancePickerViews
import com.calvomex.lorlalia.app.station_pay.views.PlatformPickerViews
import com.calvomex.lorlalia.app.station_pay.views.SortPickerViews
import com.calvomex.lorlalia.app.user.login.BindPhoneDialog
import com.calvomex.lorlalia.app.user.login.LoginActivity
import com.calvomex.lorlalia.base.BaseActivity
import com.calvomex.lorlalia.biz.InfoHelp
import com.calvomex.lorlalia.model.BRCarFuelType
import com.mx.peldetra.MXDialog
import cspt.StationCsptAdapter
import cspt.StationCsptApi
import databinding.ActivityStationCsptBinding
import expense.ExpenseRecordHelper
import fuel.FuelRecordHelper
import income.IncomeRecordHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import location.LocationHelper
import utils.ViewUtils

class StationCsptActivity : BaseActivity() {
    override val binding by lazy {
        ActivityStationCsptBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Each picker is built lazily on first use and given the activity lifecycle. Its selectedValue
     * is read again on every loadData call, so a change takes effect on the next load.
     */
    private val distancePicker by lazy {
        DistancePickerViews(
            this,
            binding.distanceTxv,
            lifecycle
        )
    }
    private val csptPicker by lazy {
        CsptPickerViews(
            this,
            binding.csptTxv,
            lifecycle
        )
    }
    private val platformPicker by lazy {
        PlatformPickerViews(
            this,
            binding.platformTxv,
            lifecycle
        )
    }
    private val sortPicker by lazy {
        SortPickerViews(
            this,
            binding.sortTxv,
            lifecycle
        )
    }

    private val adapter by lazy { StationCsptAdapter(this) }
    private var pageIndex = 0
    /**
     * Read from InfoHelp on each access rather than cached. A check made after the bind-phone
     * dialog therefore sees the newly stored number.
     */
    private val phoneNumber: String?
        get() {
            return InfoHelp.getAccountSetting()?.phone_number
        }
    /**
     * Holds the running list request so that loadData can cancel it before starting another.
     */
    private var loadJob: Job? = null

    /**
     * While the tips view is showing, Back only dismisses it and the activity stays open.
     */
    override fun onBackPressed() {
        if (binding.tipsView.isShown) {
            binding.tipsView.dismiss()
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(2131034144)
        initView()
        initIntent()
    }

    /**
     * Stops at the first gate that fails. A user who is not logged in gets a dialog: cancelling
     * finishes the activity, confirming opens LoginActivity. In both cases nothing further runs
     * here. For an electric fuel type the method returns without touching the content layout.
     */
    private fun initIntent() {
        if (!InfoHelp.isLogin()) {
            MXDialog.confirm(
                this,
                msg = "请先登录！",
                okBtn = "去登录",
            ) {
                if (!it) {
                    finish()
                    return@confirm
                }
                startActivity(Intent(this, LoginActivity::class.java))
            }
            return
        }
        if (CarHelper.getFuelType() == BRCarFuelType.ELECTRIC) {
            return
        }
        scope.launch {
            val phoneNum = this@StationCsptActivity.phoneNumber
            // Without a phone number the content is hidden until BindPhoneDialog returns true. On
            // false the prompt simply stays on screen.
            if (phoneNum.isNullOrBlank()) {
                ViewUtils.invisible(binding.contentLay)
                binding.tipsView.showBindPhone {
                    scope.launch {
                        val result = BindPhoneDialog(
                            this@StationCsptActivity,
                            "绑定手机号"
                        ).show("绑定手机号", "绑定")
                        if (result) {
                            binding.tipsView.hideBindPhone()
                            ViewUtils.visible(binding.contentLay)
                            // showLoading only updates refreshHeader and refreshLay. No loadData
                            // call appears in this method.
                            showLoading("正在获取数据...")
                        }
                    }
                }
            } else {
                binding.tipsView.hideBindPhone()
                ViewUtils.visible(binding.contentLay)
                showLoading("正在获取数据...")
            }
        }
    }

    private fun initView() {
        binding.backBtn.setOnClickListener {
            finish()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        // Records whose sourceType is "tuanyou" open TuanyouDetailActivity directly, with no
        // location lookup. Every other record needs a location and a detail fetch first.
        adapter.setItemClick { _, record ->
            scope.launch {
                if (record.sourceType == "tuanyou") {
                    TuanyouDetailActivity.start(this@StationCsptActivity, record)
                    return@launch
                }
                // A null location ends the click silently, before any progress indicator is shown.
                val location = LocationHelper(this@StationCsptActivity).getLocation() ?: return@launch
                this@StationCsptActivity.showProgress("正在获取详情数据...")
                val order = StationCsptApi.getDetail(record, location, csptPicker.selectedValue)
                this@StationCsptActivity.dismissProgress()
                // The progress indicator is already dismissed here. An empty or null order leaves
                // the user on the list with no message.
                if (order.isNullOrEmpty()) return@launch
                DidiDetailActivity.start(this@StationCsptActivity, order, record.sourceType)
            }
        }
        binding.orderBtn.setOnClickListener {
            startActivity(Intent(this, CsptOrderListActivity::class.java))
        }
        // Every picker callback calls reload, so any filter change restarts at page 1 and replaces
        // the list.
        binding.distanceLay.setOnClickListener {
            distancePicker.show(it) {
                reload()
            }
        }
        binding.csptLay.setOnClickListener {
            csptPicker.show(it) {
                reload()
            }
        }
        binding.platformLay.setOnClickListener {
            platformPicker.show(it) {
                reload()
            }
        }
        binding.sortLay.setOnClickListener {
            sortPicker.show(it) {
                reload()
            }
        }
        // Dismissing the tips view closes the screen while no phone number is stored. Once one
        // exists, the list stays open.
        binding.tipsView.setOnDismissClick {
            val phoneNum = this@StationCsptActivity.phoneNumber
            if (phoneNum.isNullOrBlank()) {
                finish()
            }
        }
        // Each record button hands off to its helper and then closes this screen.
        binding.tipsView.fuelBtn.setOnClickListener {
            FuelRecordHelper.add(this@StationCsptActivity)
            finish()
        }
        binding.tipsView.incomeBtn.setOnClickListener {
            IncomeRecordHelper.add(this@StationCsptActivity)
            finish()
        }
        binding.tipsView.expenseBtn.setOnClickListener {
            ExpenseRecordHelper.add(this@StationCsptActivity)
            finish()
        }
        binding.refreshLay.C(true)
        binding.refreshLay.B(false)
        // pull down reloads the first page, pull up loads the next one
        binding.refreshLay.F {
            reload()
        }
        binding.refreshLay.E {
            loadNextPage()
        }
        binding.tipsView.show()
    }

    /**
     * The page number comes from the caller. Earlier requests are cancelled, so results from a
     * stale filter or page cannot be appended. If no location is found, the method returns early
     * and leaves pageIndex unchanged.
     */
    private fun loadData(page: Int) {
        loadJob?.cancel()
        loadJob = scope.launch {
            val location = LocationHelper(this@StationCsptActivity).getLocation()
            if (location == null) {
                binding.refreshLay.q()
                binding.refreshLay.l()
                return@launch
            }
            val distance = distancePicker.selectedValue
            val cspt = csptPicker.selectedValue
            val platform = platformPicker.selectedValue
            val order = sortPicker.selectedValue
            showLoading("正在刷新...")
            val result = StationCsptApi.getStationList(location, distance, cspt, platform, order, page)
            // Page 1 replaces the contents and any later page appends. A null result on page 1
            // still clears the list, which then shows emptyLay.
            if (page == 1) {
                adapter.getList().clear()
            }
            result?.second?.let { adapter.getList().addAll(it) }
            adapter.notifyDataSetChanged()
            binding.refreshLay.q()
            binding.refreshLay.l()
            // Passes whether the first element of the result pair is true. A null result passes
            // false.
            binding.refreshLay.B(result?.first == true)

            if (adapter.getList().isEmpty()) {
                ViewUtils.visible(binding.emptyLay)
            } else {
                ViewUtils.gone(binding.emptyLay)
            }
            // Updated only on the path that reached the API. Example: once page 3 has loaded,
            // pageIndex is 3 and loadNextPage asks for 4.
            pageIndex = page
        }
    }

    /**
     * pageIndex starts at 0, so a call before any load asks for page 1.
     */
    private fun loadNextPage() {
        loadData(pageIndex + 1)
    }

    private fun reload() {
        loadData(1)
    }

    /**
     * A null txt falls back to the same default text that initIntent passes.
     */
    private fun showLoading(txt: String?) {
        binding.refreshHeader.n(txt ?: "正在获取数据...")
        binding.refreshLay.j()
    }
}
