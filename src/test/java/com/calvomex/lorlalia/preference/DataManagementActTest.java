/*
 * Robolectric tests of the data management screen's backup, restore, CSV and oil.dat paths. Each
 * test fills a new car with fill-ups, triggers the action through a preference, and waits with
 * await for work that a worker thread posts back to the main looper. It then deletes the car's
 * records, runs the matching restore or import, and compares the comma-joined odometers. The
 * public static helpers await, awaitRestored, odometers and carWithFillUps carry no state between
 * calls.
 */
package com.calvomex.lorlalia.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Looper;
import android.preference.Preference;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.UserCSVFile;
import com.calvomex.lorlalia.UserCSVImportAct;
import com.calvomex.lorlalia.UserBackupRestore;
import com.calvomex.lorlalia.aaa.LoginActivity;
import com.calvomex.lorlalia.appEngine.sinaapp.BackupInfo;
import com.calvomex.lorlalia.appEngine.sinaapp.SAEBackupConfigAct;
import com.calvomex.lorlalia.appEngine.sinaapp.SAEBackupReceiver;
import com.calvomex.lorlalia.appEngine.sinaapp.SAEBackupService;
import com.calvomex.lorlalia.appEngine.sinaapp.SAEManager;
import com.calvomex.lorlalia.database.CarContract;
import com.calvomex.lorlalia.database.ConsumptionDbContract;
import com.calvomex.lorlalia.database.model.CarRecord;
import com.calvomex.lorlalia.database.model.MyStations;
import com.calvomex.lorlalia.database.model.Record;
import com.calvomex.lorlalia.util.WhatsNewPrefs;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

/** Older data management: the SD-card backup made from the screen brings deleted fill-ups back. */
@RunWith(RobolectricTestRunner.class)
public class DataManagementActTest {

    /** The screen runs each job on a worker thread that posts back to the main looper: wait for it. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 150 rounds, each advancing the looper by 100 ms and sleeping 50 ms
        // in real time, which is about 7.5 s in total. On timeout it returns quietly, so each
        // caller asserts the outcome itself.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Waits for the notice that the restore is done: it swaps the tables, so reading them sooner may fail. */
    public static void awaitRestored(Application app) throws InterruptedException {
        // The wait ends once any toast with the success text has been shown since the toast record
        // was last reset.
        await(() -> ShadowToast.showedToast(app.getString(R.string.restore_successfully)));
    }

    /**
     * Returns the car's odometers in ascending order joined by commas, for example "2000,2400", or
     * an empty string when the car has no records.
     */
    public static String odometers(Application app, long carId) {
        StringBuilder s = new StringBuilder();
        // The query sorts by odometer, so the string does not depend on insertion order.
        try (Cursor c = app.getContentResolver().query(ConsumptionDbContract.CONTENT_URI,
                new String[] {"odometer"}, "carId=?", new String[] {"" + carId}, "odometer")) {
            while (c.moveToNext()) s.append(s.length() == 0 ? "" : ",").append(c.getInt(0));
        }
        return s.toString();
    }

    /**
     * The key is a string resource and is resolved before the preference is looked up, which is
     * unlike the row tap further down.
     */
    private static void click(DataManagementAct act, int keyId) {
        Preference pref = act.findPreference(act.getString(keyId));
        pref.getOnPreferenceClickListener().onPreferenceClick(pref);
    }

    @Test
    public void backupToTheSdCardAndRestoreBringsDeletedFillUpsBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long carId = carWithFillUps(app, "Screen backup car", 2000, 2400);
        MyStations.Station station = MyStations.Station.createByUser("CNPC Wangjing");
        MyStations.getInstance(app).insert(station);
        MyStations.getInstance(app).save(app);
        // Removing any earlier backup file makes the later existence check prove that this click
        // wrote it.
        UserBackupRestore.getDataFile().delete();

        DataManagementAct act = Robolectric.buildActivity(DataManagementAct.class,
                new Intent(app, DataManagementAct.class)).setup().get();
        Preference restore = act.findPreference(act.getString(R.string.pref_restoreFromSDCard_key));
        click(act, R.string.pref_backup2SDCard_key);
        String noBackupYet = act.getString(R.string.pref_restoreFromSDCard_summary);
        // The restore entry's summary leaves its no-backup text once a backup exists, and that
        // change marks the end of the worker's job.
        await(() -> !noBackupYet.equals(String.valueOf(restore.getSummary())));
        assertTrue(UserBackupRestore.getDataFile().exists());

        ConsumptionDbContract.deleteRecordsOfCar(app, carId);
        MyStations.getInstance(app).removeStation(station.getId());
        MyStations.getInstance(app).save(app);
        // Confirms that the deletion emptied the car before the restore has to bring its records
        // back.
        assertEquals("", odometers(app, carId));
        click(act, R.string.pref_restoreFromSDCard_key);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitRestored(app);

        // The car is found again by name, so the check does not rely on the id that was read
        // before the tables were restored.
        assertEquals("2000,2400", odometers(app, CarContract.findCarIdByName(app, "Screen backup car")));
        // Clearing the cached stations makes getInstance load them again, so the check sees the
        // restored stations and not the ones held in memory.
        MyStations.set(null); // read back what was restored
        assertEquals("CNPC Wangjing", MyStations.getInstance(app).getStationById(station.getId()).name);
    }

    /**
     * Clicks OK in the question that shows this message (any value in its %1$s). A worker thread may
     * still be building it, and the screen's progress dialog may come up after it: find it by its message.
     */
    private static void confirm(String message) throws InterruptedException {
        // The limit -1 keeps a trailing empty piece. For example, "Restore %1$s?" gives "Restore "
        // and "?", while a message ending in %1$s gives an empty last piece that every text ends
        // with.
        String[] around = message.split("%1\\$s", -1);
        // A one-element array lets the lambda hand the button out.
        Button[] ok = new Button[1];
        await(() -> {
            // The loop works on a copy of the shown dialogs, so a dialog shown during the loop
            // does not disturb it. A later matching dialog overwrites an earlier one.
            for (Dialog d : ShadowDialog.getShownDialogs().toArray(new Dialog[0])) {
                String shown = d instanceof AlertDialog ? String.valueOf(shadowOf((AlertDialog) d).getMessage()) : "";
                // isShowing skips questions that were already answered and dismissed.
                if (d.isShowing() && shown.startsWith(around[0]) && shown.endsWith(around[around.length - 1])) {
                    ok[0] = ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE);
                }
            }
            return ok[0] != null;
        });
        assertNotNull("no question says " + message, ok[0]);
        ok[0].performClick();
    }

    /** The configuration screen the intent opens: the name and code typed there are saved. */
    private static SAEBackupConfigAct configure(Intent intent, String name, String code) {
        // Resolving the intent first checks that it actually leads to the configuration screen and
        // not just that one can be built.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(SAEBackupConfigAct.class.getName(), info.activityInfo.name);
        // The screen is built from a copy, so extras it sets do not change the intent the caller
        // keeps for receiveResult.
        SAEBackupConfigAct screen = Robolectric.buildActivity(SAEBackupConfigAct.class, new Intent(intent)).setup().get();
        ((EditText) screen.findViewById(R.id.aeBackup_name)).setText(name);
        ((EditText) screen.findViewById(R.id.aeBackup_code)).setText(code);
        screen.findViewById(R.id.aeBackup_save).performClick();
        // Saving must close the screen, so a failed save shows up here and not later in the
        // upload.
        assertTrue(screen.isFinishing());
        return screen;
    }

    @Test
    public void backupUnderANameAndCodeIsUploadedByTheServiceAndRestoredFromTheServer() throws Exception {
        // The stub backend has to be running before the service uploads or the restore downloads.
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        long carId = CarContract.insertCar(app, new CarRecord(-1, "Named backup car", false));
        CarContract.selectCar(app, carId);
        for (int odo : new int[] {5100, 5600}) {
            ConsumptionDbContract.insert(app, new Record(Calendar.getInstance(), odo, 7.5f, 93, 300f,
                    true, "", carId, false, false, -1));
        }
        DataManagementAct act = Robolectric.buildActivity(DataManagementAct.class,
                new Intent(app, DataManagementAct.class)).setup().get();
        // The backup account entry opens the configuration screen; the service uploads under what is typed there.
        String name = "owner" + System.nanoTime();
        click(act, R.string.pref_config4SAE_key);
        configure(shadowOf(act).getNextStartedActivity(), name, "code39");
        assertEquals(name, WhatsNewPrefs.getBackupName(app));

        // The backup alarm reaches the receiver, which starts the backup service.
        SAEManager.setupLazyBackupAlarm(app);
        // The alarm's PendingIntent is unwrapped to the intent it carries, so the test can deliver
        // that intent itself.
        Intent alarm = shadowOf(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation)
                .getSavedIntent();
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(alarm, 0);
        // Only the first matching receiver is checked.
        assertEquals(SAEBackupReceiver.class.getName(), receivers.get(0).activityInfo.name);
        app.sendBroadcast(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(SAEBackupService.class.getName(), service.getComponent().getClassName());
        // The service is created and started with the intent the receiver sent, since Robolectric
        // only records started services and does not run them.
        Robolectric.buildService(SAEBackupService.class, service).create().startCommand(0, 1);
        // The upload is taken as finished once the backup's dirty flag is cleared.
        await(() -> !BackupInfo.isSysDirty(app));

        ConsumptionDbContract.deleteRecordsOfCar(app, carId);
        click(act, R.string.pref_restoreFromSAE_key);
        // The restore entry asks for a result, so the intent is read from the for-result record.
        Intent configuration = shadowOf(act).getNextStartedActivityForResult().intent;
        SAEBackupConfigAct screen = configure(configuration, name, "code39");
        // Feeding the configuration screen's result back to the data screen is what lets the
        // download go ahead.
        shadowOf(act).receiveResult(configuration, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        confirm(act.getString(R.string.aeBackup_confirm_download));
        // The second question embeds the backup's time through %1$s, which is why confirm matches
        // only the text around it.
        confirm(act.getString(R.string.aeBackup_confirm_restore)); // the downloaded backup, with its time
        awaitRestored(app);

        assertEquals("5100,5600", odometers(app, CarContract.findCarIdByName(app, "Named backup car")));
    }

    @Test
    public void cloudBackupWithoutAnAccountOpensTheOlderAccountsSignIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DataManagementAct act = Robolectric.buildActivity(DataManagementAct.class,
                new Intent(app, DataManagementAct.class)).setup().get();
        click(act, R.string.pref_cloudBackup_backup_key);
        // The sign-in screen may be started from a worker thread's callback, so the test waits
        // instead of reading the started activity at once.
        await(() -> shadowOf(act).peekNextStartedActivity() != null);
        // it binds the older account and returns here (LorlaliaActTest signs in through it)
        assertEquals(LoginActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    /** Clicks a preference's row in the screen's list, as the user does. */
    private static void tapRow(DataManagementAct act, String key) {
        // Unlike click, this goes through the list's item click handling, which is the path used
        // by preferences that open a dialog themselves.
        ListView list = act.getListView();
        Preference pref = act.findPreference(key);
        int pos = 0;
        while (list.getAdapter().getItem(pos) != pref) pos++;
        shadowOf(list).performItemClick(pos);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Inserts the car, makes it the selected car, and adds one full fill-up dated now for each
     * odometer in the order given.
     */
    public static long carWithFillUps(Application app, String name, int... odometers) {
        long carId = CarContract.insertCar(app, new CarRecord(-1, name, false));
        CarContract.selectCar(app, carId);
        for (int odo : odometers) {
            ConsumptionDbContract.insert(app, new Record(Calendar.getInstance(), odo, 7.5f, 93, 300f,
                    true, "", carId, false, false, -1));
        }
        return carId;
    }

    @Test
    public void csvExportedFromTheScreenIsImportedBackIntoTheCar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long carId = carWithFillUps(app, "CSV car", 3000, 3400);
        // The app keeps the storage folder in statics from the first test on; on a device it never moves.
        String path = UserCSVFile.getInstance("CSV car").getAbsolutePath();
        // Pointing external storage at the grandparent of the export file keeps the exported file
        // at the path computed above.
        ShadowEnvironment.setExternalStorageDirectory(new File(path).getParentFile().getParentFile().toPath());
        DataManagementAct act = Robolectric.buildActivity(DataManagementAct.class,
                new Intent(app, DataManagementAct.class)).setup().get();

        tapRow(act, "pref_csvExport");
        AlertDialog choice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(choice).clickOnItem(0); // UTF-8
        // The dialog shown after the export carries the file path as its message, and that message
        // marks the worker as done.
        await(() -> path.equals(String.valueOf(shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage())));
        assertEquals(path, String.valueOf(shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage()));

        ConsumptionDbContract.deleteRecordsOfCar(app, carId);
        tapRow(act, "pref_csvImport");
        UserCSVImportAct imp = Robolectric.buildActivity(UserCSVImportAct.class,
                shadowOf(act).getNextStartedActivity()).setup().get();
        ListView files = imp.findViewById(android.R.id.list);
        int file = 0;
        while (!"CSV car.csv".equals(files.getAdapter().getItem(file))) file++;
        shadowOf(files).performItemClick(file);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0); // UTF-8
        // The car chooser fragment is added only after the file has been read, so the test waits
        // for it.
        await(() -> imp.getSupportFragmentManager().findFragmentByTag("cars") != null);
        ListView cars = ((DialogFragment) imp.getSupportFragmentManager().findFragmentByTag("cars"))
                .getDialog().findViewById(android.R.id.list);
        await(() -> cars.getAdapter().getCount() > 0);
        int pos = 0;
        while (cars.getAdapter().getItemId(pos) != carId) pos++;
        shadowOf(cars).performItemClick(pos);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // append
        // The import runs on a worker thread, so the test polls until both odometers are back.
        await(() -> "3000,3400".equals(odometers(app, carId)));

        assertEquals("3000,3400", odometers(app, carId));
    }

    @Test
    public void oilDatExportedFromTheScreenIsImportedBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long carId = carWithFillUps(app, "Oil dat car", 6000, 6500);
        DataManagementAct act = Robolectric.buildActivity(DataManagementAct.class,
                new Intent(app, DataManagementAct.class)).setup().get();
        DtappDataExportPreference export = (DtappDataExportPreference) act.findPreference("pref_dtappExport");
        DtappDataImportPreference imp = (DtappDataImportPreference) act.findPreference("pref_dtappImport");

        tapRow(act, "pref_dtappExport");
        // The export preference keeps its dialog in a field, and the dialog's progress text ends
        // with the file path when the export is done.
        TextView exported = export.dialog.findViewById(R.id.progressText);
        await(() -> exported.getText().toString().endsWith("oil.dat"));
        // The failure message adds the status text, so a failing export shows why it stopped.
        assertTrue(exported.getText() + " " + ((TextView) export.dialog.findViewById(R.id.statusText)).getText(),
                exported.getText().toString().endsWith("lorlalia/oil.dat"));
        // Closing the export dialog before the import keeps the two dialogs apart.
        export.dialog.findViewById(R.id.button_ok).performClick();

        ConsumptionDbContract.deleteRecordsOfCar(app, carId);
        tapRow(act, "pref_dtappImport");
        TextView imported = imp.dialog.findViewById(R.id.progressText);
        // The import's progress text is expected to show 2, the number of fill-ups written out
        // before.
        await(() -> "2".equals(imported.getText().toString()));

        assertEquals("2", imported.getText().toString());
        assertEquals("6000,6500", odometers(app, carId));
    }
}
