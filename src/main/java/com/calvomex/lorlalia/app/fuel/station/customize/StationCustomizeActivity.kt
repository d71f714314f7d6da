package com.calvomex.lorlalia.app.fuel.station.customize

import android.os.Bundle

import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.databinding.ActivityStationCustomizeBinding

import unnamed.BaseActivity
import unnamed.DrawableCache
import unnamed.GeoCoordinate
import unnamed.MapTileProvider
import unnamed.StationSaveClickListener
import unnamed.TileLayerOverlay
import unnamed.TileSources
import unnamed.TouchListener
import unnamed.c61

class StationCustomizeActivity : BaseActivity(true) {

    private val bindingLazy = lazy {
        ActivityStationCustomizeBinding.inflate(
            layoutInflater
        )
    }
    override fun getBinding(): ActivityStationCustomizeBinding = bindingLazy.value
    private val typeLazy = lazy { intent.getIntExtra("TYPE", 1) }

    companion object {
        const val DEFAULT_STATE = 0
    }

    var isCustomized: Boolean = false
    var hasLatitude: Boolean = false
    var hasZoom: Boolean = false

    private val tipLazy = lazy {
        DefaultTipFactory(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.cancelBtn.setOnClickListener(StationSaveClickListener(this, 0))
        binding.cancelTxv.setOnClickListener(StationSaveClickListener(this, 1))
        // TYPE 2 shows the charging title. Any other value, including a missing extra (default 1),
        // shows the gas title.
        binding.titleTxv.setText(if (typeLazy.value == 2) R.string.station_create_charging else R.string.station_create_gas)
        binding.tipAddressTxv.setHint(R.string.station_create_fill_address)
        binding.okBtn.setText(R.string.station_create_save)

        val mapView = binding.mapView
        mapView.setTileSource(TileSources.createVecTileSource())
        mapView.setMinZoomLevel(5.0)
        mapView.setMaxZoomLevel(18.0)
        mapView.setTilesScaledToDpi(true)
        // A passed position is used only when both LATITUDE and LONGITUDE are present. Otherwise
        // the map opens at 35,105 with zoom 5.
        val hasCustomize = intent.hasExtra("LATITUDE") && intent.hasExtra("LONGITUDE")
        val latitude = intent.getDoubleExtra("LATITUDE", 35.0)
        val longitude = intent.getDoubleExtra("LONGITUDE", 105.0)
        (mapView.controller as c61).b(GeoCoordinate(latitude, longitude))
        (mapView.controller as c61).c(
            when {
                hasCustomize -> {
                    val zoom = intent.getDoubleExtra("ZOOM", 15.0)
                    // Clamp the requested zoom into the 5..18 range set above, so 20 becomes 18
                    // and 3 becomes 5. A missing ZOOM falls back to 15.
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
        mapView.zoomController.c(2)
        mapView.setMultiTouchControls(true)
        val vecOverlay =
            TileLayerOverlay(MapTileProvider(this, TileSources.createCvaTileSource()), true, true)
        // Make the loading colors transparent and drop the cached loading tile
        if (vecOverlay.loadingBackgroundColor != 0) {
            vecOverlay.loadingBackgroundColor = 0
            // Keep a reference before clearing so the old tile can still be given to the cache.
            val loadingTile = vecOverlay.loadingTile
            vecOverlay.loadingTile = null
            DrawableCache.instance.recycle(loadingTile)
        }
        // This check is separate from the one above, so a non-zero line colour alone also clears
        // the cached loading tile.
        if (vecOverlay.loadingLineColor != 0) {
            vecOverlay.loadingLineColor = 0
            val loadingTile = vecOverlay.loadingTile
            vecOverlay.loadingTile = null
            DrawableCache.instance.recycle(loadingTile)
        }
        binding.mapView.overlays.add(vecOverlay)
        binding.mapView.setOnTouchListener(TouchListener(this, 4))
        binding.okBtn.setOnClickListener(StationSaveClickListener(this, 2))
    }

    override fun onDestroy() {
        binding.mapView.b()
        super.onDestroy()
    }

    override fun onPause() {
        binding.mapView.c()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.d()
    }

}
