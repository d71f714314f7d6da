/*
 * Lets the user pick a station from a map. On start it asks for one device location, centers the
 * map there and runs a nearby keyword search, showing each result as a marker. Tapping a marker
 * fills an info panel, and that panel's confirm callback stores the station in MyStations. The
 * station's id then goes back to the caller as the "selectedStationId" extra with RESULT_OK.
 * Progress text is shown and hidden only through the handler, so location and search callbacks
 * change it without touching views themselves. The map view and analytics follow the activity
 * lifecycle.
 */
package com.calvomex.lorlalia.station;

import android.app.ActionBar;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.calvomex.lorlalia.MyToast;
import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.database.model.MyStations;
import com.umeng.analytics.MobclickAgent;

public class StationAddAct extends Activity implements StationNameChangeDialogFragment.NameChangeListener {

    private MapView mapView;
    private BaiduMap baiduMap;
    private PoiSearch poiSearch;
    private MyStations stations;
    private MyToast toaster;
    /**
     * Built in initInfoPanel; holds the currently picked station, which renaming and saving both
     * read.
     */
    private StationInfoOverlay infoPanel;

    private LocationClient locationClient = null;
    /**
     * Receives the location requested in onCreate.
     */
    private BDLocationListener locationListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                toaster.showError(R.string.station_err_unable_to_locate);
                hideProgress();
            } else {
                // GPS, network and cached fixes count as success; any other type is treated as a
                // failure and ends the progress display.
                int type = location.getLocType();
                if (type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation ||
                        type == BDLocation.TypeCacheLocation) {
                    // stop locating once a position is found
                    locationClient.stop();

                    // Zoom level 14 around the fix; searchNearby then replaces the locating text,
                    // and the search result hides it.
                    LatLng center = new LatLng(location.getLatitude(), location.getLongitude());
                    MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(center, 14);
                    baiduMap.animateMapStatus(update);
                    searchNearby(center);
                } else {
                    Log.w("StationAddAct", "LD failed: " + type);
                    toaster.showError(R.string.station_err_unable_to_open_network_provider);
                    hideProgress();
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    };

    /**
     * Each search result first hides the progress started in searchNearby, so a failed search does
     * not leave it showing.
     */
    public class PoiResultListener implements OnGetPoiSearchResultListener {
        @Override
        public void onGetPoiResult(PoiResult result) {
            hideProgress();

            if (null == result || result.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(StationAddAct.this,
                        getString(R.string.station_map_no_station_found),
                        Toast.LENGTH_LONG).show();
                // Clears the markers so a failed search leaves no results from an earlier search.
                baiduMap.clear();
            } else {
                // create overlay
                PoiOverlay overlay = new PoiOverlay(baiduMap, new PoiOverlay.PoiClickListener() {
                    @Override
                    public void onPoiClick(PoiInfo poiInfo, int index) {
                        // Recenters on the tapped marker and shows a new Station built from that
                        // POI, together with the marker index, in the info panel.
                        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(poiInfo.location);
                        baiduMap.animateMapStatus(update);
                        MyStations.Station station = MyStations.Station.createFromPoi(poiInfo);
                        infoPanel.show(station, index);
                    }
                });
                overlay.setData(result);
                // Old markers are cleared before the overlay adds the new ones; the overlay is
                // also the marker click listener, which is how taps reach onPoiClick.
                baiduMap.clear();
                baiduMap.setOnMarkerClickListener(overlay);
                overlay.addToMap();
                overlay.zoomToSpan();
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            // ignored
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
            // ignored
        }
    }

    /**
     * Created with the activity on the main thread, so its messages run there. what 1 shows a
     * String in the progress view and what 2 hides it; other values are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    findViewById(R.id.view_progress_msg).setVisibility(View.GONE);
                    break;
                case 1:
                    // A message whose obj is not a String changes nothing.
                    if (msg.obj instanceof String) {
                        ((TextView)findViewById(R.id.tv_progress_msg)).setText((String)msg.obj);
                        findViewById(R.id.view_progress_msg).setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void initInfoPanel() {
        View infoView = findViewById(R.id.view_station_info);
        // Editing the name opens the rename dialog, whose result comes back through onNameChanged;
        // confirming saves the station and ends the activity with its id.
        infoPanel = new StationInfoOverlay(this, 1, baiduMap, infoView,
                new StationInfoOverlay.StationInfoCallbacks() {
            @Override
            public void onEditName() {
                showNameDialog();
            }

            @Override
            public void onConfirm() {
                long id = saveSelectedStation();
                Intent intent = new Intent();
                intent.putExtra("selectedStationId", id);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onRemove() {}
        });
    }

    /**
     * Both the location fix and the search menu item come here, and results arrive in
     * PoiResultListener.
     */
    private void searchNearby(LatLng center) {
        showProgress(getString(R.string.station_map_hint_searching));

        String keyword = getString(R.string.station_search_keyword);
        // Falls back to 10000 m, which is replaced by the station_search_radius_in_meter string;
        // if that string is not a number, the fallback stays.
        int radius = 10000;
        try {
            radius = Integer.valueOf(getString(R.string.station_search_radius_in_meter));
        } catch (NumberFormatException e) {
            Log.e("StationAddAct", "Failed to load the search radius. Use the default one");
        }

        // Asks for up to 30 results per page.
        PoiNearbySearchOption option = new PoiNearbySearchOption().
                keyword(keyword).location(center).radius(radius).pageCapacity(30);
        poiSearch.searchNearby(option);
    }

    private void showProgress(String msg) {
        // A null message is dropped, so the progress view keeps its current state.
        if (null != msg) {
            handler.sendMessage(handler.obtainMessage(1, msg));
        }
    }

    private void showNameDialog() {
        StationNameChangeDialogFragment dialog =
                StationNameChangeDialogFragment.newInstance(infoPanel.getStation().name);
        dialog.show(getFragmentManager(), "StationNameChangeDialogFragment");
    }

    private void hideProgress() {
        handler.sendEmptyMessage(2);
    }

    /**
     * A station already in the list is not inserted again; the user is told, and the station's own
     * id is returned. Otherwise it is inserted and saved, and its id is read after the insert. The
     * "chosen" message appears only when the station has a name.
     */
    private long saveSelectedStation() {

        MyStations.Station station = infoPanel.getStation();
        long id;

        if (stations.contains(station)) {
            // this station is already in the list
            toaster.showMessage(getString(R.string.station_mgt_already_exist, station.name));
            id = station.getId();
        } else {
            stations.insert(station);
            stations.save(this);
            if (null != station.name) {
                toaster.showMessage(getString(R.string.station_map_station_chosen, station.name));
            }
            id = station.getId();
        }

        return id;
    }

    @Override
    public void onNameChanged(DialogFragment fragment, String newName) {
        // Renames the panel's station in place and redraws the panel; nothing is stored until
        // confirm.
        infoPanel.getStation().name = newName;
        infoPanel.refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The map SDK is initialized before setContentView inflates the MapView from the layout.
        SDKInitializer.initialize(this);
        setContentView(R.layout.station_map);
        toaster = new MyToast(this);

        // init action bar
        ActionBar actionBar = getActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // init map view
        mapView = (MapView) findViewById(R.id.bmv_station_map);
        mapView.showZoomControls(true);
        baiduMap = mapView.getMap();

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                infoPanel.hide();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

        // set location listener
        locationClient = new LocationClient(getApplicationContext());
        // Uses default client options, then starts the client and requests a fix, which arrives in
        // locationListener.
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        locationClient.setLocOption(option);
        locationClient.start();
        locationClient.requestLocation();
        // The locating text stays until a failed fix or a search result hides it.
        showProgress(getString(R.string.station_map_hint_locating));

        // create the custom station add panel
        initInfoPanel();

        // setup poi search
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new PoiResultListener());

        // get all the stations that are already added
        stations = MyStations.getInstance(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.station_map_add_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before the client stops; then the POI search and map view are
        // released before super.
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
        poiSearch.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Search reruns around the map's current center, which may have been panned. Every item,
        // handled or not, returns true.
        switch (id) {
            case R.id.menu_station_map_search:
                searchNearby(baiduMap.getMapStatus().target);
                break;
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override
    protected void onPause() {
        // Forwards lifecycle events to the MapView. The analytics page end here and page start in
        // onResume use the same name, so each visit is paired.
        mapView.onPause();
        super.onPause();

        MobclickAgent.onPageEnd("StationAddAct");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();

        MobclickAgent.onPageStart("StationAddAct");
        MobclickAgent.onResume(this);
    }
}
