/*
 * Shows the stations from StationHotRepository as a paged list, with a header row, the current
 * page of station rows and a pager footer, and opens a station's detail screen on tap. onCreate
 * builds the list first, then starts a coroutine that loads the records into `stations`. Setting
 * the footer's totalCount then pushes the first slice through the page listener into the item
 * adapter. Each later page turn in the footer calls the same listener with new bounds, so
 * `stations` is the only full copy and itemAdapt.list holds just one page. A null result shows a
 * tip dialog and closes the screen.
 */
package com.calvomex.lorlalia.app.fuel.fuel_price.station_most_chip

import unnamed.AppContext
import android.os.Bundle
import android.view.View
import com.calvomex.lorlalia.app.fuel.fuel_price.station.StationDetailActivity
import com.calvomex.lorlalia.app.fuel.fuel_price.station_most_chip.adapts.FootAdapt
import com.calvomex.lorlalia.app.fuel.fuel_price.station_most_chip.adapts.HeadAdapt
import com.calvomex.lorlalia.app.fuel.fuel_price.station_most_chip.adapts.MostChipItemAdapt
import com.calvomex.lorlalia.base.BaseActivity
import com.calvomex.lorlalia.base.MyApp
import com.calvomex.lorlalia.databinding.ActivityStationMostChipBinding
import com.calvomex.lorlalia.model.StationHotItem
import com.mx.solravel.anytype.MXBaseTypeAdapt
import com.mx.solravel.anytype.MXLayoutManager
import com.mx.peldetra.MXDialog
import repository.StationHotRepository as StationHotRepo
import kotlinx.coroutines.launch

class StationMostChipActivity : BaseActivity<ActivityStationMostChipBinding>() {
    override val binding: ActivityStationMostChipBinding by lazy {
        ActivityStationMostChipBinding.inflate(layoutInflater)
    }

    /**
     * Full result set that every page is sliced from by index, so it should not change while the
     * footer pages through it.
     */
    private val stations = ArrayList<StationHotItem>()
    private val headAdapt = HeadAdapt()
    private val footAdapt = FootAdapt()
    private val itemAdapt = MostChipItemAdapt()

    private fun initIntent() {
        scope.launch {
            showProgress(null)
            val records = StationHotRepo.loadMostChipStations()
            if (records != null) {
                stations.clear()
                stations.addAll(records)
                // Setting totalCount immediately fires the page listener for the first page, which
                // slices `stations`, so the list must be filled before this line.
                footAdapt.totalCount = records.size
                dismissProgress()
            } else {
                // Null means the load failed, so the screen closes after the tip instead of
                // showing an empty list.
                MXDialog.tipSync(this@StationMostChipActivity, "获取失败！")
                finish()
            }
        }
    }

    private fun initView() {
        binding.cancelBtn.setOnClickListener { onCancelClicked(it) }
        binding.recycleView.itemAnimator = null
        val layoutManager = MXLayoutManager(this)
        // The adapters are passed in the order head, items, foot.
        layoutManager.setAdapts(arrayListOf<MXBaseTypeAdapt<*>>(headAdapt, itemAdapt, footAdapt))
        layoutManager.attachToRecycleView(binding.recycleView)

        footAdapt.showWithAdapt(itemAdapt)
        footAdapt.setPageListener { startIndex, endIndex ->
            val sData = stations.subList(startIndex, endIndex)
            // The slice is a subList view into `stations`, so its rows are copied into
            // itemAdapt.list. For 31 stations, page index 1 arrives as (15, 30) and copies 15
            // rows.
            itemAdapt.list.clear()
            itemAdapt.list.addAll(sData)
            itemAdapt.notifyDataSetChanged()
        }
        // The detail screen is keyed by the record's rid, converted to a string.
        itemAdapt.setItemClick { _, record ->
            StationDetailActivity.start(this, record.rid.toString())
        }
    }

    private fun onCancelClicked(view: View) {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must run first so the page listener is registered before initIntent sets
        // totalCount.
        initView()
        initIntent()
        AppContext.onEvent("city_price_station_most_chip")
    }
}
