/*
 * Lets the user pick a gas station from two tabs, saved favourites or nearby results, and return
 * it as the activity result. onCreate initializes the map SDK, builds the views and starts
 * location detection. Each location fix triggers a nearby search, and results land in
 * searchListener. That listener merges them into nearStations, sorted by distance, and redraws the
 * list if the near tab is selected. displayList is the adapter's single backing list; showFavList
 * and showNearList refill it in place from favStations or nearStations. Picking an entry, or
 * adding one through AddStationActivity, finishes with the station under the "Station" extra.
 */
package com.calvomex.lorlalia.app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.poi.PoiResult
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.base.OlderBaseActivity as BaseActivity
import com.calvomex.lorlalia.model.Location
import com.calvomex.lorlalia.model.Station
import com.calvomex.lorlalia.service.XXReceiver
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import lbs.location.search.DetectionListener
import lbs.location.search.LocationDetector
import lbs.location.search.NearbySearch

import com.calvomex.lorlalia.model.AdSettings
import com.calvomex.lorlalia.model.DataManager
import com.calvomex.lorlalia.views.dialog.ConfirmDialog
import utils.GeoUtils
import com.calvomex.lorlalia.model.Logger
import com.calvomex.lorlalia.model.PermissionUtils

class SelectStationActivity : BaseActivity(), AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {
  private val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

  /**
   * Shared with stationAdapter by reference, so it is cleared and refilled rather than reassigned,
   * followed by notifyDataSetChanged.
   */
  private val displayList = ArrayList<Station>()
  private val favStations = ArrayList<Station>()
  private val nearStations = ArrayList<Station>()
  /**
   * Read by the addStationBtn handler to decide whether a missing location permission should send
   * the user to system settings.
   */
  private var favShow = true
  private val stationAdapter = StationAdapter(displayList)

  private val nearSearch by lazy {
    NearbySearch(searchListener)
  }
  private val locationClient by lazy {
    LocationDetector(this, 10000)
  }
  /**
   * Shown from onCreate only when location permission is missing; on a grant it starts
   * locationClient, otherwise it just reports the failure.
   */
  private val permissionDialog by lazy {
    ConfirmDialog(this).also {
      it.setTitle("权限提醒")
      it.setMessage("为了找到附近的加油站，APP需要定位权限，是否去开启？")
      it.setOKClick("去开启") {
        PermissionUtils.requestPermission(this@SelectStationActivity, locationPermissions) {
          if (it) {
            locationClient.start()
            showToast("开始定位...")
          } else {
            showToast("开启权限失败")
          }
        }
      }
    }
  }

  private var currentLocation: LatLng? = null
  /**
   * Page index and page count from the latest search result; canLoadMore and loadNextPage use them
   * for paging.
   */
  private var currentPage = 0
  private var maxPage = 0
  private val searchListener = object : NearbySearch.SearchListener {
    override fun onNearSearchError() {
      Logger.Log(this, "onNearSearchError ")
      // Both spinners are stopped so a failed search does not leave the refresh header or footer
      // running.
      findViewById<SmartRefreshLayout>(R.id.smartRefreshLay).finishLoadMore()
      findViewById<SmartRefreshLayout>(R.id.smartRefreshLay).finishRefresh()
    }

    override fun onNearSearchSuccess(result: PoiResult, currentPage: Int, maxPage: Int) {
      Logger.Log(this, "onSearchSuccess $currentPage/$maxPage")
      this@SelectStationActivity.currentPage = currentPage
      this@SelectStationActivity.maxPage = maxPage
      findViewById<SmartRefreshLayout>(R.id.smartRefreshLay).finishLoadMore()
      findViewById<SmartRefreshLayout>(R.id.smartRefreshLay).finishRefresh()
      val allPoi = result.allPoi
      if (allPoi != null && allPoi.size > 0) {
        // Page 0 is a fresh search and replaces the list; later pages append to it.
        if (this@SelectStationActivity.currentPage == 0) {
          nearStations.clear()
        }
        for (poi in allPoi) {
          // If a search hit has the same _ID as a saved favourite, the favourite instance is used
          // instead. That lets favStations.contains in onItemClick recognise it and skip the
          // naming dialog.
          var station = Station.Companion(null).fromPoint(poi)
          val equals = favStations.firstOrNull {
            it._ID == station._ID
          }
          if (equals != null) {
            station = equals
          }
          // Duplicates are skipped, so distance is only computed for stations newly added. Without
          // a fix, 0.0/0.0 is used as the origin.
          if (!nearStations.contains(station)) {
            station.setDISTANCE(GeoUtils.getDistance(currentLocation?.latitude ?: 0.0, currentLocation?.longitude ?: 0.0, station.LATITUDE_E6, station.LONGITUDE_E6))
            nearStations.add(station)
          }
        }
        if (nearStations.size > 1) {
          nearStations.sortWith(DistanceComparator())
        }

        // The list is redrawn only while the activity is showing and the near tab is still
        // checked, so a late result does not overwrite the favourites view.
        runOnUiThread(object : Runnable {
          override fun run() {
            if (!isShowing()) return
            if (findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId == R.id.nearRadio) showNearList()
          }
        })
      }
    }
  }

  override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
    if (checkedId == R.id.favRadio) {
      showFavList()
    } else if (checkedId == R.id.nearRadio) {
      showNearList()
    }
  }

  /**
   * A station that is not yet a favourite must first be named. It is then saved through
   * DataManager, uploaded and returned. An existing favourite is returned at once.
   */
  override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
    val item = displayList[position]
    if (item != null) {
      if (!favStations.contains(item)) {
        NameEditDialog(this@SelectStationActivity, {
          item.NAME = it
          DataManager.iOilStation.add(item)
          XXReceiver.callUploadData()
          showToast(R.string.add_station_success)
          val intent = Intent()
          intent.putExtra("Station", item)
          setResult(Activity.RESULT_OK, intent)
          onBackPressed()
        }).apply {
          // Prefills the dialog with the station's current name when it has one.
          item.NAME?.let { this.setDefStr(it) }
          this.show()
        }
      } else {
        val intent = Intent()
        intent.putExtra("Station", item)
        setResult(Activity.RESULT_OK, intent)
        finish()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs before the layout is inflated and before initView starts location and search.
    SDKInitializer.initialize(this.applicationContext)
    setContentView(R.layout.select_station_layout)
    initView()
    if (!PermissionUtils.hasPermission(this, locationPermissions)) {
      permissionDialog.show()
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode != Activity.RESULT_OK) return
    // 546 is the request code both add buttons use when starting AddStationActivity; its returned
    // station is passed straight through as this activity's result.
    if (requestCode == 546) {
      val station = data?.getSerializableExtra("Station") as Station?
      if (station != null) {
        setResult(Activity.RESULT_OK, Intent().putExtra("Station", station))
        finish()
      }
    }
  }

  override fun onDestroy() {
    // Stops location updates so no further fixes start searches after the activity is gone.
    locationClient.stop()
    super.onDestroy()
  }

  private fun initView() {
    // Favourites are loaded before the radio group is set up, so the first showFavList call
    // already sees them.
    DataManager.iOilStation.getAll()?.let { favStations.addAll(it) }
    findViewById<ImageView>(R.id.cancelBtn).setOnClickListener {
      onBackPressed()
    }
    findViewById<TextView>(R.id.addBtn).setOnClickListener {
      startActivityForResult(Intent(this@SelectStationActivity, AddStationActivity::class.java), 546)
    }
    findViewById<TextView>(R.id.addStationBtn).setOnClickListener {
      // On the near tab without permission, the button opens this app's settings page. It falls
      // back to the general application settings and only shows a toast if both fail.
      if (!favShow && !PermissionUtils.hasPermission(this@SelectStationActivity, locationPermissions)) {
        //打开定位权限
        if (!startActivitySafely(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", packageName, null))) &&
          !startActivitySafely(Intent(Settings.ACTION_APPLICATION_SETTINGS))) {
          showToast("打开权限设置页面失败，请手动去设置一下吧~")
        }
        return@setOnClickListener
      }
      startActivityForResult(Intent(this@SelectStationActivity, AddStationActivity::class.java), 546)
    }
    findViewById<ListView>(R.id.listView).apply {
      adapter = stationAdapter
      emptyView = this@SelectStationActivity.findViewById<LinearLayout>(R.id.emptyLay)
      onItemClickListener = this@SelectStationActivity
    }
    // The listener is attached before check(), so the check already fires onCheckedChanged.
    findViewById<RadioGroup>(R.id.radioGroup).apply {
      setOnCheckedChangeListener(this@SelectStationActivity)
      check(R.id.favRadio)
    }

    //smart refresh
    findViewById<SmartRefreshLayout>(R.id.smartRefreshLay).apply {
      setEnableRefresh(true)
      // Load-more starts off and is only enabled by showNearList.
      setEnableLoadMore(false)
      setRefreshHeader(com.scwang.smart.refresh.header.ClassicsHeader(this@SelectStationActivity))
      setRefreshFooter(com.scwang.smart.refresh.footer.ClassicsFooter(this@SelectStationActivity))
      setOnRefreshListener {
        // Without a fix there is nothing to search around, so the spinner is stopped immediately.
        if (currentLocation == null) {
          findViewById<SmartRefreshLayout>(R.id.smartRefreshLay).finishRefresh()
          return@setOnRefreshListener
        }
        nearSearch.searchNearStation(currentLocation, "加油站", 100000)
      }
      setOnLoadMoreListener {
        if (canLoadMore()) loadNextPage() else {
          findViewById<SmartRefreshLayout>(R.id.smartRefreshLay).finishLoadMore()
          findViewById<SmartRefreshLayout>(R.id.smartRefreshLay).finishRefresh()
        }
      }
    }

    locationClient.apply {
      setDetectionListener(object : DetectionListener {
        // Every fix is stored in AdSettings and becomes currentLocation. It then starts a new
        // page-0 search within 10000, which replaces nearStations.
        override fun onSuccess(country: String, province: String, city: String, district: String, carrier: Int, locationType: Int, networkLocationType: String, coordinateType: String, longitude: Double, latitude: Double, radius: Float, address: String, streetNumber: String, streetName: String, time: Long) {
          val location = Location()
          location.address = address
          location.province = province
          location.city = city
          location.district = district
          location.latitude = latitude
          location.longitude = longitude
          location.streetName = streetName
          location.streetNumber = streetNumber
          location.detectedTime = System.currentTimeMillis()
          location.carrier = carrier
          location.locationType = locationType
          location.coordinateType = coordinateType
          location.country = country
          AdSettings.setLocation(location)
          Logger.Log(this, "定位成功：$location")
          currentLocation = LatLng(location.latitude, location.longitude)
          nearSearch.searchNearStation(currentLocation, "加油站", 10000)
        }

      })
      start()
    }
    // Opens on the favourites tab when any exist, otherwise on the near tab.
    findViewById<RadioButton>(if (favStations.isNotEmpty()) R.id.favRadio else R.id.nearRadio).performClick()
  }

  private fun canLoadMore(): Boolean {
    // True only when a page count is known, a further page exists and currentPage is below 5. For
    // example, with maxPage 10, currentPage 4 gives true, but 5 gives false.
    return if (this@SelectStationActivity.maxPage <= 0) false else this@SelectStationActivity.currentPage < maxPage - 1 && currentPage < 5
  }

  private fun loadNextPage() {
    // The radius widens by 2000 per page. For example, currentPage 2 searches 14000 and requests
    // page 3.
    val radius = 10000 + 2000 * currentPage
    nearSearch.searchNearStation(currentLocation, "加油站", radius, currentPage + 1)
  }

  /**
   * Returns false instead of throwing when the intent cannot be started, so the caller can try a
   * fallback.
   */
  private fun startActivitySafely(intent: Intent): Boolean {
    try {
      startActivity(intent)
      return true
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return false
  }

  private fun showFavList() {
    // favShow is set before the isActive check, so the button logic follows the chosen tab even
    // when the list is not redrawn.
    favShow = true
    if (!isActive()) return
    displayList.clear()
    displayList.addAll(favStations)
    findViewById<TextView>(R.id.addStationBtn).text = "去地图上添加>>"
    findViewById<TextView>(R.id.emptyTxv).text = "没有使用过的加油站，去添加一个吧！"
    stationAdapter.showFav()
    stationAdapter.notifyDataSetChanged()
    findViewById<SmartRefreshLayout>(R.id.smartRefreshLay).finishLoadMore()
    findViewById<SmartRefreshLayout>(R.id.smartRefreshLay).finishRefresh()
    // The favourites list is local, so pull-to-refresh and load-more are both disabled here.
    findViewById<SmartRefreshLayout>(R.id.smartRefreshLay).setEnableLoadMore(false)
    findViewById<SmartRefreshLayout>(R.id.smartRefreshLay).setEnableRefresh(false)
  }

  private fun showNearList() {
    favShow = false
    if (!isActive()) return
    displayList.clear()
    displayList.addAll(nearStations)
    stationAdapter.showNear()
    stationAdapter.notifyDataSetChanged()
    findViewById<SmartRefreshLayout>(R.id.smartRefreshLay).finishLoadMore()
    findViewById<SmartRefreshLayout>(R.id.smartRefreshLay).finishRefresh()
    // The empty-view text and the button label depend first on permission, then on whether a fix
    // exists. They are set together so they always match.
    findViewById<TextView>(R.id.emptyTxv).text = when {
      !PermissionUtils.hasPermission(this, locationPermissions) -> {
        findViewById<TextView>(R.id.addStationBtn).text = "去开启定位权限>>"
        "获取附近的加油站需要定位权限"
      }
      currentLocation == null -> {
        findViewById<TextView>(R.id.addStationBtn).text = "定位太慢？去手动添加>>"
        "正在等待定位..."
      }
      else -> {
        findViewById<TextView>(R.id.addStationBtn).text = "去地图上添加>>"
        "正在寻找附近的加油站..."
      }
    }
    findViewById<SmartRefreshLayout>(R.id.smartRefreshLay).setEnableLoadMore(true)
    findViewById<SmartRefreshLayout>(R.id.smartRefreshLay).setEnableRefresh(true)
  }
}
