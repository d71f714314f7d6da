package com.calvomex.lorlalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvomex.lorlalia.consumption.ConsumptionRankingListAvgAct;
import com.calvomex.lorlalia.consumption.TripReportActivity;
import com.calvomex.lorlalia.database.CarContract;
import com.calvomex.lorlalia.database.ConsumptionDbContract;
import com.calvomex.lorlalia.database.model.CarRecord;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Older fill-up entry: two fill-ups typed into InputAct are stored, listed by HistoryAct and reported. */
@RunWith(RobolectricTestRunner.class)
public class InputActTest {

    /** Types a fill-up (clearing the amount, which the form prefills from the last one) and saves it. */
    private static void enter(String odometer, String price, String liters, boolean lightOn) {
        InputAct act = Robolectric.buildActivity(InputAct.class).setup().get();
        ((EditText) act.findViewById(R.id.odometer_display)).setText(odometer);
        ((EditText) act.findViewById(R.id.price_display)).setText(price);
        ((EditText) act.findViewById(R.id.liter_added_display)).setText(liters);
        ((EditText) act.findViewById(R.id.yuan_paid_display)).setText("");
        ((CheckBox) act.findViewById(R.id.cb_light_on)).setChecked(lightOn);
        shadowOf(act).clickMenuItem(R.id.menu_save);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("saved and closed", act.isFinishing());
    }

    @Test
    public void twoFillUpsAreStoredListedAndReported() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long carId = CarContract.insertCar(app, new CarRecord(-1, "Test car", false));
        CarContract.selectCar(app, carId);
        // a fill-up's date takes the minute from the form's start and the seconds from its save: both
        // forms must start and save within one minute, or the second can be dated before the first
        int secondsIntoMinute = Calendar.getInstance().get(Calendar.SECOND);
        if (secondsIntoMinute >= 45) {
            Thread.sleep((61 - secondsIntoMinute) * 1000);
        }

        enter("1000", "7.50", "40", true);
        // the next form starts from the last fill-up's fuel-light state
        InputAct next = Robolectric.buildActivity(InputAct.class).setup().get();
        assertTrue(((CheckBox) next.findViewById(R.id.cb_light_on)).isChecked());
        enter("1500", "7.50", "35", false);

        try (Cursor c = app.getContentResolver().query(ConsumptionDbContract.CONTENT_URI,
                new String[] {"odometer", "yuan"}, "carId=?", new String[] {"" + carId}, "odometer")) {
            assertEquals(2, c.getCount());
            c.moveToLast();
            assertEquals(1500, c.getInt(0));
            assertEquals(262.5f, c.getFloat(1), 0.01f); // the missing amount is filled from price x litres
        }

        HistoryAct history = Robolectric.buildActivity(HistoryAct.class).setup().get();
        ListView list = history.findViewById(R.id.list);
        // the history loads on a loader and a background task
        for (int i = 0; i < 100 && list.getAdapter().getCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(2, list.getAdapter().getCount());

        // the trip report: 35 litres over the 500 km since the last full tank
        TripReportActivity report = Robolectric.buildActivity(TripReportActivity.class).setup().get();
        assertEquals(View.VISIBLE, report.findViewById(R.id.view_cspt_board).getVisibility());
        assertEquals("7.00", ((TextView) report.findViewById(R.id.tv_recent_cspt_text)).getText().toString());
        // its ranking button opens the average ranking list
        report.findViewById(R.id.btn_rank_list).performClick();
        ResolveInfo rank = app.getPackageManager().resolveActivity(shadowOf(report).getNextStartedActivity(), 0);
        assertEquals(ConsumptionRankingListAvgAct.class.getName(), rank.activityInfo.name);
    }

    @Test
    public void upGoesToTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        CarContract.selectCar(app, CarContract.insertCar(app, new CarRecord(-1, "Test car", false)));
        InputAct act = Robolectric.buildActivity(InputAct.class).setup().get();
        shadowOf(act).clickMenuItem(android.R.id.home);
        // Robolectric records no activity for navigateUpTo, so check where the up button leads:
        // the intent NavUtils sends up must resolve to the main screen
        Intent up = act.getParentActivityIntent();
        ResolveInfo target = app.getPackageManager().resolveActivity(up, 0);
        assertEquals(LorlaliaAct.class.getName(), target == null ? null : target.activityInfo.name);
    }
}
