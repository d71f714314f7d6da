package com.calvomex.lorlalia.expense;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.database.CarContract;
import com.calvomex.lorlalia.database.ExpenseDB;
import com.calvomex.lorlalia.database.model.CarRecord;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Older expenses: an expense added from the history's menu is stored for the car and listed. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseHistoryActTest {

    @Test
    public void expenseAddedFromTheMenuIsStoredAndListed() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long carId = CarContract.insertCar(app, new CarRecord(-1, "Test car", false));
        CarContract.selectCar(app, carId);

        ExpenseHistoryAct act = Robolectric.buildActivity(ExpenseHistoryAct.class).setup().get();
        shadowOf(act).clickMenuItem(R.id.menu_add);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_expense)).setText("120.5");
        ((EditText) dialog.findViewById(R.id.et_expense_description)).setText("car wash");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        try (Cursor c = app.getContentResolver().query(ExpenseDB.Data.CONTENT_URI,
                new String[] {"expense", "description"}, "carId=?", new String[] {"" + carId}, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(120.5f, c.getFloat(0), 0.001f);
            assertEquals("car wash", c.getString(1));
        }
        ListView list = act.findViewById(R.id.list);
        // the list reloads on a loader
        for (int i = 0; i < 100 && list.getAdapter().getCount() < 1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(1, list.getAdapter().getCount());
    }
}
