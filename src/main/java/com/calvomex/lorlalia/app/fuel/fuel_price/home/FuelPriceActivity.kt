/*
 * Shows nearby fuel stations with their prices. Pressing the start button gets the current
 * location, stores it, then loads official fuel prices and then the station list. One FuelFilter
 * instance is shared by the activity and the head, filter and station adapts, so a choice made in
 * the list UI is what fetchStations reads. Picking a city reloads prices, and changing a filter
 * reloads only the stations. Stations are loaded only after prices are in filterState, because the
 * savings filter needs the official prices.
 */
package com.calvomex.lorlalia.app.fuel.fuel_price.home

import unnamed.AppContext
import unnamed.KeyValueUtils
import unnamed.ViewUtils
import android.content.Intent
import android.os.Bundle
import api.FuelPriceApi
import api.StationApi
import com.calvomex.lorlalia.app.city_list.CityListActivity
import com.calvomex.lorlalia.app.fuel.fuel_price.home.adapts.AdAdapt
import com.calvomex.lorlalia.app.fuel.fuel_price.home.adapts.FilterAdapt
import com.calvomex.lorlalia.app.fuel.fuel_price.home.adapts.FuelStationAdapt
import com.calvomex.lorlalia.app.fuel.fuel_price.home.adapts.HeadAdapt
import com.calvomex.lorlalia.app.fuel.fuel_price.home.adapts.StationEmptyAdapt
import com.calvomex.lorlalia.app.fuel.fuel_price.station.StationDetailActivity
import com.calvomex.lorlalia.base.BaseActivity
import com.calvomex.lorlalia.base.MyApp
import unnamed.AccountStore as InfoHelp
import com.calvomex.lorlalia.databinding.ActivityFuelPriceBinding
import com.calvomex.lorlalia.model.BRLocation
import com.mx.solravel.anytype.MXLayoutManager
import com.mx.dalraria.MXStarter
import com.mx.peldetra.MXDialog
import unnamed.hide
import unnamed.show
import fuelfilter.FuelFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import location.LocationHelper
import settings.AppSettings

class FuelPriceActivity : BaseActivity<ActivityFuelPriceBinding>() {
    override val binding: ActivityFuelPriceBinding by lazy { ActivityFuelPriceBinding.inflate(layoutInflater) }

    // 保持筛选状态
    private val filterState = FuelFilter(null, AppSettings.getFuelType(), 10, null, true)
    private val headAdapt = HeadAdapt(filterState)
    private val stationAdapt = FuelStationAdapt(filterState)
    private val adAdapt = AdAdapt()
    private val filterAdapt = FilterAdapt(filterState)
    private val emptyAdapt = StationEmptyAdapt().apply {
        // 添加空视图，当前列表为空的时候，会自动显示
        showIfAdaptEmpty(stationAdapt)
    }

    private fun initView() {
        binding.cancelBtn.setOnClickListener { onBackPressed() }
        // 显示用的控件
        binding.recycleView.itemAnimator = null
        val layoutManager = MXLayoutManager(this)
        layoutManager.setAdapts(
            listOf(
                headAdapt,
                adAdapt,
                filterAdapt,
                stationAdapt,
                emptyAdapt
            )
        )
        layoutManager.attachToRecycleView(binding.recycleView)
        // 城市选择
        headAdapt.setChangeListener {
            // The callback ignores the returned result. It only redraws the header and reloads
            // prices, which then reloads the stations.
            MXStarter.start(this, Intent(this, CityListActivity::class.java).putExtra("SELECT", true)) { _, _ ->
                // 选择城市回调
                headAdapt.notifyDataSetChanged()
                fetchFuelPrice()
            }
        }
        // 筛选之后重新排队
        filterAdapt.setChangeListener {
            fetchStations()
        }
        // 点击加油站进入详情
        stationAdapt.setItemClick { _, record ->
            // 加油站详情
            StationDetailActivity.start(this, record.rid.toString())
        }
        // 开启定位服务
        binding.startBtn.setOnClickListener {
            binding.tipLay.hide()
            binding.recycleView.show()
            // The location is stored only when it is not null. If it is null, the stored value
            // stays as it was, and prices are still fetched.
            scope.launch {
                showProgress("正在获取当前定位...")
                val location = LocationHelper(this@FuelPriceActivity).getLocation()
                if (location != null) {
                    KeyValueUtils.writeKeyValue("USER_LOCATION_KEY", ViewUtils.toJson(BRLocation.fromBDLocation(location)))
                }
                // 初始化结束之后进行搜索加油站
                fetchFuelPrice()
            }
        }
    }

    private fun fetchFuelPrice() {
        scope.launch {
            showProgress(null)
            val priceRes = FuelPriceApi.getFuelPrice()
            if (priceRes != null) {
                // This must be set before fetchStations runs, because the savings filter there
                // reads fuelPrice.official_prices.
                filterState.fuelPrice = priceRes
                // 更新价格之后获取位置对应的加油站
                fetchStations()
            } else {
                // When prices can't be loaded, the screen closes after the tip.
                MXDialog.tipSync(this@FuelPriceActivity, "获取油价信息失败！")
                finish()
            }
        }
    }

    private fun fetchStations() {
        scope.launch {
            // 附近搜索的结果
            showProgress(null)
            // Only the distance is sent to the search. Price, type and sort filters are applied
            // locally below.
            val stationRes = StationApi.searchStations(filterState.distance)
            if (stationRes != null) {
                // The adapt's list is replaced here on Main, so the list is never changed off the
                // UI thread.
                withContext(Dispatchers.Main) {
                    // Main 中运行操作界面
                    // 过滤没有价格的数据
                    stationRes.stations.removeAll { it.hasPrice(filterState.fuelType).not() }
                    // 排序
                    if (filterState.sortByDistance) {
                        // 距离从近到远
                        stationRes.stations.sortBy { it.distance_km }
                    } else {
                        // 距离从远到近
                        stationRes.stations.sortByDescending { it.distance_km }
                    }
                    // 省钱
                    if (filterState.savePrice == true) {
                        // For example, a station whose saving for the chosen fuel is 0 or negative
                        // is dropped. If official prices are still null, the computed value
                        // decides.
                        stationRes.stations.removeAll {
                            // 金额为 0 就不能省钱
                            it.getSavedMoney(
                                filterState.fuelType,
                                filterState.fuelPrice?.official_prices
                            ) <= 0
                        }
                    }
                    // The list is cleared before adding, so running the search again replaces
                    // stations instead of adding duplicates.
                    stationAdapt.list.clear()
                    stationAdapt.list.addAll(stationRes.stations)
                }
            }
            // This runs even when the search returns null. In that case the old list stays on
            // screen and the progress is still dismissed.
            stationAdapt.notifyDataSetChanged()
            dismissProgress()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nothing is fetched here. Loading starts only from the start button, a city change or a
        // filter change.
        initView()
        AppContext.onEvent("city_price_home")
    }
}
