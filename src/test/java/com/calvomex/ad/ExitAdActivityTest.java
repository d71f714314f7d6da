/*
 * Opens a trip report, presses back and drains the main looper. It then checks that the report
 * finished, that no started intent targets ExitAdActivity, and that an ExitAdActivity built
 * directly finishes straight after setup.
 */
package com.calvomex.ad;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calvomex.lorlalia.app.fuel.trip_report.TripReportActivity;
import com.calvomex.lorlalia.app.fuel.trip_report.TripReportActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Ads: the ad stand-in fills nothing, so leaving the trip report shows no exit ad and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class ExitAdActivityTest {

    @After
    public void closeActivities() {
        // Closes activities opened here so they do not carry into the next test.
        com.calvomex.lorlalia.app.cost.CostTestSupport.closeActivities();
    }

    @Test
    public void withoutAnAdTheReportClosesAndTheAdScreenLeavesAtOnce() throws Exception {
        TripReportActivity report = TripReportActivityTest.openReport();
        report.getOnBackPressedDispatcher().onBackPressed();
        // Idling runs the work posted by the back press before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(report.isFinishing());
        // Reads every recorded start intent until getNextStartedActivity returns null.
        for (Intent next; (next = shadowOf(report).getNextStartedActivity()) != null; ) {
            assertTrue(!ExitAdActivity.class.getName().equals(next.getComponent().getClassName()));
        }
        // setup drives the screen through create, start and resume. Being finishing right
        // afterwards shows that it closes by itself.
        assertTrue(Robolectric.buildActivity(ExitAdActivity.class).setup().get().isFinishing());
    }
}
