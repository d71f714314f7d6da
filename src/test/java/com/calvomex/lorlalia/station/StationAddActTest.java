/*
 * Sets a location fix through a helper of another test, then builds the station map activity and
 * idles the main looper so work posted during setup runs. The nearby search finds no station, and
 * the test expects the toast that says so.
 */
package com.calvomex.lorlalia.station;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.discount_fuel.CsptDiscountFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Older station map: with a location fix the screen opens and searches around it. */
@RunWith(RobolectricTestRunner.class)
public class StationAddActTest {

    @Test
    public void aLocationFixSearchesNearbyOnceTheScreenIsSetUp() {
        CsptDiscountFragmentTest.locateInBeijing();
        StationAddAct act = Robolectric.buildActivity(StationAddAct.class).setup().get();
        // Without idling, the toast raised after setup would not be shown yet when it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(act.getString(R.string.station_map_no_station_found), ShadowToast.getTextOfLatestToast());
    }
}
