/*
 * Shows a paged list of nearby fuel stations, filtered by distance, fuel type, platform and sort
 * pickers, and only shows it once the user is logged in and a location is available. refresh()
 * checks these in order: login first, then a current location. For the location it guides the user
 * to enable location, grant permission, or wait for a fix, and only then calls loadData(1).
 * Pull-to-refresh, load-more and every picker callback lead back into refresh() or loadData().
 * Tapping a station either fetches a pay link ("tuanyou" items) or an order URL (everything else)
 * and opens the matching screen.
 */
package com.calvomex.lorlalia.app.add_fuel_list

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvomex.lorlalia.app.add_fuel_list.details.DidiDetailActivity
import com.calvomex.lorlalia.app.add_fuel_list.details.TuanyouPayActivity
import com.calvomex.lorlalia.app.add_fuel_list.orders.CsptOrderListActivity
import com.calvomex.lorlalia.app.add_fuel_list.views.CsptPickerViews
import com.calvomex.lorlalia.app.add_fuel_list.views.DistancePickerViews
import com.calvomex.lorlalia.app.add_fuel_list.views.PlatformPickerViews
import com.calvomex.lorlalia.app.add_fuel_list.views.SortPickerViews
import com.calvomex.lorlalia.app.user.login.LoginActivity
import com.calvomex.lorlalia.app.user.login.LoginDialogHelper
import com.calvomex.lorlalia.base.BaseActivity
import com.calvomex.lorlalia.base.BaseFragment
import com.calvomex.lorlalia.biz.InfoHelp
import com.calvomex.lorlalia.databinding.FragmentAddCsptListBinding
import com.mx.peldetra.MXDialog
import com.mx.dalraria.MXStarter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import api.StationApi
import location.LocationHelper
import util.ViewUtils

class AddCsptListFragment : BaseFragment<FragmentAddCsptListBinding>() {

    /**
     * The pickers are lazy so requireContext() and binding are first read on use, after the view
     * exists; loadData reads each one's current selection at request time.
     */
    private val distancePicker by lazy {
        DistancePickerViews(requireContext(), binding.distanceFilterTxv, lifecycle)
    }
    private val csptPicker by lazy { CsptPickerViews(requireContext(), binding.csptFilterTxv, lifecycle) }
    private val platformPicker by lazy {
        PlatformPickerViews(requireContext(), binding.platformFilterTxv, lifecycle)
    }
    private val sortPicker by lazy { SortPickerViews(requireContext(), binding.sortFilterTxv, lifecycle) }
    /**
     * Both require the host activity to be a BaseActivity; any other host makes the cast throw.
     */
    private val stationAdapter by lazy { StationCsptAdapt(requireActivity() as BaseActivity<*>) }
    private val locationHelper by lazy { LocationHelper(requireActivity() as BaseActivity<*>) }

    /**
     * Last page number that loadData finished processing; 0 before any load.
     */
    private var currentPage = 0
    /**
     * Holds the latest loadData coroutine so that starting a new request cancels the previous one
     * instead of letting both update the adapter.
     */
    private var refreshJob: Job? = null

    // Set after opening the location settings, so the permission request follows on the next refresh
    private var pendingLocationSettings = false

    /**
     * Refreshes only when the bind dialog reports success; a dismissed dialog changes nothing.
     */
    private fun bindPhone() {
        scope.launch {
            if (LoginDialogHelper(requireActivity() as BaseActivity<*>, "绑定手机号").showBindDialog("绑定手机号", "绑定")) {
                refresh()
            }
        }
    }

    private fun phoneNumber() = InfoHelp.getAccountSetting()?.phone_number

    /**
     * Called on start and when the fragment is shown again. It reloads only when no rows are
     * present, so existing results survive tab switches.
     */
    private fun refreshIfEmpty() {
        if (stationAdapter.list.isEmpty()) refresh()
    }

    /**
     * For example, after pages 1 and 2 have loaded currentPage is 2, so load-more requests page 3.
     */
    private fun loadNextPage() = loadData(currentPage + 1)

    private fun loadData(pageNo: Int) {
        ViewUtils.show(binding.listRootLay)
        ViewUtils.hide(binding.bindPhoneTipLay)
        // Cancel before launching so a slower earlier request cannot append or clear rows after
        // this one.
        refreshJob?.cancel()
        refreshJob = scope.launch {
            // Without a location the coroutine ends before fetching, and currentPage stays
            // unchanged.
            val location = locationHelper.currentLocation() ?: return@launch
            val distanceText = distancePicker.getDistanceText()
            val csptType = csptPicker.getCsptType()
            val devId = platformPicker.getPlatformCode()
            val sort = sortPicker.getSortKey()

            showRefreshing("正在刷新...")
            val result = StationApi.fetchStations(location, distanceText, csptType, devId, sort, pageNo)
            // Page 1 replaces all rows while later pages append. A null result on page 1 still
            // clears the list but adds nothing.
            if (pageNo == 1) stationAdapter.list.clear()
            result?.list?.let { stationAdapter.list.addAll(it) }
            stationAdapter.notifyDataSetChanged()

            binding.smartRefreshLayout.finishRefresh()
            binding.smartRefreshLayout.finishLoadMore()
            // Load-more stays enabled only when the fetch succeeded and hasNextPage says page
            // pageNo is not the last.
            binding.smartRefreshLayout.setEnableLoadMore(result != null && result.hasNextPage(pageNo))

            // An empty list with no bound phone shows the bind-phone prompt instead of the empty
            // message. Otherwise the server's message, or a default text, is shown.
            if (stationAdapter.list.isEmpty()) {
                if (phoneNumber().isNullOrBlank()) {
                    ViewUtils.hide(binding.listRootLay)
                    ViewUtils.show(binding.bindPhoneTipLay)
                    binding.actionBtn.setOnClickListener { bindPhone() }
                    binding.actionBtn.text = "绑定手机号，开启新体验 >>"
                    ViewUtils.gone(binding.emptyLay)
                } else {
                    ViewUtils.show(binding.listRootLay)
                    ViewUtils.hide(binding.bindPhoneTipLay)
                    ViewUtils.show(binding.emptyLay)
                    binding.emptyTxv.text = result?.message ?: "附近暂时没有推荐加油站！"
                }
            } else {
                ViewUtils.show(binding.listRootLay)
                ViewUtils.hide(binding.bindPhoneTipLay)
                ViewUtils.gone(binding.emptyLay)
            }

            currentPage = pageNo
        }
    }

    /**
     * Gates run in a fixed order: login, then location availability, then the first-page load.
     * Each failed gate shows the tip layout with a button for the next user action and returns.
     */
    private fun refresh() {
        if (!InfoHelp.isLogin()) {
            ViewUtils.hide(binding.listRootLay)
            ViewUtils.show(binding.bindPhoneTipLay)
            binding.actionBtn.text = "请先登录 >>"
            binding.actionBtn.setOnClickListener {
                // When LoginActivity returns, the list reloads only if the user is now logged in.
                MXStarter.start(requireActivity(), LoginActivity::class.java) { _, _ ->
                    if (InfoHelp.isLogin()) {
                        refresh()
                    }
                }
            }
            return
        }
        if (locationHelper.currentLocation() == null) {
            ViewUtils.hide(binding.listRootLay)
            ViewUtils.show(binding.bindPhoneTipLay)
            // Three cases are possible: location services are off, permission is missing, or both
            // are fine but no fix has arrived yet.
            if (!locationHelper.isLocationEnabled()) {
                binding.actionBtn.text = "开启手机定位，查看附近优惠油站 >>"
                binding.actionBtn.setOnClickListener {
                    MXStarter.start(requireActivity(), Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    pendingLocationSettings = true
                }
            } else if (!locationHelper.hasLocationPermission()) {
                binding.actionBtn.text = "开启定位权限，查看附近优惠油站 >>"
                binding.actionBtn.setOnClickListener {
                    scope.launch {
                        locationHelper.requestPermission()
                        // Waits 500 ms after the request before rechecking the permission. Refresh
                        // runs again only if it was granted.
                        delay(500)
                        if (locationHelper.hasLocationPermission()) {
                            refresh()
                        }
                    }
                }
                // After returning from location settings, the button is clicked automatically so
                // the permission request follows without another tap. The flag is cleared first so
                // this happens once.
                if (pendingLocationSettings) {
                    pendingLocationSettings = false
                    binding.actionBtn.performClick()
                }
            } else {
                binding.actionBtn.text = "正在获取定位..."
                // The listener is cleared so the button does nothing while a fix is awaited.
                // Refresh then runs again regardless of whether requestLocation produced one.
                binding.actionBtn.setOnClickListener(null)
                scope.launch {
                    locationHelper.requestLocation()
                    refresh()
                }
            }
            return
        }
        // loadData shows its own header text once a location is in hand, replacing this one.
        showRefreshing("正在获取数据...")
        loadData(1)
    }

    /**
     * A null head falls back to the default text.
     */
    private fun showRefreshing(head: String?) {
        binding.refreshHead.setText(head ?: "正在获取数据...")
        binding.smartRefreshLayout.autoRefresh()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentAddCsptListBinding {
        return FragmentAddCsptListBinding.inflate(inflater, container, false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reacts only when the fragment becomes visible.
        if (hidden) return
        refreshIfEmpty()
    }

    override fun onStart() {
        super.onStart()
        refreshIfEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycleView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recycleView.adapter = stationAdapter
        // Station taps need a bound phone number. Without one, a confirm dialog offers to bind,
        // and agreeing runs bindPhone.
        stationAdapter.setItemClick { _, item ->
            val phoneNumber = phoneNumber()
            if (phoneNumber.isNullOrBlank()) {
                scope.launch {
                    val status =
                        MXDialog.confirmSync(
                            requireContext(), "请先绑定手机号，以便我们更好地为您提供优惠加油服务。",
                            confirmText = "去绑定", cancelText = "以后再说"
                        )
                    if (status) {
                        bindPhone()
                    }
                }
            } else {
                scope.launch {
                    showProgress("正在获取支付链接...")
                    // "tuanyou" stations skip the location step and fetch a pay link by station id
                    // and selected fuel type. A blank link shows a failure tip.
                    if (item.sourceType == "tuanyou") {
                        showProgress("正在获取详情数据...")
                        val payUrl = StationApi.fetchTuanyouPayLink(item.id.toString(), csptPicker.getCsptType())
                        hideProgress()
                        if (!payUrl.isNullOrBlank()) {
                            TuanyouPayActivity.launcher.launch(requireContext(), payUrl)

                        } else {
                            MXDialog.tip(requireContext(), "获取支付链接失败！")
                        }
                        return@launch
                    }
                    // Other sources need a fresh location for the order URL. If none arrives, the
                    // progress dialog is hidden and the tap is dropped.
                    val location = locationHelper.requestLocation() ?: run {
                        hideProgress()
                        return@launch
                    }
                    showProgress("正在获取详情数据...")
                    val url = StationApi.fetchOrderUrl(item, location, csptPicker.getCsptType())
                    hideProgress()
                    // A null or empty URL ends the tap silently.
                    if (url?.isNotEmpty() != true) return@launch
                    DidiDetailActivity.launcher.launch(requireContext(), url, item.sourceType)
                }
            }
        }
        binding.orderListBtn.setOnClickListener {
            startActivity(Intent(requireContext(), CsptOrderListActivity::class.java))
        }
        binding.distanceFilterLay.setOnClickListener {
            // Every picker callback reloads from page 1 with the new selection.
            distancePicker.show(it) { refresh() }
        }
        binding.csptFilterLay.setOnClickListener {
            csptPicker.show(it) { refresh() }
        }
        binding.platformFilterLay.setOnClickListener {
            platformPicker.show(it) { refresh() }
        }
        binding.sortFilterLay.setOnClickListener {
            sortPicker.show(it) { refresh() }
        }
        binding.smartRefreshLayout.setEnableRefresh(true)
        // Load-more starts disabled and is turned on by loadData only when a page reports more
        // results.
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setOnRefreshListener { refresh() }
        binding.smartRefreshLayout.setOnLoadMoreListener { loadNextPage() }
    }
}
