/*
 * Lists popular fuel stations in one RecyclerView, with a header row followed by ranked station
 * rows. onCreate sets up the views first, then starts a coroutine that shows progress while the
 * list loads. If the load fails, a tip dialog appears and the screen closes. Tapping a row opens
 * the station detail screen for that row's rid.
 */
package com.calvomex.lorlalia.app.fuel.fuel_price.station_hot

import unnamed.AppContext
import android.os.Bundle
import com.calvomex.lorlalia.app.fuel.fuel_price.station.StationDetailActivity
import com.calvomex.lorlalia.app.fuel.fuel_price.station_hot.adapts.HeadAdapt
import com.calvomex.lorlalia.app.fuel.fuel_price.station_hot.adapts.HotItemAdapt
import com.calvomex.lorlalia.base.BaseActivity
import com.calvomex.lorlalia.base.MyApp
import com.calvomex.lorlalia.databinding.ActivityStationHotBinding
import com.mx.solravel.anytype.MXLayoutManager
import com.mx.peldetra.MXDialog
import repository.StationHotRepository
import kotlinx.coroutines.launch

class StationHotActivity : BaseActivity<ActivityStationHotBinding>() {

    /**
     * The lazy delegate inflates the binding on first access and reuses it afterwards.
     */
    private val bindingLazy = lazy { ActivityStationHotBinding.inflate(layoutInflater) }
    override val binding: ActivityStationHotBinding
        get() = bindingLazy.value

    private val headAdapt = HeadAdapt()
    private val hotItemAdapt = HotItemAdapt()

    private fun initIntent() {
        scope.launch {
            showProgress(null)
            val list = StationHotRepository.loadHotList()
            // Only null counts as a failure; an empty list is accepted and shows no rows.
            if (list != null) {
                // The contents are replaced rather than appended, so reloading does not duplicate
                // rows.
                hotItemAdapt.list.clear()
                hotItemAdapt.list.addAll(list)
                hotItemAdapt.notifyDataSetChanged()
                dismissProgress()
            } else {
                //异常处理
                MXDialog.tipSync(this@StationHotActivity, "获取失败！")
                finish()
            }
        }
    }

    private fun initView() {
        binding.cancelBtn.setOnClickListener {
            onBackPressed()
        }
        // With no animator, the full notifyDataSetChanged refresh redraws rows without change
        // animations.
        binding.recycleView.setItemAnimator(null)
        MXLayoutManager(this).apply {
            // The order sets the layout: the header comes before the station rows.
            setAdapts(listOf(headAdapt, hotItemAdapt))
            attachToRecycleView(binding.recycleView)
        }
        hotItemAdapt.setItemClick { _, record ->
            StationDetailActivity.start(this, record.rid.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views and adapters are attached before loading starts, so the loaded data has a list to
        // appear in.
        initView()
        initIntent()
        AppContext.onEvent("city_price_station_hot")
    }
}
