package com.calvomex.lorlalia.consumption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.appEngine.sinaapp.CloudBackupListActTest;
import com.calvomex.lorlalia.carmodel.CarModelLookup;
import com.calvomex.lorlalia.database.CarContract;
import com.calvomex.lorlalia.database.ConsumptionDbContract;
import com.calvomex.lorlalia.database.model.CarRecord;
import com.calvomex.lorlalia.database.model.Record;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendServer;

/**
 * Older ranking list: the selected car's average consumption is ranked among the cars of
 * its model and brand kept on the device, and shared with its trip numbers.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsumptionRankingListAvgActTest {

    /** A car of model 501 with two full fill-ups 500 km and ten days apart. */
    private static long carWith(Application app, String name, float litres) {
        long carId = CarContract.insertCar(app, new CarRecord(-1, name, false, 501, -1));
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.MARCH, 1, 9, 0);
        ConsumptionDbContract.insert(app, new Record(day, 1000, 7.5f, 0, 300f, true, "", carId, false, false, -1));
        day.add(Calendar.DAY_OF_MONTH, 10);
        ConsumptionDbContract.insert(app, new Record(day, 1500, 7.5f, 0, 7.5f * litres, true, "", carId, false, false, -1));
        return carId;
    }

    @Test
    public void ranksTheCarAmongItsModelAndSharesIt() {
        Application app = RuntimeEnvironment.getApplication();
        // the spec the car spec screen keeps for the model
        CarModelLookup.cacheCarSpec(app, 501,
                "{\"status\":1,\"id\":501,\"chexi\":21,\"pinpai\":3,\"name\":\"1.6L\",\"pinpaiName\":\"Brand\",\"year\":\"2020\"}");
        long mine = carWith(app, "Mine", 35f);   // 7.00 L/100 km
        carWith(app, "Other", 30f);              // 6.00 L/100 km
        CarContract.selectCar(app, mine);

        ConsumptionRankingListAvgAct act = Robolectric.buildActivity(ConsumptionRankingListAvgAct.class).setup().get();
        WebView web = act.findViewById(R.id.wv_rank_list);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(
                "https://www.fuel-log.example/rank_list_index_avg.php?uuid=" + CarContract.getCar(app, mine).getUUID()));

        shadowOf(act).clickMenuItem(R.id.menu_share);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // brand, model, year, 11 days, 2 fill-ups, 7.00, second in its model and in its brand
        assertEquals(app.getString(R.string.carRank_share_text_rank_avg, "Brand", "1.6L", "2020", 11, 2, "7.00", "2", "2"),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theRankingPagePlacesTheCarAmongTheUploadedCarsOfItsModel() throws Exception {
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        long mine = carWith(app, "Mine", 35f);   // 7.00 L/100 km
        carWith(app, "Other", 30f);              // 6.00 L/100 km
        CarContract.selectCar(app, mine);
        // signed in the older way, the cars uploaded by the older cloud backup
        CloudBackupListActTest.signInAndUpload(app);

        ConsumptionRankingListAvgAct act = Robolectric.buildActivity(ConsumptionRankingListAvgAct.class).setup().get();
        String url = shadowOf((WebView) act.findViewById(R.id.wv_rank_list)).getLastLoadedUrl();
        try (InputStream page = new URL(url).openStream()) { // what the web view shows
            String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("本车排名：第2名/共2名"));
        }
    }

    @Test
    public void theScreensOpenedByActionStringsAreExported() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // the trip report's rank button, the predictors' alarm intents, the settings' station and
        // expense type entries and the data screen's older cloud backup entries
        for (String action : new String[] {"consumption.ConsumptionRankingListAvgAct",
                "maintenance.OdometerMaintAlarmAct", "maintenance.PeriodicalMaintAlarmAct",
                "station.StationManagementAct", "expense.ExpenseTypesManagementAct", "action.aeBackup_configuration"}) {
            // from Android 14 an implicit intent reaches only an exported activity
            assertTrue(action, pm.resolveActivity(new Intent("com.calvomex.lorlalia." + action), 0).activityInfo.exported);
        }
    }
}
