package com.calvomex.lorlalia.appEngine.sinaapp;

import static com.calvomex.lorlalia.preference.DataManagementActTest.await;
import static com.calvomex.lorlalia.preference.DataManagementActTest.awaitRestored;
import static com.calvomex.lorlalia.preference.DataManagementActTest.carWithFillUps;
import static com.calvomex.lorlalia.preference.DataManagementActTest.odometers;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.calvomex.lorlalia.JSONDataManager;
import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.aaa.AAAManager;
import com.calvomex.lorlalia.aaa.AccessTokenStore;
import com.calvomex.lorlalia.database.CarContract;
import com.calvomex.lorlalia.database.ConsumptionDbContract;
import com.calvomex.lorlalia.database.model.AccessToken;
import com.calvomex.lorlalia.database.model.CarRecord;
import com.calvomex.lorlalia.database.model.Record;

import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.BackendServer;

/**
 * Older cloud backup: the backup service uploads the local data to the server, the
 * cloud restore screen lists it, and restoring it brings deleted fill-ups back.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudBackupListActTest {

    /**
     * Signed in the older way (the Weibo stand-in's token, traded for the server's auth token), the
     * backup service uploads the local data; the account store then holds the account.
     */
    public static AccessTokenStore signInAndUpload(Application app) throws Exception {
        // The backup's data managers keep the first Application they were given; on a device that is
        // this one, but an earlier test's would upload under that test's sign-in (or none).
        ReflectionHelpers.setStaticField(SAEJSONDataManager.class, "instance", null);
        ReflectionHelpers.setStaticField(JSONDataManager.class, "_instance", null);
        AccessTokenStore store = AccessTokenStore.getInstance(app);
        store.setAccessToken(new AccessToken(1, "weibo-" + System.nanoTime(), "weibo-token", "3600"));
        AAAManager.getInstance(app).requestAuthorization();
        await(() -> store.getAuthToken() != null);
        Robolectric.buildService(SAEBackupService.class).create().startCommand(0, 1);
        await(() -> store.getAccountInfo() != null);
        return store;
    }

    @Test
    public void uploadedBackupIsListedAndRestoresDeletedFillUps() throws Exception {
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        long carId = carWithFillUps(app, "Cloud car", 3100, 3500);
        AccessTokenStore store = signInAndUpload(app);
        assertEquals(1, store.getAccountInfo().getClientData().length);

        ConsumptionDbContract.deleteRecordsOfCar(app, carId);
        assertEquals("", odometers(app, CarContract.findCarIdByName(app, "Cloud car")));
        CloudRestoreAct cloud = Robolectric.buildActivity(CloudRestoreAct.class,
                new Intent(app, CloudRestoreAct.class)).setup().get();
        cloud.findViewById(R.id.tv_cloud_backup_list_entry).performClick();
        CloudBackupListAct list = Robolectric.buildActivity(CloudBackupListAct.class,
                shadowOf(cloud).getNextStartedActivity()).setup().get();
        ListView rows = list.findViewById(R.id.list);
        shadowOf(rows).populateItems();
        assertEquals(2, rows.getChildCount()); // the header and one backup
        assertEquals("1", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_backup_version)).getText().toString());

        rows.getChildAt(1).findViewById(R.id.btn_restore).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitRestored(app);
        assertEquals("3100,3500", odometers(app, CarContract.findCarIdByName(app, "Cloud car")));
    }
}
