/*
 * Drives the station list activity through Robolectric. The add helper opens the dialog from the
 * menu, fills both fields, confirms, and idles the main looper so the save has finished before
 * anything is counted. The test resets the MyStations singleton a second time before reading back,
 * so the check loads the list from storage rather than reusing the copy held in memory.
 */
package com.calvomex.lorlalia.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.database.model.MyStations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Older station list: a station added through the menu's dialog is stored and listed. */
@RunWith(RobolectricTestRunner.class)
public class StationManagementActTest {

    private static void add(StationManagementAct act, String name, String address) {
        shadowOf(act).clickMenuItem(R.id.menu_add);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_station_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_station_address)).setText(address);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the click posted to the main looper, so the adapter count below sees the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addedStationIsSavedAndListedButANamelessOneIsNot() {
        MyStations.set(null); // drop a list an earlier test left: load this test's empty one
        StationManagementAct act = Robolectric.buildActivity(StationManagementAct.class).setup().get();
        int before = act.getListAdapter().getCount();

        add(act, "Shell Ring Road", "12 Ring Road");
        // An empty name must be refused, since the count check below expects exactly one row more.
        add(act, "", "nowhere");

        assertEquals(before + 1, act.getListAdapter().getCount());
        MyStations.set(null); // read back what was written
        MyStations stored = MyStations.getInstance(act);
        // The station just added is expected to be the last entry of the stored list.
        MyStations.Station station = stored.get(stored.size() - 1);
        assertEquals("Shell Ring Road", station.name);
        assertEquals("12 Ring Road", station.address);
    }
}
