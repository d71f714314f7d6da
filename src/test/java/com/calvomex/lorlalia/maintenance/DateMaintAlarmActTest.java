/*
 * Robolectric tests of the maintenance reminders for a newly inserted car that is then made the
 * selected car. Each test stores reminder settings through MaintDao under that car's id. Most
 * tests then send the prediction broadcast, idle the main looper so it is delivered, and read
 * which alarm activity the application started. The others build an alarm or settings activity
 * directly and check its toast or the receivers left registered.
 */
package com.calvomex.lorlalia.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.database.CarContract;
import com.calvomex.lorlalia.database.ConsumptionDbContract;
import com.calvomex.lorlalia.database.model.CarRecord;
import com.calvomex.lorlalia.database.model.DateMaintModel;
import com.calvomex.lorlalia.database.model.OdometerMaintModel;
import com.calvomex.lorlalia.database.model.PeriodicalMaintModel;
import com.calvomex.lorlalia.database.model.Record;
import com.calvomex.lorlalia.preference.MaintenanceManagementAct;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Older maintenance alarms: a date reminder that is due makes the prediction broadcast
 * open its alarm screen; "done" there moves the last maintenance to the due date. Distance
 * reminders are expected from the fill-ups (3 or more; with fewer their alarms say so).
 */
@RunWith(RobolectricTestRunner.class)
public class DateMaintAlarmActTest {

    @Test
    public void dueDateReminderOpensItsAlarmAndDoneMovesTheLastMaintenance() {
        Application app = RuntimeEnvironment.getApplication();
        long carId = CarContract.insertCar(app, new CarRecord(-1, "Test car", false));
        CarContract.selectCar(app, carId);
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -7);
        // The last maintenance is stored seven months back, and the test expects done to move it
        // forward by six months. So the reminder is already one month overdue when the broadcast
        // is sent.
        MaintDao.getInstance(app).saveDateMaint(new DateMaintModel(true, 6, 7, last.getTimeInMillis(), 0), carId);

        app.sendBroadcast(new Intent(app.getString(R.string.maintReminder_broadcast_predict)));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the started intent. It is then passed to the alarm
        // activity, so the screen gets the same extras that the broadcast put in it.
        Intent alarm = shadowOf(app).getNextStartedActivity();
        assertEquals(DateMaintAlarmAct.class.getName(), alarm.getComponent().getClassName());

        DateMaintAlarmAct act = Robolectric.buildActivity(DateMaintAlarmAct.class, alarm).setup().get();
        act.findViewById(R.id.btn_maint_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Cloning leaves last unchanged. The expected date is last plus six months; for example,
        // seven months ago plus six months is one month ago.
        Calendar due = (Calendar) last.clone();
        due.add(Calendar.MONTH, 6);
        assertEquals(due.getTimeInMillis(), MaintDao.getInstance(app).loadDateMaint(carId).getLastMaintDate());
    }

    @Test
    public void distanceRemindersAreExpectedFromTheFillUps() {
        Application app = RuntimeEnvironment.getApplication();
        long carId = CarContract.insertCar(app, new CarRecord(-1, "Test car", false));
        CarContract.selectCar(app, carId);
        // 1600 km in 40 days: about 39 km a day
        Calendar last = Calendar.getInstance();
        last.add(Calendar.DAY_OF_MONTH, -40);
        // The three fill-ups land 40, 20 and 0 days back. Each insert uses last's current value,
        // and only then is last moved 20 days forward.
        for (int odometer : new int[] {29200, 30000, 30800}) {
            ConsumptionDbContract.insert(app, new Record(last, odometer, 7.5f, 93, 300f, true, "", carId, false, false, -1));
            last.add(Calendar.DAY_OF_MONTH, 20);
        }
        // After the loop, last sits 20 days in the future. Stepping back puts it on the date of
        // the newest fill-up, the one at 30800.
        last.add(Calendar.DAY_OF_MONTH, -20);
        saveDistanceReminders(app, carId, 25500);

        // 30500 km is passed: the periodical alarm opens; 31500 km is 18 days away, beyond the 14 reminder days
        app.sendBroadcast(new Intent(app.getString(R.string.maintReminder_broadcast_predict)));
        shadowOf(Looper.getMainLooper()).idle();
        // 25500 plus 5000 gives 30500, which is below the latest odometer of 30800, so the
        // periodical alarm must be the one started.
        assertEquals(PeriodicalMaintAlarmAct.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The reminder at 31500 is still ahead, so no second alarm activity may have been started.
        assertNull(shadowOf(app).getNextStartedActivity());
        OdometerMaintChecker checker = new OdometerMaintChecker(app);
        checker.refresh();
        // 31500 minus 30800 leaves 700 km. At about 39 km a day that is just under 18 days, so the
        // expected date is the newest fill-up plus 18 days.
        last.add(Calendar.DAY_OF_MONTH, 18);
        assertEquals(last.getTimeInMillis(), checker.getExpectedMaintDate().getTimeInMillis());
    }

    @Test
    public void withFewerThanThreeFillUpsTheDistanceAlarmsSayTheyCannotPredict() {
        Application app = RuntimeEnvironment.getApplication();
        long carId = CarContract.insertCar(app, new CarRecord(-1, "Test car", false));
        CarContract.selectCar(app, carId);
        // One fill-up today is fewer than the three that the prediction needs.
        ConsumptionDbContract.insert(app, new Record(Calendar.getInstance(), 30000, 7.5f, 93, 300f, true, "", carId, false, false, -1));
        // With the last periodical maintenance at 20000, the next one falls at 25000, which is
        // already passed at 30000.
        saveDistanceReminders(app, carId, 20000);

        String notEnough = app.getString(R.string.maintPredictor_msg_not_enough_oil_record);
        // The activity is built without an intent, so its setup alone must reach the prediction
        // check and raise the toast.
        Robolectric.buildActivity(OdometerMaintAlarmAct.class).setup();
        assertEquals(notEnough, ShadowToast.getTextOfLatestToast());
        // Clearing the recorded toasts makes the next check prove that the periodical alarm raised
        // its own toast, not that the first one is still the latest.
        ShadowToast.reset();
        Robolectric.buildActivity(PeriodicalMaintAlarmAct.class).setup();
        assertEquals(notEnough, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingTheMaintenanceSettingsLeavesNoReceiverBehind() {
        Application app = RuntimeEnvironment.getApplication();
        // The count is taken before the activity exists, so receivers left by earlier code in the
        // same application do not skew the comparison.
        int before = shadowOf(app).getRegisteredReceivers().size();
        // Setting up and then destroying the activity runs it through its whole lifecycle, so any
        // receiver it registers on the way must be unregistered again.
        Robolectric.buildActivity(MaintenanceManagementAct.class).setup().destroy();
        assertEquals(before, shadowOf(app).getRegisteredReceivers().size());
    }

    /** Turns on the periodical reminder (every 5000 km from lastMaint) and the one at 31500 km. */
    private static void saveDistanceReminders(Application app, long carId, int lastMaint) {
        // The periodical model is saved under the car id with its own DAO call, separate from the
        // odometer model below.
        PeriodicalMaintModel periodical = new PeriodicalMaintModel();
        periodical.setOn(true);
        periodical.setLastMaintOdometer(lastMaint);
        periodical.setMaintDistance(5000);
        MaintDao.getInstance(app).savePeriodicalMaintModel(periodical, carId);
        OdometerMaintModel odometer = new OdometerMaintModel();
        odometer.setOn(true);
        odometer.setNextMaintOdometer(31500);
        // Both models are switched on, so the prediction considers each of them.
        MaintDao.getInstance(app).saveOdometerMaintModel(odometer, carId);
    }
}
