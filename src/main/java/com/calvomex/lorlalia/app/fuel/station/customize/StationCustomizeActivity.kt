/*
 * Sets up a screen for creating a station on an osmdroid map. onCreate picks the title from the
 * station type in the intent, sets the MapView's tiles and zoom limits, centres it on coordinates
 * from the intent or on defaults, and gives the cancel and save views StationSaveClickListener
 * with kinds 0, 1 and 2. A touch listener sets hasZoom once the user handles the map. The
 * lifecycle overrides pass pause, resume and detach on to the same MapView.
 */
package com.calvomex.lorlalia.app.fuel.station.customize

import android.os.Bundle

import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.databinding.ActivityStationCustomizeBinding

import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController

import unnamed.BaseActivity
import unnamed.StationSaveClickListener

class StationCustomizeActivity : BaseActivity(true) {

    /**
     * Inflated on first access of binding, so onCreate and every lifecycle override work on the
     * same instance.
     */
    private val bindingLazy = lazy {
        ActivityStationCustomizeBinding.inflate(
            layoutInflater
        )
    }
    override val binding: ActivityStationCustomizeBinding
        get() = bindingLazy.value
    // The station map sends the kind under S_TYPE (2 charging, 1 gas).
    val typeLazy = lazy { intent.getIntExtra("S_TYPE", 1) }

    companion object {
        const val DEFAULT_STATE = 0
    }

    var isCustomized: Boolean = false
    var hasLatitude: Boolean = false
    var hasZoom: Boolean = false

    // Opened from a station picker (SELECT): the saved station is also picked.
    val tipLazy = lazy { intent.getBooleanExtra("SELECT", false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.cancelBtn.setOnClickListener(StationSaveClickListener(this, 0))
        binding.cancelTxv.setOnClickListener(StationSaveClickListener(this, 1))
        binding.titleTxv.setText(if (typeLazy.value == 2) R.string.station_create_charging else R.string.station_create_gas)
        binding.tipAddressTxv.setHint(R.string.station_create_fill_address)
        binding.okBtn.setText(R.string.station_create_save)

        val mapView = binding.mapView
        // OpenStreetMap's Mapnik tiles (labelled), as on the discount map.
        mapView.setTileSource(TileSourceFactory.MAPNIK)
        mapView.setMinZoomLevel(5.0)
        mapView.setMaxZoomLevel(18.0)
        mapView.setTilesScaledToDpi(true)
        // The position counts as supplied only when both coordinates are present, and that flag
        // also decides whether ZOOM is read at all.
        val hasCustomize = intent.hasExtra("LATITUDE") && intent.hasExtra("LONGITUDE")
        val latitude = intent.getDoubleExtra("LATITUDE", 35.0)
        val longitude = intent.getDoubleExtra("LONGITUDE", 105.0)
        mapView.controller.setCenter(GeoPoint(latitude, longitude))
        // A supplied ZOOM is clamped to the map's 5..18 range, so 20.0 becomes 18.0 and 3.0
        // becomes 5.0. A missing ZOOM gives 15.0, and without coordinates the map opens at the
        // minimum zoom of 5.0.
        mapView.controller.setZoom(
            when {
                hasCustomize -> {
                    val zoom = intent.getDoubleExtra("ZOOM", 15.0)
                    when {
                        zoom < 5.0 -> {
                            5.0
                        }
                        zoom > 18.0 -> {
                            18.0
                        }
                        else -> {
                            zoom
                        }
                    }
                }
                else -> {
                    5.0
                }
            }
        )
        mapView.zoomController.setVisibility(CustomZoomButtonsController.Visibility.SHOW_AND_FADEOUT)
        mapView.setMultiTouchControls(true)
        // (The separate label layer the vector tiles needed is not added: Mapnik tiles carry their
        // own labels.)
        // Once the user moves the map, the centre is no longer the station the map was opened on.
        binding.mapView.setOnTouchListener { _, _ ->
            hasZoom = true
            // Returning false leaves the touch unconsumed, so the MapView still pans and zooms
            // after the flag is set.
            false
        }
        binding.okBtn.setOnClickListener(StationSaveClickListener(this, 2))
    }

    override fun onDestroy() {
        // The MapView is detached before super.onDestroy. Pause and resume are mirrored: the map
        // pauses before the activity does and resumes after it.
        binding.mapView.onDetach()
        super.onDestroy()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

}
