package com.calvomex.lorlalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.calvomex.lorlalia.database.CarContract;
import com.calvomex.lorlalia.database.ConsumptionDbContract;
import com.calvomex.lorlalia.database.model.CarRecord;
import com.calvomex.lorlalia.database.model.Record;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Older data management (job 39): the SD-card backup (what DataManagementAct's backup item runs)
 * brings back the records deleted after it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserBackupRestoreTest {

    private static String odometers(Application app, long carId) {
        StringBuilder s = new StringBuilder();
        try (Cursor c = app.getContentResolver().query(ConsumptionDbContract.CONTENT_URI,
                new String[] {"odometer"}, "carId=?", new String[] {"" + carId}, "odometer")) {
            while (c.moveToNext()) s.append(s.length() == 0 ? "" : ",").append(c.getInt(0));
        }
        return s.toString();
    }

    @Test
    public void sdCardBackupRestoresDeletedFillUps() {
        Application app = RuntimeEnvironment.getApplication();
        long carId = CarContract.insertCar(app, new CarRecord(-1, "Backup car", false));
        CarContract.selectCar(app, carId);
        for (int odo : new int[] {1000, 1450}) {
            ConsumptionDbContract.insert(app, new Record(Calendar.getInstance(), odo, 7.5f, 93, 300f,
                    true, "", carId, false, false, -1));
        }

        UserBackupRestore backup = new UserBackupRestore(app);
        backup.setSilent(true);
        assertTrue(backup.backup());
        ConsumptionDbContract.deleteRecordsOfCar(app, carId);
        assertEquals("", odometers(app, carId));

        assertTrue(new UserBackupRestore(app).restore());
        long restoredCar = CarContract.findCarIdByName(app, "Backup car");
        assertEquals("1000,1450", odometers(app, restoredCar));
    }
}
