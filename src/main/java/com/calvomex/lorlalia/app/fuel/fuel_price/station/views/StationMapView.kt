/*
 * Shows one fuel station on a Baidu map inside a FrameLayout whose map area is sized to a 16:9
 * strip of the screen width. showStation stores the item, makes the view visible, wires the report
 * button, enables the user's location icon, places a single station marker and animates the camera
 * to it. The host must forward its lifecycle through pauseMap, resumeMap and destroyMap so the
 * MapView follows the screen. takeSnapshot hands the current map image to a callback.
 */
package com.calvomex.lorlalia.app.fuel.fuel_price.station.views

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.model.LatLng
import com.calvomex.lorlalia.R
import unnamed.AppContext
import com.calvomex.lorlalia.databinding.LayoutStationMapBinding
import com.calvomex.lorlalia.model.FuelStationItem
import image.ImageUtils
import report.ReportDialog
import marker.MarkerConfig
import overlay.OverlayManager

class StationMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = LayoutStationMapBinding.inflate(LayoutInflater.from(context), this, true)

    var stationItem: FuelStationItem? = null

    init {
        (binding.mapView.layoutParams as LayoutParams).run {
            // Integer arithmetic truncates: a 1080 px wide screen gives 1080 * 9 / 16 = 607 px.
            height = AppContext.screenWidth() * 9 / 16
            // Assigning the params back is what applies the new height.
            binding.mapView.layoutParams = this
        }
    }

    fun pauseMap() {
        binding.mapView.onPause()
    }

    fun resumeMap() {
        binding.mapView.onResume()
    }

    fun destroyMap() {
        binding.mapView.onDestroy()
    }

    fun showStation(item: FuelStationItem, isElectric: Boolean) {
        stationItem = item
        visibility = VISIBLE
        // The listener is replaced on each call, so the report always uses the rid of the latest
        // item.
        binding.reportBtn.setOnClickListener {
            ReportDialog(context, item.rid.toString()).show()
        }
        val baiduMap = binding.mapView.map!!
        val configSet = OverlayManager(baiduMap)
        binding.mapView.showScaleControl(false)
        // Asks the ancestors not to intercept the current touch stream, so they do not take
        // gestures from the map.
        binding.mapView.requestDisallowInterceptTouchEvent(true)
        val screenWidth = AppContext.screenWidth()
        // Sizes scale against a 360-unit-wide baseline: at 1080 px the marker is 72 px and the
        // location icon 90 px.
        val markSize = 24 * screenWidth / 360
        baiduMap.isMyLocationEnabled = true
        baiduMap.setMyLocationConfiguration(
            MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL,
                true,
                BitmapDescriptorFactory.fromBitmap(
                    ImageUtils.loadBitmap(
                        R.drawable.ic_my_location,
                        30 * screenWidth / 360
                    )
                )
            )
        )
        // Coordinates arrive as integer millionths of a degree, e.g. 31230416 becomes 31.230416.
        val lat = item.latitude_e6 / 1e6
        val lng = item.longitude_e6 / 1e6
        val latLngN = LatLng(lat, lng)
        configSet.setData(arrayListOf<MarkerConfig>().apply {
            add(MarkerConfig().apply {
                latitude = latLngN.latitude
                longitude = latLngN.longitude
                // Electric stations get a different marker icon from other stations.
                iconRes = if (isElectric) R.drawable.ic_point_e else R.drawable.ic_point_m
                size = markSize
            })
        })
        // Centres the map on the station at zoom level 17.
        baiduMap.animateMapStatus(
            MapStatusUpdateFactory.newLatLngZoom(
                latLngN, 17F
            )
        )
    }

    fun takeSnapshot(call: (Bitmap) -> Unit) {
        // If the map is null, the callback is not called; a null snapshot bitmap throws at the
        // non-null assertion.
        binding.mapView.map?.snapshot {
            call(it!!)
        }
    }
}
