/*
 * Adds a fuel station through the map screen opened from the station list and checks that the list
 * then holds it. The place is handed straight to the screen's naming dialog as if it had been
 * picked on the map. Its prefilled name is replaced, and confirming saves the station and closes
 * the screen. The list, cycled through its lifecycle, must show one row with the new name and hide
 * its empty view.
 */
package com.calvomex.lorlalia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.calvomex.lorlalia.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Older stations: a station added in AddStationActivity shows in StationListActivity. */
@RunWith(RobolectricTestRunner.class)
public class StationListActivityTest {

    @Test
    public void stationAddedOnTheMapIsListed() {
        ActivityController<StationListActivity> list = Robolectric.buildActivity(StationListActivity.class).setup();
        // Before anything is added, the empty view shows.
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.empty).getVisibility());
        list.get().findViewById(R.id.addBtn).performClick();
        AddStationActivity add = Robolectric.buildActivity(AddStationActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first-time hint: OK stores that it was seen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // A place picked on the map (the info window or marker of a place calls this) is offered
        // for naming.
        PoiInfo place = new PoiInfo();
        place.name = "学院路";
        place.address = "北京市海淀区学院路1号";
        place.location = new LatLng(39.99, 116.35);
        // The place's name, address and location are set, so the dialog gets what a pick on the
        // map would give it.
        add.showAddStationDialog(place);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        ArrayList<View> inputs = new ArrayList<>();
        // The name field is found by the place name it starts with, and the first match is taken
        // as the input.
        nameDialog.getWindow().getDecorView().findViewsWithText(inputs, "学院路", View.FIND_VIEWS_WITH_TEXT);
        ((EditText) inputs.get(0)).setText("学院路加油站");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(add.isFinishing());

        list.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = list.get().findViewById(R.id.listView);
        // populateItems makes the ListView create its rows, so getChildAt(0) exists.
        shadowOf(rows).populateItems();
        assertEquals(1, rows.getAdapter().getCount());
        // text1 is the platform's id for the text of a simple list row.
        assertEquals("学院路加油站", ((TextView) rows.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals(View.GONE, list.get().findViewById(R.id.empty).getVisibility());
    }
}
