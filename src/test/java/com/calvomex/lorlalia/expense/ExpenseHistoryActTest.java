/*
 * Drives the expense history screen against the stored data. Expenses are added through the menu's
 * dialog or directly with ExpenseDB, then checked in the database, in the list adapter and in the
 * total field. The list fills on a loader, so each test polls the adapter while idling the main
 * looper.
 */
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
import android.widget.Spinner;
import android.widget.TextView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.database.CarContract;
import com.calvomex.lorlalia.database.ExpenseDB;
import com.calvomex.lorlalia.database.model.CarRecord;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Older expenses: an expense added from the history's menu is stored for the car and listed, also
 * when it is newer than every row listed before.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpenseHistoryActTest {

    @Test
    public void expenseAddedFromTheMenuIsStoredAndListed() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Each test makes and selects its own car, and the database check below filters by this
        // carId.
        long carId = CarContract.insertCar(app, new CarRecord(-1, "Test car", false));
        CarContract.selectCar(app, carId);

        ExpenseHistoryAct act = Robolectric.buildActivity(ExpenseHistoryAct.class).setup().get();
        shadowOf(act).clickMenuItem(R.id.menu_add);
        // Idling lets the menu's dialog show, so getLatestDialog returns it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_expense)).setText("120.5");
        ((EditText) dialog.findViewById(R.id.et_expense_description)).setText("car wash");
        // The positive button stores the expense; the idle after it runs the queued main-thread
        // work.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        try (Cursor c = app.getContentResolver().query(ExpenseDB.Data.CONTENT_URI,
                new String[] {"expense", "description"}, "carId=?", new String[] {"" + carId}, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            // The amount is read back as a float, so it is compared within 0.001.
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

    @Test
    public void anExpenseNewerThanTheListedOnesIsListedAndCounted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long carId = CarContract.insertCar(app, new CarRecord(-1, "Test car", false));
        CarContract.selectCar(app, carId);
        Calendar lastWeek = Calendar.getInstance();
        lastWeek.add(Calendar.DAY_OF_MONTH, -7);
        // A week-old expense of type 1 is stored before the screen opens, so it is the only row
        // listed at first.
        ExpenseDB.Data.addExpense(app, lastWeek, 80f, 1, "parking", carId);

        ExpenseHistoryAct act = Robolectric.buildActivity(ExpenseHistoryAct.class).setup().get();
        ListView list = act.findViewById(R.id.list);
        TextView total = act.findViewById(R.id.tv_expense_total);
        for (int i = 0; i < 100 && list.getAdapter().getCount() < 1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // The total shows the listed amounts with two decimals: 80 gives 80.00.
        assertEquals("80.00", total.getText().toString());
        // the list is filtered by a type, then by all types again
        Spinner types = act.findViewById(R.id.sp_expense_type);
        // Selecting type index 1 and then index 0 reloads the list twice before the add, and the
        // new row must still reach the reloaded list.
        types.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        types.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();

        // added now, from the menu: the form's date is today
        shadowOf(act).clickMenuItem(R.id.menu_add);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_expense)).setText("20");
        // Only the amount is filled in; the description is left empty.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 100 && list.getAdapter().getCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(2, list.getAdapter().getCount());
        // 80 + 20 = 100, shown as 100.00 once both rows are listed.
        assertEquals("100.00", total.getText().toString());
    }
}
