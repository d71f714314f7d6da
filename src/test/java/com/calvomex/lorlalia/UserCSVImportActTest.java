/*
 * Writes CSV files into a lorlalia folder on external storage and drives the import screens
 * through their dialogs. The sequence is the file list, an encoding choice, a car picker dialog
 * fragment tagged "cars", and a final dialog whose button appends or replaces. The count helper
 * queries the fill-up table through the content resolver, filtered by car. Both tests wait with
 * await from DataManagementActTest. The expense test afterwards reads back the car's expenses,
 * proving that a replace that failed left both earlier rows in place.
 */
package com.calvomex.lorlalia;

import static com.calvomex.lorlalia.preference.DataManagementActTest.await;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.calvomex.lorlalia.database.CarContract;
import com.calvomex.lorlalia.database.ConsumptionDbContract;
import com.calvomex.lorlalia.database.ExpenseDB;
import com.calvomex.lorlalia.database.model.CarRecord;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Older CSV import: a CSV file of three fill-ups on the SD card is imported into the chosen car; an
 * expense file that cannot be stored whole does not replace the car's expenses.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCSVImportActTest {

    /**
     * Counts the fill-up rows of one car, using a carId selection over all columns.
     * Try-with-resources closes the cursor.
     */
    private static int count(Application app, long carId) {
        try (Cursor c = app.getContentResolver().query(ConsumptionDbContract.CONTENT_URI, null,
                "carId=?", new String[] {"" + carId}, null)) {
            return c.getCount();
        }
    }

    /** Picks the first file on the import screen as UTF-8, then the car, then the dialog's {@code button}. */
    private static void importFirstFileInto(CSVImportAct act, long carId, int button) throws InterruptedException {
        // Clicking row 0 opens the encoding dialog for the first file listed, and its first item
        // picks UTF-8.
        shadowOf((ListView) act.findViewById(android.R.id.list)).performItemClick(0);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0); // UTF-8
        // The car picker dialog fragment only appears after the encoding is chosen, so it is
        // awaited by its tag before its list is read.
        await(() -> act.getSupportFragmentManager().findFragmentByTag("cars") != null);
        ListView carList = ((DialogFragment) act.getSupportFragmentManager().findFragmentByTag("cars"))
                .getDialog().findViewById(android.R.id.list);
        // The car list fills asynchronously, so it is awaited before it is searched.
        await(() -> carList.getAdapter().getCount() > 0);
        // The search compares item ids with carId and has no bound, so carId must appear in the
        // list.
        int pos = 0;
        while (carList.getAdapter().getItemId(pos) != carId) pos++;
        // Choosing the car brings up the last dialog, and the latest dialog's button for the given
        // constant is then clicked.
        shadowOf(carList).performItemClick(pos);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
    }

    @Test
    public void csvOfThreeFillUpsIsImportedIntoTheChosenCar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long carId = CarContract.insertCar(app, new CarRecord(-1, "Import car", false));
        CarContract.selectCar(app, carId);
        // Files are written with plain java.io into the external storage directory, where the
        // import screen looks for them.
        File dir = new File(Environment.getExternalStorageDirectory(), "lorlalia");
        dir.mkdirs();
        // Three data rows give odometer, litres and amount: 1000/40/300, 1500/35/262.5 and
        // 1950/33/250.
        Files.writeString(new File(dir, "fuel.csv").toPath(), "date,time,odometer,litres,paid\n"
                + "2024-01-05,08:30,1000,40,300\n2024-01-20,09:00,1500,35,262.5\n2024-02-03,18:10,1950,33,250\n");

        importFirstFileInto(Robolectric.buildActivity(UserCSVImportAct.class).setup().get(), carId,
                DialogInterface.BUTTON_NEGATIVE); // append
        // The import runs in the background, so the row count is polled until it reaches 3.
        await(() -> count(app, carId) == 3);

        assertEquals(3, count(app, carId));
    }

    @Test
    public void replacingExpensesKeepsTheOldOnesWhenTheFileCannotBeStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long carId = CarContract.insertCar(app, new CarRecord(-1, "Import car", false));
        CarContract.selectCar(app, carId);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -2);
        // Two existing expenses, 80 two days back and 120 one day back, are the rows that must
        // survive the failed replace.
        ExpenseDB.Data.addExpense(app, day, 80f, 1, "wash", carId);
        day.add(Calendar.DAY_OF_MONTH, 1);
        ExpenseDB.Data.addExpense(app, day, 120f, 1, "parking", carId);
        File dir = new File(Environment.getExternalStorageDirectory(), "lorlalia");
        dir.mkdirs();
        // the second row's amount parses but is no value the table stores, so its insert fails
        Files.writeString(new File(dir, "expenses.csv").toPath(), "date,time,type,amount,description\n"
                + "2024-01-05,08:30,Parking,10,\n2024-01-06,09:00,Parking,NaN,\n");

        UserExpenseCSVImportAct act = Robolectric.buildActivity(UserExpenseCSVImportAct.class).setup().get();
        // The positive button asks for the file to replace the car's expenses rather than append
        // to them.
        importFirstFileInto(act, carId, DialogInterface.BUTTON_POSITIVE); // replace
        // The screen finishes once the import is over, even though it failed, so the expenses can
        // be read after this.
        await(act::isFinishing);

        StringBuilder left = new StringBuilder();
        // fetchAllExpOfCar takes the car id as an int, so the long id is narrowed. The floats are
        // joined as 80.0 and 120.0.
        try (Cursor c = ExpenseDB.Data.fetchAllExpOfCar(app, new String[] {"expense"}, (int) carId)) {
            while (c.moveToNext()) left.append(left.length() == 0 ? "" : ",").append(c.getFloat(0));
        }
        // Only the two old amounts remain, so the file's valid row with 10 was not kept from the
        // failed replace.
        assertEquals("80.0,120.0", left.toString());
    }
}
