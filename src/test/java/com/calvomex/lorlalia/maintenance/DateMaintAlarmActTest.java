package com.calvomex.lorlalia.maintenance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.database.CarContract;
import com.calvomex.lorlalia.database.model.CarRecord;
import com.calvomex.lorlalia.database.model.DateMaintModel;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Older maintenance alarms (job 37): a date reminder that is due makes the prediction broadcast
 * open its alarm screen; "done" there moves the last maintenance to the due date.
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
        MaintDao.getInstance(app).saveDateMaint(new DateMaintModel(true, 6, 7, last.getTimeInMillis(), 0), carId);

        app.sendBroadcast(new Intent(app.getString(R.string.maintReminder_broadcast_predict)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent alarm = shadowOf(app).getNextStartedActivity();
        assertEquals(DateMaintAlarmAct.class.getName(), alarm.getComponent().getClassName());

        DateMaintAlarmAct act = Robolectric.buildActivity(DateMaintAlarmAct.class, alarm).setup().get();
        act.findViewById(R.id.btn_maint_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Calendar due = (Calendar) last.clone();
        due.add(Calendar.MONTH, 6);
        assertEquals(due.getTimeInMillis(), MaintDao.getInstance(app).loadDateMaint(carId).getLastMaintDate());
    }
}
