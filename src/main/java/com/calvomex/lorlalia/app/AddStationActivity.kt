/*
 * Shows a map where the user picks a point and saves it as a custom fuel station. Location fixes,
 * map pans and long presses each start a search through one shared StationSearcher, and its
 * listener draws the results with two PoiMarker layers and an info window. Tapping a result leads
 * to showAddStationDialog. It checks the pick against the stations list loaded once in initView,
 * stores it in currentStation, and on confirmation saves it, triggers an upload and returns it to
 * the caller.
 */
package com.calvomex.lorlalia.app

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.location.BDLocation
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.poi.PoiResult
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.base.OlderBaseActivity as BaseActivity
import com.calvomex.lorlalia.model.Station
import com.calvomex.lorlalia.service.XXReceiver
import lib.baidu.map.LocationClient
import lib.baidu.map.LocationListener
import lib.baidu.map.StationSearcher
import lib.baidu.map.overlay.PoiClickListener
import lib.baidu.map.overlay.PoiMarker
import com.calvomex.lorlalia.R.id as ResIds
import com.calvomex.lorlalia.model.DataManager
import com.calvomex.lorlalia.views.dialog.ConfirmDialog
import com.calvomex.lorlalia.model.Logger
import unnamed.KeyValueUtils

class AddStationActivity : BaseActivity(), BaiduMap.OnMapStatusChangeListener,
    BaiduMap.OnMapLongClickListener, PoiClickListener {

    //各种属性的初始化
    private val locationClient by lazy {
        LocationClient(this, 10000)
    }
    private val baiduMap by lazy {
        findViewById<MapView>(ResIds.mapView).map
    }
    private val stationSearcher by lazy {
        // This works even though searchListener is declared further down, because the lazy body
        // only runs on first use, after construction has finished.
        StationSearcher(searchListener)
    }
    private var currentStation: Station? = null
    private var lastLocation: LatLng? = null
    private val stations = ArrayList<Station>()

    //附近的加油站的标记
    private val nearMarkers by lazy {
        // There are two separate marker layers on the same map: this one for area search results
        // and pointMarker for the long-pressed spot.
        PoiMarker(baiduMap, this)
    }
    private val pointMarker by lazy {
        PoiMarker(baiduMap, this)
    }

    //搜索监听的全部的接口方法
    private val searchListener = object : StationSearcher.SearchListener {
        override fun onNearSearchSuccess(result: PoiResult, totalPoiNum: Int, totalPageNum: Int) {
            Logger.Log(this, "onSuccess")
            // The map has only one marker click listener, so it is handed to whichever layer was
            // drawn last.
            baiduMap.setOnMarkerClickListener(nearMarkers)
            nearMarkers.setData(result.getAllPoi())
            nearMarkers.addToMap()
        }

        override fun onNearSearchError() {
            Logger.Log(this, "onError")
            baiduMap.clear()
        }

        override fun onPointSuccess(poiInfo: PoiInfo) {
            // The previous long-press marker is removed first, so only one picked point stays on
            // the map.
            pointMarker.removeFromMap()
            pointMarker.setData(poiInfo)
            baiduMap.setOnMarkerClickListener(pointMarker)
            pointMarker.addToMap()
            val infoView = TextView(applicationContext)
            infoView.text = "添加自定义加油站"
            infoView.setTextColor(Color.BLACK)
            infoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            infoView.setBackgroundResource(R.drawable.infowindow_bg)
            infoView.setOnClickListener { showAddStationDialog(poiInfo) }
            val infowindow = InfoWindow(infoView, poiInfo.location, -47)
            baiduMap.showInfoWindow(infowindow)
            // This and onPointError both close the progress dialog that onMapLongClick opened, so
            // it closes whether the lookup succeeds or fails.
            dismissProgress()
        }

        override fun onPointError() {
            showToast("获取街道信息失败！")
            dismissProgress()
        }

    }

    //创建函数，各种初始化。
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SDKInitializer.initialize(applicationContext)
        setContentView(R.layout.add_station_layout)



        initView()
        // The hint keeps appearing on every visit until OK is pressed, because only the OK
        // callback writes the key.
        if (KeyValueUtils.readKeyValue("ADD_STATION_NOTIFY", null) == null){
            val q1 = ConfirmDialog(this)
            q1.setTitle("温馨提示")
            q1.setMessage("长按地图上的位置可以添加自定义的加油站！")
            q1.setCancel(View.GONE) { }
            q1.setOKClick {
                KeyValueUtils.writeKeyValue("ADD_STATION_NOTIFY","1")
            }
            q1.show()
        }
    }

    //Create，初始化View
    private fun initView() {

        //获取所有加油站的信息
        DataManager.iOilStation.getAll()?.let { stations.addAll(it) }

        //基本View的初始化
        findViewById<ImageView>(ResIds.cancelBtn).setOnClickListener { onBackPressed() }
        findViewById<TextView>(ResIds.addBtn).setOnClickListener { }
        // Before the first location fix lastLocation is null, and moveMap then does nothing.
        findViewById<ImageView>(ResIds.locationBtn).setOnClickListener { moveMap(lastLocation, true) }
        findViewById<MapView>(ResIds.mapView).showZoomControls(true)
        baiduMap.setOnMapLongClickListener(this)
        baiduMap.setOnMapStatusChangeListener(this)
        //监听位置改变
        locationClient.setDetectionListener(object : LocationListener {
            override fun onReceiveLocation(location: BDLocation?) {
                if (location == null) return
                Logger.Log(this,"onReceiveLocation")
                val latLng = LatLng(location.latitude, location.longitude)
                // Only the first fix recenters and zooms the map. Later fixes just update
                // lastLocation, so the map does not pull back a user who has panned away.
                if (lastLocation == null) moveMap(latLng, true)
                lastLocation = latLng
            }
        })
        locationClient.start()
    }

    /**
     * With zoom true the map animates to level 14, otherwise it keeps its zoom. In both cases a
     * nearby search with radius 10000 runs around latLng.
     */
    private fun moveMap(latLng: LatLng?, zoom: Boolean) {
        if (latLng != null) {
            if (zoom) baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 14f)) else
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng))
            stationSearcher.searchNearStation(latLng, "加油站", 10000)
        }
    }

    //点击地点后的Infowindow
    override fun onClick(poiInfo: PoiInfo?) {
        if (poiInfo == null) return
        val infoView = TextView(applicationContext)
        infoView.text = poiInfo.name
        infoView.setTextColor(Color.BLACK)
        infoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        infoView.setBackgroundResource(R.drawable.infowindow_bg)
        infoView.setOnClickListener { showAddStationDialog(poiInfo) }
        // Tapping a marker shows its name in an info window and also opens the add dialog right
        // away.
        infoView.let {
            val infowindow = InfoWindow(it, poiInfo.location, -47)
            baiduMap.showInfoWindow(infowindow)
            showAddStationDialog(poiInfo)
        }

    }

    //长按地图的操作
    override fun onMapLongClick(latLng: LatLng) {
        // The progress dialog stays up until the searcher calls onPointSuccess or onPointError.
        showProgress("正在搜索街道信息...")
        stationSearcher.searchPoint(latLng)
    }

    override fun onMapStatusChange(mapStatus: MapStatus) {

    }

    override fun onMapStatusChangeFinish(mapStatus: MapStatus) {
        // Every finished pan or zoom searches stations inside the visible bounds, so markers
        // follow what is on screen.
        stationSearcher.searchBoundStation(mapStatus.bound, "加油站")
    }

    override fun onMapStatusChangeStart(status: MapStatus?) {

    }

    override fun onMapStatusChangeStart(status: MapStatus?, reason: Int) {
    }

    override fun onDestroy() {
        // Location updates stop before the activity is torn down, so the listener no longer moves
        // the map.
        locationClient.stop()
        super.onDestroy()
    }

    //添加加油站的Dialog，已存在时提示
    fun showAddStationDialog(poiInfo: PoiInfo) {
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(poiInfo.location))
        // The station is kept in a field so the name dialog callback below can reach it.
        currentStation = Station.Companion(null).fromPoint(poiInfo)
        // The duplicate check relies on Station equality against the list loaded in initView.
        if (stations.contains(currentStation as Station)) {
            showToast(String.format(getString(R.string.station_already_exist), currentStation?.NAME))
        } else {
            // On confirmation the typed name replaces the default, and the station is stored and
            // uploaded. It is then returned to the caller as the "Station" extra with RESULT_OK,
            // and the screen closes.
            NameEditDialog(this) { name ->
                currentStation?.let {
                    it.NAME = name
                    DataManager.iOilStation.add(it)
                    showToast(R.string.add_station_success)
                    XXReceiver.callUploadData()
                    setResult(Activity.RESULT_OK, Intent().putExtra("Station", currentStation))
                    finish()
                }

            }.apply {
                // The name field is prefilled with the name taken from the POI.
                setDefStr(currentStation?.NAME as String)
            }.show()
        }

    }
}
