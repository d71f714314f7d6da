/*
 * Lists the saved stations and lets the user change them. The menu adds a station by name and
 * address or opens the map picker. Tapping a user-created row opens an edit dialog with a remove
 * option, and tapping any other row opens StationRemoveAct. Each change goes to MyStations and is
 * saved there; refreshList then has the adapter redraw. The list also refreshes on each resume and
 * on an OK result from the remove screen.
 */
package com.calvomex.lorlalia.station;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.calvomex.lorlalia.MyToast;
import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.database.model.MyStations;
import com.calvomex.lorlalia.util.AppInfoUtil;
import com.umeng.analytics.MobclickAgent;

public class StationManagementAct extends ListActivity {

    private MyStations stations;
    private MyToast toaster;
    /**
     * Id of the last tapped row; the edit, update and remove steps all act on it.
     */
    private long selectedId;
    private StationListAdapter adapter;
    /**
     * Shared by both dialogs; each show method replaces it, and the button handlers read their
     * fields from it.
     */
    private View dialogView;

    /**
     * Started without asking for a result; a station chosen there shows up through the refresh in
     * onResume.
     */
    private void openStationAdd() {
        Intent intent = new Intent(this, StationAddAct.class);
        startActivity(intent);
    }

    private void showAddDialog() {

        dialogView = getLayoutInflater().inflate(R.layout.station_config, null);
        ((EditText)dialogView.findViewById(R.id.et_station_name)).setText("");
        ((EditText)dialogView.findViewById(R.id.et_station_address)).setText("");
        new AlertDialog.Builder(this).
                setTitle(R.string.station_mgt_add_title).
                setView(dialogView).
                setPositiveButton(R.string.station_mgt_create, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        EditText etName = (EditText) dialogView.findViewById(R.id.et_station_name);
                        EditText etAddress = (EditText) dialogView.findViewById(R.id.et_station_address);
                        // An empty name shows an error and the dialog closes without adding
                        // anything.
                        if (etName.getText().length() <= 0) {
                            toaster.showError(R.string.station_err_unable_to_create_empty_name);
                        } else {
                            addStation(etName.getText().toString(), etAddress.getText().toString());
                            refreshList();
                        }
                    }
                }).
                setNegativeButton(R.string.station_mgt_cancel, null).
                show();
    }

    private void showEditDialog() {

        dialogView = getLayoutInflater().inflate(R.layout.station_config, null);
        // The station is looked up again by id; if it no longer exists, a hint appears instead of
        // a dialog.
        MyStations.Station station = stations.getStationById(selectedId);
        if (null != station) {
            ((EditText)dialogView.findViewById(R.id.et_station_name)).setText(station.name);
            ((EditText)dialogView.findViewById(R.id.et_station_address)).setText(station.address);
            new AlertDialog.Builder(this).
                    setTitle(R.string.station_mgt_edit_title).
                    setView(dialogView).
                    setPositiveButton(R.string.station_mgt_edit, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            EditText etName = (EditText) dialogView.findViewById(R.id.et_station_name);
                            EditText etAddress = (EditText) dialogView.findViewById(R.id.et_station_address);
                            // An empty name is rejected here just as in the add dialog.
                            if (etName.getText().length() <= 0) {
                                toaster.showError(R.string.station_err_unable_to_update_empty_name);
                            } else {
                                updateStation(selectedId, etName.getText().toString(),
                                        etAddress.getText().toString());
                                refreshList();
                            }
                        }
                    }).
                    setNeutralButton(getString(R.string.station_mgt_remove), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Removal goes through a second confirmation rather than deleting at
                            // once.
                            confirmRemove();
                        }
                    }).
                    setNegativeButton(R.string.station_mgt_cancel, null).
                    show();
        } else {
            toaster.showHint(R.string.station_err_edit_not_exist);
        }
    }

    /**
     * Checks again that the station exists before asking, and removes it and refreshes only when
     * the user confirms.
     */
    private void confirmRemove() {
        MyStations.Station station = stations.getStationById(selectedId);
        if (null == station) {
            toaster.showHint(R.string.station_err_delete_not_exist);
        } else {
            AppInfoUtil.showConfirmDialog(this,
                    getString(R.string.station_mgt_remove),
                    getString(R.string.station_mgt_remove_confirmation, station.name),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            removeStation(selectedId);
                            refreshList();
                        }
                    });
        }
    }

    private void refreshList() {
        adapter.notifyDataSetChanged();
    }

    protected void removeStation(long id) {
        // Saves only when removal succeeded; on failure an error is shown and nothing is written.
        if (!stations.removeStation(id)) {
            toaster.showError(R.string.station_err_unable_to_delete);
        } else {
            // update the user station data
            stations.save(this);
        }
    }

    protected void updateStation(long id, String name, String address) {
        // Builds a fresh user station carrying the selected id and the new fields, which
        // updateStation uses to replace the stored one; it is saved only on success.
        MyStations.Station station = MyStations.Station.createByUser(name);
        station.address = address;
        station.setId(id);
        if (!stations.updateStation(station)) {
            toaster.showError(R.string.station_err_unable_to_update);
        } else {
            // update the user station data
            stations.save(this);
        }
    }

    protected void addStation(String name, String address) {
        // A null or empty name is ignored, so nothing is inserted or saved.
        if (null != name && name.length() != 0) {
            MyStations.Station station = MyStations.Station.createByUser(name);
            station.address = address;
            stations.insert(station);
            stations.save(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result refreshes the list; request code 1 comes from StationRemoveAct.
        if (resultCode == RESULT_OK) {
            refreshList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.station_list);
        stations = MyStations.getInstance(this);
        toaster = new MyToast(this);
        adapter = new StationListAdapter(this);
        setListAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.station_list, menu);
        return true;
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        super.onListItemClick(list, view, position, id);
        selectedId = id;

        // User-created stations are edited in place. Other stations go to StationRemoveAct, with
        // the id under "id" and request code 1, and its OK result refreshes the list in
        // onActivityResult.
        if (stations.getStationById(id).isUserCreated()) {
            showEditDialog();
        } else {
            Intent intent = new Intent(this, StationRemoveAct.class);
            Bundle args = new Bundle();
            args.putLong("id", id);
            intent.putExtras(args);
            Log.d("StationsManagementAct", "remove station " + id);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Every item, handled or not, returns true.
        switch (id) {
            case R.id.menu_add:
                showAddDialog();
                break;
            case R.id.menu_select_station:
                openStationAdd();
                break;
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("StationsManagementAct");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // refresh the list when resumed
        refreshList();

        MobclickAgent.onPageStart("StationsManagementAct");
        MobclickAgent.onResume(this);
    }
}
