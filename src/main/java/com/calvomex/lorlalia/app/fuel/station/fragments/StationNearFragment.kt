/*
 * Shows nearby fuel stations in a pull-to-refresh list and turns a tapped entry into the view
 * model's nearest station. A non-null location from StationViewModel starts a refresh, and the
 * refresh runs loadNearStations on the IO dispatcher. Each stationList emission then replaces the
 * adapter's rows and stops the refresh indicators. Both observers are bound to viewLifecycleOwner,
 * so they stop when the view is destroyed.
 */
package com.calvomex.lorlalia.app.fuel.station.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvomex.lorlalia.base.BaseFragment
import com.calvomex.lorlalia.databinding.FragmentStationListBinding
import com.calvomex.lorlalia.model.BRFuelStation
import com.calvomex.lorlalia.model.BRNearGeoInfo
import com.calvomex.lorlalia.utils.location.BRLocation
import com.mx.solravel.anytype.MXLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.EmptyStateAdapt
import unnamed.HostActivity
import unnamed.NearGeoPresenter
import unnamed.SpacingDecoration
import unnamed.StationViewModel
import unnamed.dp

class StationNearFragment : BaseFragment<FragmentStationListBinding>() {

    private val stationVM by viewModels<StationViewModel>()

    override fun generalViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentStationListBinding.inflate(inflater, container, false)

    /**
     * Created on first use in onViewCreated; the cast throws if the host activity is not a
     * HostActivity.
     */
    private val stationNearAdapt by lazy {
        NearGeoPresenter(requireActivity() as HostActivity)
    }

    @SuppressLint("NotifyDataSetChanged", "InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycleView.layoutManager = LinearLayoutManager(requireContext())
        binding.recycleView.addItemDecoration(SpacingDecoration(7.dp()))
        binding.smartRefreshLayout.setEnableLoadMore(true)
        binding.smartRefreshLayout.setEnableAutoLoadMore(false)
        binding.smartRefreshLayout.setOnRefreshListener { onRefreshRequested() }
        val layoutManager = MXLayoutManager(requireContext())
        val releaseAdapt = EmptyStateAdapt(1).apply { showIfAdaptEmpty(this@StationNearFragment.stationNearAdapt) }
        layoutManager.adapts = listOf(stationNearAdapt, releaseAdapt)
        layoutManager.attachToRecycleView(binding.recycleView)
        stationVM.stationList.observe(viewLifecycleOwner) { updateStationList(it) }
        stationVM.location.observe(viewLifecycleOwner) { onLocationUpdated(it) }
        stationNearAdapt.setItemClick { _: Int, item: BRNearGeoInfo -> postNearestStation(item) }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateStationList(list: List<BRNearGeoInfo>?) {
        // Clearing before adding means a null list leaves the adapter empty instead of keeping
        // stale rows; both finish calls run on every emission, so the indicators stop even when no
        // data came.
        stationNearAdapt.list.clear()
        if (list != null) stationNearAdapt.list.addAll(list)
        stationNearAdapt.notifyDataSetChanged()
        binding.smartRefreshLayout.finishLoadMore()
        binding.smartRefreshLayout.finishRefresh()
    }

    private fun postNearestStation(item: BRNearGeoInfo) {
        // Taps before the view model is ready are dropped. Otherwise the tapped point is matched
        // by its WGS84 form against stationsCache; with no cache or no match, a station is built
        // from the point itself, so a value is always posted.
        if (!stationVM.isReady)
            return
        val selected = item.toWgs84()
        val findSt = stationVM.stationsCache.value?.find { it.toWgs84() == selected }
        stationVM.nearestStation.postValue(findSt ?: BRFuelStation.fromPoint(item))
    }

    private fun onLocationUpdated(location: BRLocation?) {
        if (null == location) return
        // autoRefresh fires the refresh listener, which in turn starts onRefreshRequested.
        binding.smartRefreshLayout.autoRefresh()
    }

    private fun onRefreshRequested() {
        // Launched in the view model's scope rather than the fragment's, so the load is not
        // cancelled when the view is recreated.
        stationVM.viewModelScope.launch(Dispatchers.IO) {
            stationVM.loadNearStations()
        }
    }

}
