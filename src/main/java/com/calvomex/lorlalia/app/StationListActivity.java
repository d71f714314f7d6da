/*
 * Lists saved stations from DataManager and lets the user add, rename or delete them. The stations
 * list is the shared backing store for the lazily built adapter: reloadStations refills it in
 * place and notifies the adapter, and runs on every onStart and after each rename or delete.
 * Tapping a row opens a StationActionDialog whose rename path edits the station, marks hasEditCar
 * and reloads; onDestroy uses that flag to trigger an upload through XXReceiver.
 */
package com.calvomex.lorlalia.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvomex.lorlalia.base.OlderBaseActivity;
import com.calvomex.lorlalia.model.Station;
import com.calvomex.lorlalia.service.XXReceiver;

import com.calvomex.lorlalia.R.id;
import com.calvomex.lorlalia.model.DataManager;
import com.calvomex.lorlalia.model.Logger;
import com.calvomex.lorlalia.views.dialog.StationActionDialog;
import com.google.gson.Gson;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class StationListActivity extends OlderBaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Set after a successful rename and read once in onDestroy to decide whether to call the
     * upload.
     */
    private boolean hasEditCar;
    private HashMap cachedViews;
    /**
     * Adapter is created on first use with the stations list itself, so later in-place changes to
     * that list are what the adapter shows.
     */
    private final Lazy<StationAdapter> stationAdapterLazy;
    /**
     * Cleared and refilled, never reassigned, so the adapter keeps pointing at the same list.
     */
    private final ArrayList<Station> stations = new ArrayList<>();

    public StationListActivity() {
        super();
        final class StationAdapterInitializer extends Lambda<StationAdapter> implements Function0<StationAdapter> {
            StationAdapterInitializer() {
                super(0);
            }

            @Override
            public final StationAdapter invoke() {
                return new StationAdapter(StationListActivity.this.stations);
            }
        }
        stationAdapterLazy = LazyKt.lazy(new StationAdapterInitializer());
    }

    private final StationAdapter getStationAdapter() {
        return this.stationAdapterLazy.getValue();
    }

    private final void initView() {
        ((ImageView) _$_findCachedViewById(id.cancelBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StationListActivity.this.onBackPressed();
            }
        });
        ((TextView) _$_findCachedViewById(id.addBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StationListActivity.this.startActivity(new Intent(StationListActivity.this, AddStationActivity.class));
            }
        });
        // The adapter's first use here triggers its lazy creation.
        ListView listView = (ListView) _$_findCachedViewById(id.listView);
        listView.setAdapter(getStationAdapter());
        ListView listView2 = (ListView) _$_findCachedViewById(id.listView);
        listView2.setOnItemClickListener(this);
    }

    /**
     * A null result from getAll leaves the list empty; the empty label is then shown (0 is
     * VISIBLE) and is otherwise hidden with 8 (GONE).
     */
    private final void reloadStations() {
        this.stations.clear();
        List<Station> all = DataManager.INSTANCE.getIOilStation().getAll();
        if (all != null) {
            this.stations.addAll(all);
        }
        getStationAdapter().notifyDataSetChanged();
        TextView textView = (TextView) _$_findCachedViewById(id.empty);
        textView.setVisibility(this.stations.isEmpty() ? 0 : 8);
    }

    /**
     * Same lazy id-to-view cache as the other activities; null lookups are not remembered and are
     * retried on each call.
     */
    @Override
    public View _$_findCachedViewById(int i2) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(i2));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i2);
        this.cachedViews.put(Integer.valueOf(i2), findViewById);
        return findViewById;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.calvomex.lorlalia.R.layout.station_list_layout);
        initView();
    }

    @Override
    protected void onDestroy() {
        // The upload runs only if a rename happened during this activity's lifetime.
        if (this.hasEditCar) {
            XXReceiver.Companion.callUploadData();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getOrNull returns null for a position outside the list, so such a click does nothing.
        Station station = CollectionsKt.getOrNull(this.stations, position);
        if (station != null) {
            Logger.Log(this, "click: " + new Gson().toJson(station));
            // The dialog offers one labelled action, a rename, plus the delete callback; index and
            // label passed to onClick are not checked, so any action opens the rename editor.
            new StationActionDialog(this, new StationActionDialog.StationActionListener() {
                @Override
                public void onClick(int index, String str) {
                    final class RenameCallback extends Lambda implements Function1 {
                        RenameCallback() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object o) {
                            invoke((String) o);
                            return Unit.INSTANCE;
                        }

                        /**
                         * Mutates the station object taken from the list, persists it, and
                         * reloads, which replaces the list contents with fresh objects from
                         * DataManager.
                         */
                        public final void invoke(String name) {
                            station.NAME = name;
                            DataManager.INSTANCE.getIOilStation().update(station);
                            StationListActivity.this.showToast(com.calvomex.lorlalia.R.string.update_station_success);
                            StationListActivity.this.reloadStations();
                            StationListActivity.this.hasEditCar = true;
                        }
                    }
                    NameEditDialog nameDialog = new NameEditDialog(StationListActivity.this, new RenameCallback());
                    String currentName = station.NAME;
                    // A station without a name opens the editor with no prefilled text.
                    if (currentName != null) {
                        nameDialog.setDefStr(currentName);
                    }
                    nameDialog.show();
                }

                @Override
                public void onDelete() {
                    // Deleting does not set hasEditCar, so it alone does not trigger the upload in
                    // onDestroy.
                    DataManager.INSTANCE.getIOilStation().delete(station);
                    StationListActivity.this.reloadStations();
                }
            }, new String[]{"修改名字"}, true).show();
        }
    }

    @Override
    protected void onStart() {
        // Reloading on every start shows changes made while another screen, such as
        // AddStationActivity, was in front.
        super.onStart();
        reloadStations();
    }
}
