/*
 * Shows an OpenStreetMap view of fuel stations and points of interest held in the activity's
 * shared StationViewModel, plus a marker for the current location and an info panel for the tapped
 * station. LiveData observers on location, stations, poiList and the two status values drive every
 * redraw, and two lazily built MapMarkerManager instances over the same map hold the markers. The
 * userMovedMap and initialCenterSet flags decide whether incoming data may still move the map, so
 * a user's touch always wins over later automatic centering. Results from the station editor come
 * back through onStationEdited, and the info panel offers edit, delete and select actions.
 */
package com.calvomex.lorlalia.app.fuel.station.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.fuel.station.StationActivity
import com.calvomex.lorlalia.app.fuel.station.customize.StationCustomizeActivity
import com.calvomex.lorlalia.base.BaseFragment
import com.calvomex.lorlalia.databinding.FragmentStationMapBinding
import com.calvomex.lorlalia.model.BRFuelStation
import com.calvomex.lorlalia.model.BRNearGeoInfo
import com.calvomex.lorlalia.utils.location.BRLocation
import com.mx.dalraria.MXStarter
import me.jessyan.autosize.AutoSizeConfig
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.overlay.Marker
import unnamed.AccountStore
import unnamed.CommonUtils
import unnamed.CoordinateTypes
import unnamed.CustomizeHost
import unnamed.DataRepositories
import unnamed.MapMarkerManager
import unnamed.PairKey
import unnamed.StationViewModel
import unnamed.gone
import unnamed.invisible
import unnamed.show

class StationMapFragment : BaseFragment<FragmentStationMapBinding>() {
    private val stationVM: StationViewModel by activityViewModels()
    /**
     * Marker width in pixels for 80 design units: with a screen width of 1080 and a design width
     * of 360 this gives 1080 * 80 / 360 = 240; multiplying first keeps integer division from
     * truncating early.
     */
    private val remarkIconWidth = AutoSizeConfig.getInstance().screenWidth * 80 / AutoSizeConfig.getInstance().designWidthInDp
    /**
     * Built on first use, after the binding exists; both overlays wrap the same map view.
     */
    private val poiOverlay by lazy { createPoiOverlay() }
    private val locationOverlay by lazy { createLocationOverlay() }
    private var userMovedMap = false
    private var initialCenterSet = false
    /**
     * Station the map was last centered on, sent to the editor as CENTER_STATION_ID; it is cleared
     * whenever the map moves for any other reason.
     */
    private var centerStation: BRFuelStation? = null
    /**
     * The payload is either a station or a BRNearGeoInfo converted by fromPoint; any other
     * payload, including null, makes the cast throw.
     */
    private val mapItemClick = { it: PairKey ->
        val station = (it.payload as? BRFuelStation) ?: BRFuelStation.fromPoint(it.payload as BRNearGeoInfo)
        showTipInfo(station)
    }

    override fun generalViewBinding(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): FragmentStationMapBinding {
        return FragmentStationMapBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        binding.mapView.onDetach()
        super.onDestroyView()
    }

    override fun onPause() {
        // osmdroid's MapView needs the host's pause and resume forwarded, and onDetach on
        // teardown, to stop and restart its tile loading.
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mapView = binding.mapView
        // OpenStreetMap's Mapnik tiles (labelled), as on the discount map.
        mapView.setTileSource(TileSourceFactory.MAPNIK)
        // Starts as a wide view at zoom 5 within a 5 to 18 range, until a location or station list
        // gives a better center.
        mapView.setMinZoomLevel(5.0)
        mapView.setMaxZoomLevel(18.0)
        mapView.setTilesScaledToDpi(true)
        mapView.controller.setZoom(5.0)
        mapView.controller.setCenter(GeoPoint(35.0, 105.0))
        mapView.zoomController.setVisibility(CustomZoomButtonsController.Visibility.SHOW_AND_FADEOUT)
        mapView.setMultiTouchControls(true)
        // (The separate label layer the vector tiles needed is not added: Mapnik tiles carry their
        // own labels.)

        binding.mapView.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                // Any touch counts as the user taking over, which stops the location and station
                // observers from recentering later.
                userMovedMap = true
                centerStation = null
            }
            // Returning false leaves the event to the map, so panning and zooming still work.
            false
        }

        binding.gotoMyLocationBtn.setOnClickListener {
            val location = stationVM.location.value
            if (location != null) {
                centerStation = null
                // With a known location the map animates to it at zoom 16 over 300 ms; without one
                // the activity is asked to load stations instead.
                binding.mapView.controller.animateTo(GeoPoint(location.latitude, location.longitude), 16.0, 300L)
                return@setOnClickListener
            }
            (requireActivity() as StationActivity).loadStations()
        }

        stationVM.location.observe(viewLifecycleOwner) { value ->
            if (value == null) return@observe
            // 如果用户没有移动地图，则将地图中心点移到当前位置
            if (!userMovedMap) {
                centerStation = null
                binding.mapView.controller.animateTo(GeoPoint(value.latitude, value.longitude), 16.0, 100L)
                initialCenterSet = true
            }
            // 将当前位置在地图上标记出来
            val location = PairKey().also {
                it.latitude = value.latitude
                it.longitude = value.longitude
                it.icon = R.drawable.location
                // The location marker is drawn wider than station markers: 120 design units
                // against 80.
                it.count = AutoSizeConfig.getInstance().screenWidth * 120 / AutoSizeConfig.getInstance().designWidthInDp
            }
            // Clearing first keeps exactly one location marker however many updates arrive.
            locationOverlay.removeAllMarkers()
            locationOverlay.addMarkers(listOf(location))
        }
        // Both values feed one label, so a change to either re-evaluates it.
        stationVM.statusText.observe(viewLifecycleOwner) { showStatus() }
        stationVM.statusFlag.observe(viewLifecycleOwner) { showStatus() }

        binding.addBtn.setOnClickListener {
            val intent = Intent(requireContext(), StationCustomizeActivity::class.java)
            // 2 marks the special type, matching the sType == 2 test used for filtering below.
            intent.putExtra("S_TYPE", if (stationVM.isSpecialType) 2 else 1)
            intent.putExtra("SELECT", stationVM.selectMode)
            intent.putExtra("LATITUDE", binding.mapView.mapCenter.latitude)
            intent.putExtra("LONGITUDE", binding.mapView.mapCenter.longitude)
            intent.putExtra("ZOOM", binding.mapView.zoomLevelDouble)
            intent.putExtra("CENTER_STATION_ID", centerStation?._ID)
            // The editor's result code and intent go to onStationEdited.
            MXStarter.start(this, intent) { result, i -> onStationEdited(result, i) }
        }

        stationVM.poiList.observe(viewLifecycleOwner) { showList() }
        stationVM.stations.observe(viewLifecycleOwner) { stations ->
            // 如果用户没有移动地图且还没有定位，
            // 则将地图中心设置到第一个与当前类型相同的加油站，没有时使用已有的定位
            if (!initialCenterSet && !userMovedMap && stationVM.location.value == null) {
                val station = stations.find { (it.sType == 2) == stationVM.isSpecialType }
                val wgs84 = station?.toWgs84()
                val currentLocation = AccountStore.currentLocation?.takeIf {
                    it.coordinateType == CoordinateTypes.DEFAULT
                }
                // The first station of the current type wins; otherwise the stored account
                // location is used, but only if its coordinate type is DEFAULT. With neither,
                // nothing moves and the next station update tries again.
                val lat = wgs84?.latitude ?: currentLocation?.latitude
                val lng = wgs84?.longitude ?: currentLocation?.longitude
                if (lat != null && lng != null) {
                    binding.mapView.controller.setCenter(GeoPoint(lat, lng))
                    binding.mapView.controller.setZoom(15.0)
                    centerStation = station
                    initialCenterSet = true
                    // The chosen point is also pushed to the view model as a DEFAULT-type
                    // location.
                    stationVM.updateLocation(BRLocation().also {
                        it.latitude = lat
                        it.longitude = lng
                        it.coordinateType = CoordinateTypes.DEFAULT
                    })
                }
            }
            showList()
        }
    }

    /** The station editor's result (ActivityResultDispatcher's default kind does the same). */
    fun onStationEdited(result: Int, i: Intent?) {
        // Any other result is ignored; on RESULT_OK the selection is reset even when no station
        // extra came back.
        if (result == Activity.RESULT_OK) {
            stationVM.resetSelection()
            val station = i?.getSerializableExtra("BRFuelStation") as BRFuelStation? ?: return
            // In select mode the edited station becomes the selection instead of opening the info
            // panel.
            if (stationVM.selectMode) {
                stationVM.selectedStation.value = station
                return
            }
            showTipInfo(station)
        }
    }

    private fun createLocationOverlay(): MapMarkerManager {
        return MapMarkerManager(binding.mapView)
    }

    private fun createPoiOverlay(): MapMarkerManager {
        return MapMarkerManager(binding.mapView)
    }

    private fun showList() {
        // Both lists keep only entries whose special-type flag matches the current mode.
        val stations = (stationVM.stations.value ?: emptyList()).filter {
            (it.sType == 2) == stationVM.isSpecialType
        }
        val poiList = (stationVM.poiList.value ?: emptyList()).filter {
            (it.sType == 2) == stationVM.isSpecialType
        }
        // With nothing to show, stale markers are removed and no click handler is reassigned.
        if (poiList.isEmpty() && stations.isEmpty()) {
            poiOverlay.removeAllMarkers()
            return
        }
        val poiRemarks = poiList.map { info ->
            val wgs84 = info.toWgs84()
            // A point of interest counts as active when some station converts to an equal WGS84
            // point; it then gets the full marker, otherwise the gray or empty variant.
            val active = stations.find { itx -> itx.toWgs84() == wgs84 }
            val icon = if (active == null) {
                if (stationVM.isSpecialType) R.drawable.marker_special_empty_down else R.drawable.marker_gray
            } else if (stationVM.isSpecialType) R.drawable.marker_special else R.drawable.marker
            PairKey().also {
                it.latitude = wgs84.latitude
                it.longitude = wgs84.longitude
                it.icon = icon
                it.payload = info
                it.count = remarkIconWidth
            }
        }
        // Clearing before adding stops repeated observer calls from stacking duplicate markers.
        poiOverlay.removeAllMarkers()
        poiOverlay.addMarkers(poiRemarks)

        // Station markers are appended to the same overlay, so an active point of interest and its
        // station each get a marker at the same spot.
        val infoRemarks = stations.map { station ->
            val wgs84 = station.toWgs84()
            val icon = if (stationVM.isSpecialType) R.drawable.marker_special else R.drawable.marker
            PairKey().also {
                it.latitude = wgs84.latitude
                it.longitude = wgs84.longitude
                it.icon = icon
                it.payload = station
                it.count = remarkIconWidth
            }
        }
        poiOverlay.addMarkers(infoRemarks)
        // Set after the markers so taps on either kind go through mapItemClick.
        poiOverlay.onClick = mapItemClick
    }

    private fun showStatus() {
        // An explicit status text wins; otherwise the getting-location text shows while statusFlag
        // is true, and a null result hides the label.
        val text = stationVM.statusText.value ?: if (stationVM.statusFlag.value == true) getString(R.string.at_getting_location) else null
        binding.getLocationTxv.text = text
        if (text == null) binding.getLocationTxv.gone() else binding.getLocationTxv.show()
    }

    private fun showTipInfo(station: BRFuelStation) {
        var editStation: BRFuelStation = station
        // If the loaded list contains the station, it is replaced by the list entry with the same
        // _ID, falling back to the given instance when no _ID matches.
        editStation = stationVM.stations.value?.takeIf {
            it.contains(editStation)
        }?.let { source ->
            source.find {
                it._ID == editStation._ID
            } ?: editStation
        } ?: editStation

        // Edit and delete are offered only for stations in the loaded list; stations built from
        // points of interest get invisible buttons, which still take up layout space.
        if (stationVM.stations.value?.contains(editStation) == true) {
            binding.tipDeleteBtn.show()
            binding.tipDeleteBtn.setOnClickListener {
                CommonUtils.deleteStation(requireContext(), editStation) {
                    stationVM.resetSelection()
                    binding.stationInfoLay.gone()
                    val wgs84 = editStation.toWgs84()
                    // 从地图上移除该加油站的标记
                    val overlay = poiOverlay
                    // The marker is matched by its station payload. Only the first match is taken
                    // off the map view.
                    val marker = overlay.markers.keys.filterIsInstance<PairKey>().find {
                        // Needs the same station payload and exact WGS84 coordinates; the matching
                        // Marker is taken out of the map's overlays and the map is redrawn before
                        // the list is refreshed.
                        it.payload == editStation && it.latitude == wgs84.latitude && it.longitude == wgs84.longitude
                    }
                    if (marker != null) {
                        (overlay.markers[marker] as? Marker)?.let { overlay.mapView.overlays.remove(it) }
                        overlay.mapView.invalidate()
                    }
                    stationVM.refreshStations()
                }
            }
            binding.tipEditBtn.show()
            binding.tipEditBtn.setOnClickListener {
                CustomizeHost(requireContext(), editStation, null) { saved ->
                    DataRepositories.getRecordDao().update(saved)
                    stationVM.resetSelection()
                    showTipInfo(saved)
                }.show()
            }
        } else {
            binding.tipDeleteBtn.invisible()
            binding.tipEditBtn.invisible()
        }

        // Listeners are set again on each call, so every button acts on the latest station shown.
        binding.stationInfoLay.show()
        binding.tipCloseBtn.setOnClickListener {
            binding.stationInfoLay.gone()
        }
        binding.tipTitleTxv.text = editStation.NAME
        binding.tipAddressTxv.text = editStation.ADDRESS
        binding.tipPhoneTxv.text = editStation.PHONE_NUM

        if (stationVM.selectMode) {
            binding.tipSelectBtn.show()
        } else {
            binding.tipSelectBtn.gone()
        }
        // The select listener is attached even while the button is hidden; posting lets the value
        // be set from any thread.
        binding.tipSelectBtn.setOnClickListener {
            stationVM.selectedStation.postValue(editStation)
        }
    }
}
