/*
 * Shows the details of one fuel station. The station id comes from the launching intent. Detail,
 * prices and visitors are fetched at the same time, then passed to a map view and to a stack of
 * adapters shown in one RecyclerView. The screen closes at once if the id is blank, or after a tip
 * dialog if the detail comes back null. The map view pauses, resumes and is destroyed along with
 * the activity.
 */
package com.calvomex.lorlalia.app.fuel.fuel_price.station

import unnamed.AppContext
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import api.StationApi
import com.baidu.mapapi.model.LatLng
import com.calvomex.lorlalia.app.fuel.fuel_price.station.adapts.AdAdapt
import com.calvomex.lorlalia.app.fuel.fuel_price.station.adapts.DividerAdapt
import com.calvomex.lorlalia.app.fuel.fuel_price.station.adapts.StationDetailAdapt
import com.calvomex.lorlalia.app.fuel.fuel_price.station.adapts.StationPeopleAdapt
import com.calvomex.lorlalia.app.fuel.fuel_price.station.adapts.StationPriceAdapt
import com.calvomex.lorlalia.base.BaseActivity
import com.calvomex.lorlalia.base.MyApp
import com.calvomex.lorlalia.databinding.ActivityStationDetailBinding
import com.mx.solravel.anytype.MXLayoutManager
import com.mx.peldetra.MXDialog
import com.mx.quasatra.MXImagePicker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import utils.MapNavigator
import utils.ShareUtil

class StationDetailActivity : BaseActivity<ActivityStationDetailBinding>() {
    companion object {
        /**
         * The id travels under the "ID" extra, which stationId reads back.
         */
        fun start(context: Context, stationId: String) {
            context.startActivity(Intent(context, StationDetailActivity::class.java).putExtra("ID", stationId))
        }
    }

    override val binding by lazy { ActivityStationDetailBinding.inflate(layoutInflater) }
    /**
     * A missing extra becomes an empty string, and onCreate treats that as a reason to finish.
     */
    private val stationId by lazy { intent.getStringExtra("ID")?.trim() ?: "" }

    private val detailAdapt = StationDetailAdapt()
    private val priceAdapt = StationPriceAdapt()
    private val peopleAdapt = StationPeopleAdapt()

    private val topAdAdapt = AdAdapt()
    private val middleAdAdapt = AdAdapt()
    private val bottomAdAdapt = AdAdapt()

    private fun initIntent() {
        // All three requests start together on the IO dispatcher and are awaited one after
        // another, so the total wait is set by the slowest request. Only a null detail stops the
        // screen; null prices or visitors are passed on as they are.
        scope.launch {
            showProgress(null)
            val detailTask = async(Dispatchers.IO) { StationApi.getStationDetail(stationId) }
            val priceTask = async(Dispatchers.IO) { StationApi.getStationPrice(stationId) }
            val peopleTask = async(Dispatchers.IO) { StationApi.getStationVisitors(stationId) }
            val detail = detailTask.await()
            val price = priceTask.await()
            val people = peopleTask.await()
            if (detail != null) {
                // The buttons and the list are wired here, so they are set up only once a detail
                // has arrived.
                setupView()
                binding.stationMapView.showStation(detail, false)
                detailAdapt.setStation(detail)
                priceAdapt.station = detail
                priceAdapt.priceMap = price
                peopleAdapt.station = detail
                peopleAdapt.visitors = people
                detailAdapt.notifyDataSetChanged()
                dismissProgress()
            } else {
                MXDialog.tipSync(this@StationDetailActivity, "获取详情失败！")
                finish()
            }
        }
    }

    private fun setupView() {
        binding.cancelBtn.setOnClickListener(this::onCancelClick)
        binding.recycleView.itemAnimator = null
        MXLayoutManager(this).apply {
            // The order of this list is the order of the sections on screen, with ad slots and
            // dividers placed between them.
            setAdapts(
                arrayListOf(
                    detailAdapt,
                    topAdAdapt,
                    DividerAdapt(),
                    priceAdapt,
                    middleAdAdapt,
                    DividerAdapt(),
                    peopleAdapt,
                    bottomAdAdapt,
                )
            )
            attachToRecycleView(binding.recycleView)
        }
        binding.shareBtn.setOnClickListener(this::onShareClick)
        binding.gotoMapBtn.setOnClickListener(this::onGotoMapClick)
    }

    private fun onCancelClick(view: View) {
        onBackPressed()
    }

    private fun onShareClick(view: View) {
        // The list is scrolled to the top before the capture. The share starts one second after
        // the map snapshot callback and receives the snapshot bitmap together with the list.
        binding.recycleView.scrollToPosition(0)
        binding.stationMapView.takeSnapshot {
            binding.shareBtn.postDelayed({
                ShareUtil.shareRecyclerView(this@StationDetailActivity, binding.recycleView, it)
            }, 1000)
        }
    }

    private fun onGotoMapClick(view: View) {
        val item = binding.stationMapView.stationItem ?: return
        // Coordinates are stored as millionths of a degree, so 39915000 becomes 39.915.
        MapNavigator.navigate(this, LatLng(item.latitude_e6.toDouble() / 1000000, item.longitude_e6.toDouble() / 1000000))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A blank id ends the screen before any request or analytics event is sent.
        if (stationId.isEmpty()) {
            finish()
            return
        }
        initIntent()
        AppContext.onEvent("city_price_station_detail")
        // Launched in lifecycleScope, so the album scan is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            MXImagePicker.preScan(this@StationDetailActivity) //扫描相册
        }
    }

    override fun onDestroy() {
        // The map is released before the base class tears the activity down.
        binding.stationMapView.destroyMap()
        super.onDestroy()
    }

    override fun onPause() {
        binding.stationMapView.pauseMap()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.stationMapView.resumeMap()
    }
}
