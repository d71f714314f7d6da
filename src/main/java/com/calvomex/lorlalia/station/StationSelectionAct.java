/*
 * Lets the user pick a station from the stored history list or from a nearby search around the
 * device's location, and returns the chosen station's id to the caller. onCreate fills the history
 * from MyStations and starts location detection; a received location triggers a Baidu POI nearby
 * search, and the search listener turns the outcome into a status code that statusHandler maps to
 * the visibility of the progress view, nearby list, failure text and wider-search button. Picking
 * a nearby POI stores it in the station list first if it is absent. The wider-search button
 * repeats detection and search, enlarging the query only after a search that did not fail.
 */
package com.calvomex.lorlalia.station;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.core.app.NavUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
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
import com.calvomex.lorlalia.location.DataSyncer;
import com.calvomex.lorlalia.location.LocationListener;
import com.calvomex.lorlalia.database.model.MyStations;
import com.calvomex.lorlalia.database.model.MyStations.Station;

import java.util.List;

public class StationSelectionAct extends Activity implements LocationListener {

    private final static String TAG = StationSelectionAct.class.getSimpleName();

    /**
     * Radius and per-request result count passed to the nearby search; they start at 10000 and 10
     * and grow only through searchWider.
     */
    private int  searchRadius   = 10000;
    private int  pageCapacity   = 10;

    /**
     * True after a search that returned results or reported none found, false after a location or
     * search failure; searchWider enlarges the query only when it is true.
     */
    private boolean searchSucceeded = false;

    private View searchProgressView;

    private ViewGroup nearbyList;
    private TextView  nearbyStatusText;
    private TextView  nearbyFailureText;
    private Button    widerSearchButton;

    private View   historyTitleView;
    private ViewGroup historyList;
    private Button manageStationsButton;

    private PoiSearch   poiSearch;
    private DataSyncer  locationDetector;
    private MyToast  toaster;

    private MyStations  stations;

    /**
     * Set on each received location and read by searchNearbyStations, which does nothing while it
     * is still null.
     */
    private LatLng      currentLocation;

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the activity and the codes below are handled there; each code sets the views for
     * one search state.
     */
    private Handler statusHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Detecting location.
                case 10:
                    // Code 10 leaves the nearby list's visibility unchanged, so rows from an
                    // earlier search stay visible while detection runs.
                    searchProgressView.setVisibility(View.VISIBLE);
                    nearbyStatusText.setText(R.string.station_selection_detecting_location);
                    nearbyFailureText.setVisibility(View.GONE);
                    widerSearchButton.setVisibility(View.GONE);
                    break;

                // Failed to detect location.
                case 11:
                    searchProgressView.setVisibility(View.GONE);
                    nearbyList.setVisibility(View.GONE);
                    nearbyFailureText.setVisibility(View.VISIBLE);
                    nearbyFailureText.setText(R.string.station_selection_failed_to_detect_location);
                    widerSearchButton.setVisibility(View.VISIBLE);
                    break;

                // Searching nearby stations.
                case 20:
                    searchProgressView.setVisibility(View.VISIBLE);
                    nearbyStatusText.setText(R.string.station_selection_searching_stations);
                    nearbyFailureText.setVisibility(View.GONE);
                    widerSearchButton.setVisibility(View.GONE);
                    break;

                // Succeed to search nearby stations.
                case 21:
                    searchProgressView.setVisibility(View.GONE);
                    nearbyList.setVisibility(View.VISIBLE);
                    nearbyFailureText.setVisibility(View.GONE);
                    widerSearchButton.setVisibility(View.VISIBLE);
                    break;

                // No nearby station found.
                case 22:
                    searchProgressView.setVisibility(View.GONE);
                    nearbyList.setVisibility(View.GONE);
                    nearbyFailureText.setVisibility(View.VISIBLE);
                    nearbyFailureText.setText(R.string.station_selection_no_station_found);
                    widerSearchButton.setVisibility(View.VISIBLE);
                    break;

                // Failed to search nearby stations.
                case 23:
                    searchProgressView.setVisibility(View.GONE);
                    nearbyList.setVisibility(View.GONE);
                    nearbyFailureText.setVisibility(View.VISIBLE);
                    nearbyFailureText.setText(R.string.station_selection_failed_to_search_station);
                    widerSearchButton.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Each history row's tag holds the Station it was built from in refreshHistory.
     */
    private View.OnClickListener historyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            Station station = (Station) v.getTag();
            selectStation(station);
        }
    };

    /**
     * Each nearby row's tag holds its PoiInfo; the POI is converted to a Station, inserted and
     * saved only when the list does not already contain it, and then returned as the selection.
     */
    private View.OnClickListener nearbyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            PoiInfo o = (PoiInfo) v.getTag();
            if (o != null) {
                Log.d(TAG, "Poi selected: " + o.name);
                Station station = Station.createFromPoi(o);

                if (!stations.contains(station)) {
                    stations.insert(station);
                    stations.save(StationSelectionAct.this);
                }

                selectStation(station);
            }
        }
    };

    /**
     * Returns the station's id under the stationIdSelected extra with RESULT_OK and closes; a null
     * station is ignored, and the hint is skipped when the name is null.
     */
    private void selectStation(Station station) {
        if (station != null) {
            if (station.name != null) {
                String msg = getString(R.string.station_selection_station_selected, station.name);
                toaster.showHint(msg);
                Log.d(TAG, msg);
            }

            Intent result = new Intent();
            result.putExtra("stationIdSelected", station.getId());

            setResult(RESULT_OK, result);
            finish();
        }
    }

    /**
     * Rebuilds the nearby section with one inflated row per POI showing its name and address; a
     * null or empty list clears the section and reports a search failure instead.
     */
    private void showNearbyResults(List<PoiInfo> listPoi) {
        nearbyList.removeAllViews();

        if (listPoi == null || listPoi.size() <= 0) {
            Log.w(TAG, "Failed to empty search result of nearby " + "stations");
            onNearbySearchFailed();
        } else {
            for (PoiInfo o : listPoi) {
                ViewGroup
                        viewGroup =
                        (ViewGroup) getLayoutInflater().inflate(R.layout.station_selection_list_view,
                                                                null);

                ImageView iconLocation = (ImageView) viewGroup.findViewById(R.id.iv_station_type);
                TextView textName = (TextView) viewGroup.findViewById(R.id.tv_station_name);
                TextView textAddress = (TextView) viewGroup.findViewById(R.id.tv_station_address);

                iconLocation.setImageResource(R.drawable.action_locate);
                textName.setText(o.name);
                textAddress.setText(o.address);

                viewGroup.setOnClickListener(nearbyClickListener);
                viewGroup.setTag(o);

                nearbyList.addView(viewGroup);
            }
        }
    }

    /**
     * The success status is queued on the handler before the rows are built.
     */
    private void onNearbySearchSucceeded(List<PoiInfo> listPoi) {
        Log.d(TAG, "Succeeded to search nearby station");
        searchSucceeded = true;

        statusHandler.sendEmptyMessage(21);

        showNearbyResults(listPoi);
    }

    /**
     * Reloads the station list and rebuilds the history section in list order, hiding the title,
     * list and manage button when there are no stations. User-created stations get the edit icon,
     * others the locate icon.
     */
    private void refreshHistory() {
        historyList.removeAllViews();

        // Reassigns the stations field, so later inserts from the nearby click listener go to the
        // instance loaded here.
        stations = MyStations.getInstance(this);
        int count = stations.size();
        if (count <= 0) {
            historyTitleView.setVisibility(View.GONE);
            historyList.setVisibility(View.GONE);
            manageStationsButton.setVisibility(View.GONE);
        } else {
            historyTitleView.setVisibility(View.VISIBLE);
            historyList.setVisibility(View.VISIBLE);
            manageStationsButton.setVisibility(View.VISIBLE);

            historyList.removeAllViews();

            Station station;
            ViewGroup
                    viewGroup;
            ImageView iconLocation;
            TextView  textName;
            TextView  textAddress;

            for (int i = 0; i < count; i++) {
                station = stations.get(i);

                viewGroup =
                        (ViewGroup) getLayoutInflater().inflate(R.layout.station_selection_list_view,
                                                                null);

                iconLocation = (ImageView) viewGroup.findViewById(R.id.iv_station_type);
                textName = (TextView) viewGroup.findViewById(R.id.tv_station_name);
                textAddress = (TextView) viewGroup.findViewById(R.id.tv_station_address);

                if (station.isUserCreated()) {
                    iconLocation.setImageResource(R.drawable.action_edit_record);
                } else {
                    iconLocation.setImageResource(R.drawable.action_locate);
                }

                textName.setText(station.name);
                textAddress.setText(station.address);

                viewGroup.setOnClickListener(historyClickListener);
                viewGroup.setTag(station);

                historyList.addView(viewGroup);
            }
        }
    }

    /**
     * Shows the detecting state and registers this activity for the location callbacks before
     * starting detection.
     */
    private void startLocating() {
        Log.d(TAG, "Start detecting location");

        statusHandler.sendEmptyMessage(10);
        locationDetector.setListener(this);
        locationDetector.start();
    }

    /**
     * Clearing searchSucceeded makes the next wider search retry with the current radius and
     * capacity.
     */
    private void onNearbySearchFailed() {
        Log.w(TAG, "Failed to search nearby station");
        searchSucceeded = false;

        statusHandler.sendEmptyMessage(23);
    }

    private void onNoStationFound() {
        Log.w(TAG, "No nearby station found");
        // An empty result still counts as a completed search, so a wider search will enlarge the
        // area.
        searchSucceeded = true;

        statusHandler.sendEmptyMessage(22);
    }

    /**
     * Requests up to pageCapacity POIs matching the keyword resource within searchRadius of
     * currentLocation, with results arriving in PoiResultListener. Nothing happens without a
     * location, and no request is sent once onDestroy has cleared poiSearch.
     */
    private void searchNearbyStations() {
        Log.d(TAG, "Start searching stations");
        if (currentLocation != null) {
            statusHandler.sendEmptyMessage(20);

            String keyword = getString(R.string.station_search_keyword);

            PoiNearbySearchOption searchOption = new PoiNearbySearchOption().keyword(keyword)
                                                                            .location(
                                                                                    currentLocation)
                                                                            .radius(searchRadius)
                                                                            .pageCapacity(
                                                                                    pageCapacity);

            if (poiSearch != null) {
                poiSearch.searchNearby(searchOption);
            }
        }
    }

    /**
     * After a completed search each click adds 5 to pageCapacity and 5000 to searchRadius before
     * relocating: from the start values, 10 and 10000 become 15 and 15000, then 20 and 20000.
     * After a failure the same values are retried.
     */
    private void searchWider() {
        if (searchSucceeded) {
            pageCapacity += 5;
            searchRadius += 5000;
        }
        Log.d(TAG, "search station widely, range:" + searchRadius + ",list size:" + pageCapacity);

        startLocating();
    }

    private void openStationAdd() {
        Intent intentAddStation = new Intent(this, StationAddAct.class);
        // Request code 1 is the one matched in onActivityResult.
        startActivityForResult(intentAddStation, 1);
    }

    @Override
    public void onLocationFailed() {
        // Location failure also clears searchSucceeded, so a retry keeps the current radius.
        Log.w(TAG, "Failed to detect location");

        searchSucceeded = false;
        statusHandler.sendEmptyMessage(11);
    }

    @Override
    public void onLocationReceived(BDLocation location) {
        Log.d(TAG, "Succeeded to detect location");
        // Each received location replaces currentLocation and immediately starts a new nearby
        // search.
        currentLocation = new LatLng(location.getLatitude(), location.getLongitude());

        searchNearbyStations();
    }

    @Nullable
    @Override
    public Intent getParentActivityIntent() {
        // When started for a result, the caller's component becomes the up target, otherwise the
        // manifest parent is used; navigateUpFromSameTask in onOptionsItemSelected reads this
        // through NavUtils.
        ComponentName caller = getCallingActivity();
        return caller != null ? new Intent().setComponent(caller) : super.getParentActivityIntent();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // Only a positive id counts as a new station, the -1 default covering a result
                    // without the extra; the history is then reloaded to include it.
                    long stationId = data.getLongExtra("selectedStationId", -1);
                    if (stationId > 0) {
                        refreshHistory();
                        toaster.showHint(R.string.station_selection_new_station_added_to_history_list);
                    }
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The map SDK is initialized before the layout is inflated and before PoiSearch is
        // created.
        SDKInitializer.initialize(this);
        setContentView(R.layout.station_selection);

        toaster = new MyToast(this);

        getActionBar().setDisplayHomeAsUpEnabled(true);

        searchProgressView = findViewById(R.id.view_ss_progressbar_search_nearby);
        nearbyList = (ViewGroup) findViewById(R.id.view_ss_list_nearby);
        nearbyStatusText = (TextView) findViewById(R.id.tv_ss_nearby_doing);
        nearbyFailureText = (TextView) findViewById(R.id.tv_ss_search_nearby_failure);
        widerSearchButton = (Button) findViewById(R.id.btn_ss_search_widely);

        historyTitleView = findViewById(R.id.tv_ss_section_title_history);
        historyList = (ViewGroup) findViewById(R.id.view_ss_list_history);
        manageStationsButton = (Button) findViewById(R.id.btn_ss_manage_station);

        // Built with the application context; results reach this activity once startLocating
        // registers it as the listener.
        locationDetector = new DataSyncer(getApplicationContext());

        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new PoiResultListener());

        widerSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                searchWider();
            }
        });
        manageStationsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                openStationAdd();
            }
        });

        // History is filled first, then location detection starts the chain that leads to the
        // nearby search.
        refreshHistory();
        startLocating();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is
        // present.
        getMenuInflater().inflate(R.menu.station_selection, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops location detection and destroys the search; clearing poiSearch turns a later
        // search request into a no-op.
        locationDetector.stop();
        poiSearch.destroy();
        poiSearch = null;

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The menu item and the manage button both open the add screen with request code 1.
            case R.id.menu_select_station_from_map:
                openStationAdd();
                break;
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                break;
        }

        // Every item is reported as handled, including unmatched ones.
        return true;
    }

    public class PoiResultListener implements OnGetPoiSearchResultListener {

        @Override
        public void onGetPoiDetailResult(final PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(final PoiIndoorResult poiIndoorResult) {

        }

        @Override
        public void onGetPoiResult(final PoiResult poiResult) {
            // A null result or any error other than RESULT_NOT_FOUND is reported as a failure;
            // RESULT_NOT_FOUND and an error-free result with no POIs both count as no station
            // found, and only a non-empty list is shown.
            if (poiResult == null || poiResult.error != SearchResult.ERRORNO.NO_ERROR) {
                SearchResult.ERRORNO error = poiResult == null ? null : poiResult.error;
                Log.w(TAG, "Failed to search nearby stations, error code is: " + error);
                if (error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    onNoStationFound();
                } else {
                    onNearbySearchFailed();
                }
            } else {
                List<PoiInfo> listPoi = poiResult.getAllPoi();
                if (listPoi.size() <= 0) {
                    StationSelectionAct.this.onNoStationFound();
                } else {
                    StationSelectionAct.this.onNearbySearchSucceeded(listPoi);
                }
            }
        }
    }
}
