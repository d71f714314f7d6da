/*
 * Shows the saved stations of the kind that the shared StationViewModel is set to, charging or
 * fuel. In onViewCreated the recent-station adapter and a StationTipAdapter are joined through
 * MXLayoutManager on one RecyclerView, refresh and load-more are turned off, and the view model's
 * location and stations are observed. A location update redraws the list, and a stations update is
 * filtered, copied into the adapter and decides whether the empty hint shows. A delete goes
 * through CommonUtils.deleteStation and then asks the view model to refresh, and a tap posts the
 * station only in select mode.
 */
package com.calvomex.lorlalia.app.fuel.station.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.calvomex.lorlalia.app.fuel.station.StationActivity
import com.calvomex.lorlalia.base.BaseFragment
import com.calvomex.lorlalia.databinding.FragmentStationListBinding
import com.calvomex.lorlalia.model.BRFuelStation
import com.calvomex.lorlalia.utils.location.BRLocation
import com.mx.solravel.anytype.MXLayoutManager

import unnamed.BaseActivity
import unnamed.CommonUtils
import unnamed.SpaceItemDecoration
import unnamed.StationRecentAdapter
import unnamed.StationTipAdapter
import unnamed.StationViewModel
import unnamed.ViewUtils

class StationListFragment : BaseFragment<FragmentStationListBinding>() {

    /**
     * Scoped to the host activity, so every fragment of that activity shares the same stations,
     * location and selection state.
     */
    private val stationVM by activityViewModels<StationViewModel>()
    private val stationRecentAdapt by lazy { createRecentAdapt() }
    /**
     * Both adapters are lazy so requireContext runs only once the fragment is attached; creating
     * deleteTipAdapt also creates stationRecentAdapt, because showWithAdapt takes it.
     */
    private val deleteTipAdapt by lazy { createDeleteTipAdapt() }
    private fun createDeleteTipAdapt() = StationTipAdapter().apply { showWithAdapt(stationRecentAdapt) }

    override fun generalViewBinding(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = FragmentStationListBinding.inflate(inflater, container, false)

    /**
     * The cast needs a BaseActivity host; any other host throws ClassCastException.
     */
    private fun createRecentAdapt() = StationRecentAdapter(requireContext() as BaseActivity)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycleView.layoutManager = LinearLayoutManager(requireContext())
        binding.recycleView.addItemDecoration(SpaceItemDecoration(ViewUtils.dpToPx(7)))
        // The adapters are passed in list order, recent stations first and the tip adapter second,
        // then attached to the RecyclerView that already has its LinearLayoutManager and 7 dp
        // spacing.
        MXLayoutManager(requireContext()).apply {
            setAdapts(arrayListOf(stationRecentAdapt, deleteTipAdapt))
            // neither pull-to-refresh nor load-more
            binding.smartRefreshLayout.setEnableRefresh(false)
            binding.smartRefreshLayout.setEnableLoadMore(false)
            binding.emptyStationTxv.setOnClickListener(this@StationListFragment::onEmptyClick)
            attachToRecycleView(binding.recycleView)
        }
        // Observing with viewLifecycleOwner stops callbacks once the view is destroyed, so binding
        // is not touched after onDestroyView.
        stationVM.location.observe(viewLifecycleOwner) { onLocationReceived(it) }
        stationVM.stations.observe(viewLifecycleOwner) { onStationsChanged(it) }
        stationRecentAdapt.listener = { onStationDeleteRequest(it) }
        stationRecentAdapt.setItemClick { position, station -> onStationSelected(position as Int, station as BRFuelStation) }
    }

    /** The empty list's click (also DispatchingClickListener kind 3). */
    fun onEmptyClick(v: View) {
        (requireActivity() as StationActivity).showMapTab()
    }

    private fun onLocationReceived(location: BRLocation?) {
        // A null location is ignored, so the adapter keeps the last one it was given.
        location ?: return
        stationRecentAdapt.location = location
        stationRecentAdapt.notifyDataSetChanged()
    }

    private fun onStationsChanged(stations: ArrayList<BRFuelStation>) {
        // Keep only the stations of the kind this list shows (charging or fuel)
        val filteredStations = ArrayList<BRFuelStation>()
        for (it in stations) {
            // Two booleans are compared: a station stays when "sType is 2" matches isCharge. With
            // isCharge true, sType 2 is kept and sType 1 dropped; with isCharge false, every sType
            // except 2 is kept.
            val canAddFbStation = ((it.sType == 2) == stationVM.isCharge)
            if (canAddFbStation) {
                filteredStations.add(it)
            }
        }
        if (filteredStations.isEmpty()) {
            ViewUtils.show(binding.emptyStationTxv)
        } else {
            ViewUtils.gone(binding.emptyStationTxv)
        }
        // The adapter's own list is cleared and refilled in place rather than replaced, then fully
        // redrawn.
        stationRecentAdapt.list.clear()
        stationRecentAdapt.list.addAll(filteredStations)
        stationRecentAdapt.notifyDataSetChanged()
    }

    private fun onStationDeleteRequest(station: BRFuelStation) {
        // The reload runs only from the callback passed to deleteStation, not straight after the
        // call returns.
        CommonUtils.deleteStation(requireContext(), station) { reloadStations() }
    }

    /** A tapped station (also CallbackDispatcher's default branch). */
    fun onStationSelected(position: Int, station: BRFuelStation) {
        // Outside select mode a tap does nothing here; postValue hands the station to observers
        // later, on the main thread.
        if (stationVM.isSelectMode) {
            stationVM.selectedStation.postValue(station)
        }
    }

    private fun reloadStations() {
        stationVM.refreshStations()
    }

}
