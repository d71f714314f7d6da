/*
 * Shows one saved station on a map so the user can rename or delete it. onCreate reads a station
 * id from the launching intent, looks the station up in the shared MyStations list, centres the
 * map on it, places a marker and opens an info overlay whose callbacks drive renaming and removal.
 * A completed rename and a confirmed removal both end the activity, and each saves the list when
 * it changes it. A missing intent bundle or an unknown id closes the activity at once with
 * RESULT_CANCELED.
 */
package com.calvomex.lorlalia.station;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.calvomex.lorlalia.MyToast;
import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.database.model.MyStations;
import com.calvomex.lorlalia.database.model.MyStations.Station;
import com.calvomex.lorlalia.util.AppInfoUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * Acts as the rename dialog's listener, so onNameChanged receives the text entered in the dialog
 * opened from the overlay.
 */
public class StationRemoveAct extends Activity
        implements StationNameChangeDialogFragment.NameChangeListener {

    private MyToast toaster;
    private MapView mapView;
    private BaiduMap baiduMap;

    private StationInfoOverlay stationInfoOverlay;

    /**
     * Shared station list from MyStations.getInstance; each change made here is persisted by
     * calling save on it.
     */
    private MyStations stations;
    /**
     * Station looked up from the intent's id in onCreate; a null lookup ends the activity before
     * the map is set up.
     */
    private Station     station;

    /**
     * Routes the overlay's edit action to the rename dialog and its remove action to the
     * confirmation, while the confirm action does nothing. Must run after baiduMap is assigned,
     * because the map is passed to the overlay.
     */
    private void setupInfoOverlay() {
        View view = findViewById(R.id.view_station_info);

        stationInfoOverlay = new StationInfoOverlay(this,
                                                    2,
                                                    baiduMap, view,
                                                    new StationInfoOverlay.StationInfoCallbacks() {
                                                        @Override
                                                        public void onEditName() {
                                                            showNameChangeDialog();
                                                        }

                                                        @Override
                                                        public void onConfirm() {
                                                        }

                                                        @Override
                                                        public void onRemove() {
                                                            confirmRemove();
                                                        }
                                                    });
    }

    private void showNameChangeDialog() {
        // The dialog is seeded with the name of the station the overlay currently shows.
        StationNameChangeDialogFragment dialogFragment =
                StationNameChangeDialogFragment.newInstance(stationInfoOverlay.getStation().name);
        dialogFragment.show(getFragmentManager(), "StationNameChangeDialogFragment");
    }

    private void confirmRemove() {
        // The listener removes the station and then closes the activity, so removal happens only
        // when the dialog invokes it.
        AppInfoUtil.showConfirmDialog(this,
                               getString(R.string.station_mgt_remove),
                               getString(R.string.station_mgt_remove_confirmation,
                                         station.name), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        removeStation();
                        finish();
                    }
                });
    }

    private void addStationMarker() {
        MarkerOptions options = new MarkerOptions()
                .position(station.getLatLng())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.da_marker_gas));
        baiduMap.addOverlay(options);
    }

    /**
     * Deletes by the id of the overlay's station, shows a hint naming it, then persists the list.
     */
    private void removeStation() {
        Station removed = stationInfoOverlay.getStation();
        stations.removeStation(removed.getId());

        String name = removed.name;
        // A null name becomes an empty string so the formatted hint does not contain the text
        // null.
        if (name == null) {
            name = "";
        }
        toaster.showHint(getString(R.string.station_map_station_removed, name));
        stations.save(this);
    }

    @Override
    public void onNameChanged(DialogFragment dialogFragment, String name) {
        // Both the overlay's station and this activity's station get the new name and the overlay
        // is redrawn; the list is saved and the hint shown only when updateStation reports
        // success, and the activity closes either way.
        stationInfoOverlay.getStation().name = name;
        stationInfoOverlay.refresh();

        station.name = name;
        if (stations.updateStation(station)) {
            stations.save(this);
            toaster.showHint(getString(R.string.station_map_station_name_changed));
        }

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The map SDK is initialized before setContentView inflates the layout that holds the
        // MapView.
        SDKInitializer.initialize(this);
        setContentView(R.layout.station_map);

        toaster = new MyToast(this);

        getActionBar().setDisplayHomeAsUpEnabled(true);

        stations = MyStations.getInstance(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            toaster.showError(R.string.failure_internal_error);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        // A bundle without an id reads as 0 from getLong, which then takes the not-found path
        // unless a station has id 0.
        long sId = bundle.getLong("id");
        station = stations.getStationById(sId);
        if (station == null) {
            toaster.showError(R.string.station_mgt_station_to_remove_not_selected);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        mapView = (MapView) findViewById(R.id.bmv_station_map);
        mapView.showZoomControls(true);
        baiduMap = mapView.getMap();

        // Centres on the station at zoom level 14 with an animated move.
        MapStatusUpdate mapUpdate =
                MapStatusUpdateFactory.newLatLngZoom(station.getLatLng(),
                                                     14.0F);
        baiduMap.animateMapStatus(mapUpdate);

        setupInfoOverlay();
        stationInfoOverlay.show(station, 160);

        addStationMarker();

        Log.d("StationRemoveAct", "Remove station with id " + sId);
    }

    @Override
    protected void onDestroy() {
        // The map view is not created when the activity finishes early in onCreate.
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        // Every item is reported as handled, including ones other than home.
        return true;
    }

    @Override
    protected void onPause() {
        mapView.onPause();

        super.onPause();

        MobclickAgent.onPageEnd("StationRemoveAct");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        mapView.onResume();

        super.onResume();

        MobclickAgent.onPageStart("StationRemoveAct");
        MobclickAgent.onResume(this);
    }
}
