/*
 * Shows discounted fuel stations from the shared CsptViewModel on an osmdroid map, together with
 * the user's position and a search-radius circle, and a detail card for the tapped station.
 * LiveData observers on the view model drive the redraws: location changes redraw and may
 * re-center the user overlays, and loading finishing rebuilds the station markers. The overlay
 * list keeps a fixed order: the tap receiver first, then the circle, then the station markers,
 * with the user marker re-added last so it is drawn on top. The selected marker, the detail card
 * and the two centering flags are shared between the tap, touch and rebuild paths.
 */
package com.calvomex.lorlalia.app.discount_fuel.fragments

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.discount_fuel.CsptDiscountFragment
import com.calvomex.lorlalia.app.discount_fuel.StationCsptBean
import com.calvomex.lorlalia.base.BaseFragment
import com.calvomex.lorlalia.databinding.AdaptStationCsptBinding
import com.calvomex.lorlalia.databinding.FragmentAddCsptMapBinding
import com.mx.vellevio.resource.MXSkinResource
import com.mx.vellevio.utils.MXSkinObserver
import kotlinx.coroutines.launch
import org.osmdroid.views.MapView
import unnamed.BaseActivity
import org.osmdroid.util.BoundingBox
import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.overlay.MapEventsOverlay
import org.osmdroid.views.overlay.Polygon
import unnamed.CoordType
import unnamed.CoordUtils
import unnamed.CsptViewModel
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Marker
import com.calvomex.lorlalia.app.add_fuel_list.StationCsptAdapt
import unnamed.formatDecimal

class MapFragment : BaseFragment<FragmentAddCsptMapBinding>() {

    companion object {
        /** The station detail's "start" tap (CaseDispatchFunction kind 14): starts fuelling at [station]. */
        @JvmStatic
        fun onStationDetailRequest(fragment: MapFragment, station: StationCsptBean) {
            // The coroutine runs in the view model's scope, so it is tied to the activity-scoped
            // view model rather than to this fragment's view.
            val activity = fragment.requireActivity() as BaseActivity
            fragment.vm.viewModelScope.launch { fragment.vm.action(activity, station) }
        }
    }

    /**
     * Bound once per view in onViewCreated and reused by every showDetail call.
     */
    private lateinit var detailView: AdaptStationCsptBinding

    /**
     * Shared with the activity, so other fragments of the same activity see the same stations,
     * location and loading state.
     */
    private val vm by activityViewModels<CsptViewModel>()

    /**
     * Maps each station marker back to its station, both for tap handling and for redrawing icons;
     * insertion order follows vm.stations.
     */
    private val stationMarkers = LinkedHashMap<Marker, StationCsptBean>()

    private var userMarker: Marker? = null

    private var searchCircle: Polygon? = null

    private var selectedMarker: Marker? = null

    /**
     * Set once the camera has been fitted to the user or the stations, so later station reloads do
     * not move the camera again.
     */
    private var initialCenterSet = false

    /**
     * Set by any drag on the map; after that, automatic centering from location updates and
     * station reloads is skipped.
     */
    private var userMovedMap = false

    override fun generalViewBinding(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = FragmentAddCsptMapBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment can outlive its view, so a new view starts unfitted and not panned.
        initialCenterSet = false
        userMovedMap = false
        binding.mapView.apply {
            // Standard OpenStreetMap tiles (WGS-84); positions are converted to WGS-84 below.
            setTileSource(TileSourceFactory.MAPNIK)
            setMinZoomLevel(5.0)
            setMaxZoomLevel(18.0)
            setTilesScaledToDpi(true)
            controller.setZoom(5.0)
            controller.setCenter(GeoPoint(35.0, 105.0))
            zoomController.setVisibility(CustomZoomButtonsController.Visibility.SHOW_AND_FADEOUT)
            setMultiTouchControls(true)
        }
        // A tap on the map itself closes the station detail.
        binding.mapView.overlays.add(MapEventsOverlay(object : MapEventsReceiver {
            override fun singleTapConfirmedHelper(p: GeoPoint?): Boolean {
                hideDetail()
                return false
            }

            override fun longPressHelper(p: GeoPoint?): Boolean = false
        }))
        // Runs alongside osmdroid's own gesture handling, because onTouchMapMove always returns
        // false.
        binding.mapView.setOnTouchListener(::onTouchMapMove)

        detailView = AdaptStationCsptBinding.inflate(layoutInflater, binding.infoLay, true)

        binding.refreshBtn.setOnClickListener {
            vm.reload()
        }
        binding.loadMoreBtn.setOnClickListener {
            vm.more()
        }
        binding.gotoMyLocationBtn.setOnClickListener {
            // With no usable position, the parent is asked to locate. A later vm.location update
            // then reaches the observer below, which centers the map unless the user has panned.
            if (!centerOnUser()) {
                showToast("正在获取当前位置，请稍候")
                (parentFragment as? CsptDiscountFragment)?.locateForMap()
            }
        }

        vm.location.observe(viewLifecycleOwner) {
            updateUserLocation()
            if (!userMovedMap) centerOnUser()
        }
        vm.locating.observe(viewLifecycleOwner) {
            updateUserLocation()
        }
        vm.cityName.observe(viewLifecycleOwner) {
            hideDetail()
            updateUserLocation()
            centerOnUser()
        }
        // A true value is treated as "loading": the detail card is closed while stations load, and
        // the markers are rebuilt only once loading is over.
        vm.canLoadMore.observe(viewLifecycleOwner) {
            if (it == true) {
                hideDetail()
            } else {
                showStations()
            }
            updateStatus()
        }
        // Station icons are bitmaps with the skin colors baked in, so a skin change must redraw
        // each one, keeping the selected style on the selected marker.
        MXSkinObserver.observerByLifecycle(viewLifecycleOwner.lifecycle) {
            updateUserLocation()
            for ((marker, station) in stationMarkers) {
                val drawable = stationIcon(station, marker === selectedMarker)
                if (drawable != null) marker.icon = drawable else marker.setDefaultIcon()
            }
            updateStatus()
            binding.mapView.invalidate()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hidden changes can arrive when no view exists, and binding cannot be used then.
        view ?: return
        if (hidden) {
            hideDetail()
            binding.mapView.onPause()
        } else {
            binding.mapView.onResume()
        }
    }

    override fun onResume() {
        super.onResume()
        // Keeps the map paused while the fragment is resumed but hidden, matching onHiddenChanged.
        if (!isHidden) {
            binding.mapView.onResume()
        }
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    /**
     * The markers and polygon belong to the old MapView, so the references are dropped along with
     * it.
     */
    override fun onDestroyView() {
        binding.mapView.onDetach()
        stationMarkers.clear()
        selectedMarker = null
        userMarker = null
        searchCircle = null
        super.onDestroyView()
    }

    /**
     * Always removes the previous user marker and circle first, so if no position is available the
     * user overlays simply disappear.
     */
    private fun updateUserLocation() {
        val mapView = binding.mapView
        userMarker?.let { mapView.overlays.remove(it) }
        searchCircle?.let { mapView.overlays.remove(it) }
        userMarker = null
        searchCircle = null
        mapView.invalidate()
        val point = userPosition() ?: return
        val markerColor = MXSkinResource.getColor(requireContext(), R.color.color_primary)
        val circle = Polygon(mapView).apply {
            points = Polygon.pointsAsCircle(point, radiusMeters())
            // Keeps the primary color's RGB but replaces its alpha with 0x18, giving a faint fill
            // under a fully opaque outline.
            fillPaint.color = (markerColor and 0x00FFFFFF) or 0x18000000
            outlinePaint.color = markerColor
            // The outline is 1 dp wide.
            outlinePaint.strokeWidth = resources.displayMetrics.density
            // Returning false leaves the tap unconsumed while still closing the detail card.
            setOnClickListener { _, _, _ ->
                hideDetail()
                false
            }
        }
        searchCircle = circle

        // Right after the tap overlay, so the markers are drawn above the circle.
        mapView.overlays.add(minOf(1, mapView.overlays.size), circle)
        val marker = Marker(mapView).apply {
            position = point
            // The user icon is centered on the point, whereas station pins use (0.5, 1.0) so their
            // bottom tip sits on the station.
            setAnchor(0.5f, 0.5f)
            val userIcon = AppCompatResources.getDrawable(requireContext(), R.drawable.baseline_my_location_24)
                ?.mutate()
                ?.apply { setTint(markerColor) }
            if (userIcon != null) icon = userIcon else setDefaultIcon()
            setOnMarkerClickListener { _, _ ->
                hideDetail()
                true
            }
        }
        userMarker = marker
        mapView.overlays.add(marker)
        mapView.invalidate()
    }

    private fun userPosition(): GeoPoint? {
        // A position is used only while locating is true; a stale location is ignored otherwise.
        if (vm.locating.value != true) return null
        val location = vm.location.value ?: return null
        return mapPoint(location.coordinateType, location.latitude, location.longitude)
    }

    /** The point in the map's WGS-84, from coordinates of [type] ("wgs84", "gcj02", else BD-09). */
    private fun mapPoint(type: String?, lat: Double, lon: Double): GeoPoint {
        val from = when (type) {
            "wgs84" -> CoordType.WGS84
            "gcj02" -> CoordType.GCJ02
            else -> CoordType.BD09
        }
        // convert returns {lon, lat}.
        val p = CoordUtils.convert(lat, lon, from, CoordType.WGS84)
        // Example: a "gcj02" fix is converted from GCJ-02 to WGS-84, and the {lon, lat} result is
        // swapped back into GeoPoint order.
        return GeoPoint(p[1], p[0])
    }

    private fun centerOnUser(): Boolean {
        val position = userPosition() ?: return false
        // Fitting the box of the circle's points keeps the whole search radius in view.
        val box = BoundingBox.fromGeoPoints(Polygon.pointsAsCircle(position, radiusMeters()))
        // Posted to run after the current work on the view's queue; if the view is gone by then,
        // the zoom is skipped. The initialCenterSet flag is still set right away.
        binding.mapView.post {
            if (view == null) return@post
            binding.mapView.zoomToBoundingBox(box, false, dp(24), binding.mapView.maxZoomLevel, null)
        }
        initialCenterSet = true
        return true
    }

    private fun showStations() {
        hideDetail()
        val mapView = binding.mapView
        // The keys are copied to a list first, and all old station markers are removed before the
        // map is rebuilt from vm.stations.
        stationMarkers.keys.toList().forEach { mapView.overlays.remove(it) }
        stationMarkers.clear()

        vm.stations.forEach { station ->
            val point = mapPoint(station.extraTag, station.latE6 / 1e6, station.lonE6 / 1e6)
            val marker = Marker(mapView).apply {
                position = point
                setAnchor(0.5f, 1.0f)
                val stationDrawable = stationIcon(station, false)
                if (stationDrawable != null) icon = stationDrawable else setDefaultIcon()
                setOnMarkerClickListener { marker, _ ->
                    showDetail(marker)
                    true
                }
            }
            stationMarkers[marker] = station
            mapView.overlays.add(marker)
        }
        // Re-adding the user marker after the new stations keeps it drawn on top.
        userMarker?.let {
            mapView.overlays.remove(it)
            mapView.overlays.add(it)
        }
        // Only the first fit after a new view applies, and only when the user has not panned.
        // centerOnUser is tried first; the stations are framed only if it finds no position.
        if (!initialCenterSet && !userMovedMap && !centerOnUser() && stationMarkers.isNotEmpty()) {
            val points = stationMarkers.keys.map { it.position }
            mapView.post {
                if (view == null || userMovedMap) return@post
                // One station is centered at zoom 14, while several are fitted with 36 dp padding
                // at zoom 15 at most.
                if (points.size == 1) {
                    mapView.controller.setCenter(points.first())
                    mapView.controller.setZoom(14.0)
                } else {
                    mapView.zoomToBoundingBox(BoundingBox.fromGeoPoints(points), false, dp(36), 15.0, 0L)
                }
            }
            initialCenterSet = true
        }
        mapView.invalidate()
    }

    private fun showDetail(marker: Marker) {
        val station = stationMarkers[marker] ?: return
        // Tapping the selected marker again only closes the card, which makes the tap a toggle.
        val wasSelected = selectedMarker === marker
        hideDetail()
        if (wasSelected) return
        selectedMarker = marker
        val selectedIcon = stationIcon(station, true)
        if (selectedIcon != null) marker.icon = selectedIcon else marker.setDefaultIcon()
        // Removing the marker and adding it back puts it above the other station pins; the user
        // marker is then raised above it again.
        binding.mapView.overlays.remove(marker)
        binding.mapView.overlays.add(marker)
        userMarker?.let {
            binding.mapView.overlays.remove(it)
            binding.mapView.overlays.add(it)
        }

        val activity = requireActivity() as BaseActivity
        // The list adapter's binder fills the card with the station; position 0 is passed because
        // the card stands alone.
        StationCsptAdapt(activity).bindView(0, detailView, station)
        val startCspt: () -> Unit = {
            val currentActivity = requireActivity() as BaseActivity
            vm.viewModelScope.launch {
                vm.action(currentActivity, station)
            }
        }
        detailView.root.setOnClickListener { startCspt() }
        detailView.startCsptTxv.setOnClickListener { startCspt() }
        binding.infoLay.isVisible = true
        binding.mapView.invalidate()
    }

    /**
     * Restores the unselected icon before clearing the selection, so a selected style never
     * remains on a marker after the card closes.
     */
    fun hideDetail() {
        selectedMarker?.let { marker ->
            stationMarkers[marker]?.let { station ->
                val drawable = stationIcon(station, false)
                if (drawable != null) marker.icon = drawable else marker.setDefaultIcon()
            }
        }
        selectedMarker = null
        binding.infoLay.isVisible = false
        binding.mapView.invalidate()
    }

    private fun onTouchMapMove(view: View, event: MotionEvent): Boolean {
        // Only drags count as moving the map; taps and presses leave userMovedMap unchanged.
        if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            userMovedMap = true
            hideDetail()
        }
        return false
    }

    private fun stationIcon(station: StationCsptBean, selected: Boolean): BitmapDrawable? {
        val content = layoutInflater.inflate(
            R.layout.adpt_map_station_item, binding.mapView, false
        )
        val priceTxv = content.findViewById<TextView>(R.id.title_txv)!!
        val pointerImv = content.findViewById<ImageView>(R.id.point_imv)!!
        // The VIP price is used when positive, otherwise the store price. The value is divided by
        // 100 before formatDecimal, so 789 becomes 7.89.
        val oilPrice = if (station.vipPrice > 0) station.vipPrice else station.storePrice
        priceTxv.text = "¥${(oilPrice / 100f).formatDecimal(2, 2)}/L"

        val bg = MXSkinResource.getColor(
            requireContext(),
            if (selected) R.color.color_primary else R.color.color_warning
        )
        priceTxv.backgroundTintList = ColorStateList.valueOf(bg)
        pointerImv.backgroundTintList = ColorStateList.valueOf(bg)
        priceTxv.setTextColor(
            MXSkinResource.getColor(
                requireContext(),
                if (selected) R.color.color_white else R.color.color_black
            )
        )

        // The layout is never attached to a window, so it is measured and laid out by hand at its
        // natural size before being drawn into an ARGB bitmap.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        content.layout(0, 0, content.measuredWidth, content.measuredHeight)
        val bitmap = Bitmap.createBitmap(content.measuredWidth, content.measuredHeight, Bitmap.Config.ARGB_8888)
        content.draw(Canvas(bitmap))
        return BitmapDrawable(resources, bitmap)
    }

    private fun updateStatus() {
        val loading = vm.canLoadMore.value == true
        binding.loadingProgress.isVisible = loading
        binding.loadingProgress.indeterminateTintList = ColorStateList.valueOf(
            MXSkinResource.getColor(requireContext(), R.color.color_primary)
        )
        // Priority runs loading first, then the view model's error, then an empty result, then the
        // count of markers shown.
        binding.statusTxv.text = when {
            loading -> "正在查询附近油站…"
            vm.errorMessage.value != null -> vm.errorMessage.value
            vm.stations.isEmpty() -> "当前筛选条件下暂无优惠油站"
            else -> "已显示${stationMarkers.size}个油站 · 点击价格查看详情"
        }
        binding.refreshBtn.isEnabled = !loading
        // Load more is offered only while nothing is loading and the view model reports more
        // stations.
        binding.loadMoreBtn.isVisible = !loading && vm.hasMoreStations
    }

    private fun radiusMeters(): Double {
        // The cityName value is parsed as kilometres, and 5 km is used when it is null or not a
        // number; "3" gives 3000 m.
        val radiusKm = vm.cityName.value?.toDoubleOrNull() ?: 5.0
        return radiusKm * 1000.0
    }

    /**
     * For example, with density 2.75, dp(24) gives 66 px, truncated toward zero.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()
}
