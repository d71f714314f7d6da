/*
 * Robolectric tests of the trip report screen. openReport seeds three full fills for the current
 * car and opens the main screen, waits for its consumption figure and clicks it. It then builds
 * the report from the captured intent and waits for the ranking rows. openRanking clicks the first
 * ranking row into the ranking list, and both helpers are public static so other tests can call
 * them. The tests cover ranking and sharing against a local backend server, the guide shown after
 * a single fill, and a report with no record that must show an edited car model after recreation.
 */
package com.calvomex.lorlalia.app.fuel.trip_report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.car.car_add_edit.AddCarActivity;
import com.calvomex.lorlalia.app.fuel.trip_report.views.TripReportLevel2View;
import com.calvomex.lorlalia.app.fuel.fuel_list.FuelListActivity;
import com.calvomex.lorlalia.app.home.MainActivity;
import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.BRCarFuelType;
import com.calvomex.lorlalia.model.BRFuelRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import stubs.server.BackendServer;
import unnamed.CarRepository;
import unnamed.CurrentCarRepository;
import unnamed.KeyValueUtils;
import unnamed.ReportShareDialog;

/** The trip report, opened from the fuel tab's consumption figure, its ranking list and sharing. */
@RunWith(RobolectricTestRunner.class)
public class TripReportActivityTest {

    /**
     * Runs after each test so activities opened here do not leak into the next test.
     */
    @After
    public void closeActivities() {
        com.calvomex.lorlalia.app.cost.CostTestSupport.closeActivities();
    }

    /**
     * Saves a full fill-up dated daysAgo days before now at a fixed price of 8, so the cost is
     * liters * 8 (40 L gives 320).
     */
    static void fill(BRCar car, int daysAgo, int odometer, float liters) {
        BRFuelRecord record = new BRFuelRecord();
        record.setCAR_ID(car.getCAR_UUID());
        record.setTYPE(BRFuelRecord.TYPE_FUEL);
        Calendar calendar = Calendar.getInstance();
        // add rolls over into the month and year, so a count of days reaching back past the start
        // of the year still gives a valid earlier date.
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo);
        record.setDATE(calendar.getTimeInMillis());
        record.setODOMETER(odometer);
        record.setPRICE(8f);
        record.setYUAN(liters * 8f);
        record.setGASS_UP(true);
        CarRepository.fuelRecordDao().saveRecord(record);
    }

    /**
     * Polls at most 100 rounds of looper idle plus a 100 ms sleep, about ten seconds, then idles
     * once more. It never fails by itself.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Three full fills of a 2023 1.5L car, then the fuel tab's consumption figure: the trip report. */
    public static TripReportActivity openReport() throws Exception {
        BRCar car = CurrentCarRepository.instance.getCurrentCar();
        car.setCAR_MODEL_ID(100101L);
        car.setReplenishMode(BRCarFuelType.FUEL.getValue());
        CarRepository.fuelRecordDao().deleteByCarId(car.getCAR_UUID());
        // Odometer readings 1000, 1500 and 2000, dated 20, 10 and 1 days ago, so each later fill
        // follows 500 distance units after the one before.
        fill(car, 20, 1000, 40f);
        fill(car, 10, 1500, 30f);
        fill(car, 1, 2000, 35f);
        // The car is updated only after its records are saved, carrying the model id and fuel mode
        // set above.
        CurrentCarRepository.instance.update(car);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the current consumption text is visible before clicking the statistics
        // layout.
        waitFor(() -> main.findViewById(R.id.currentOilTxv).getVisibility() == android.view.View.VISIBLE);
        main.findViewById(R.id.staticsLay).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TripReportActivity.class.getName(), next.getComponent().getClassName());

        TripReportActivity report = Robolectric.buildActivity(TripReportActivity.class, next).setup().get();
        ViewGroup ranks = report.findViewById(R.id.ph2Lay);
        // Returns only after at least one ranking row exists, which openRanking needs for
        // getChildAt(0).
        waitFor(() -> ranks.getChildCount() > 0);
        return report;
    }

    /** A ranking row of the report opens the ranking list. */
    public static ReportTopListActivity openRanking(TripReportActivity report) {
        ((TripReportLevel2View) ((ViewGroup) report.findViewById(R.id.ph2Lay)).getChildAt(0)).getBinding().getRoot().performClick();
        // The ranking list is built from the intent the first ranking row started.
        Intent toList = shadowOf(report).getNextStartedActivity();
        assertEquals(ReportTopListActivity.class.getName(), toList.getComponent().getClassName());
        ReportTopListActivity list = Robolectric.buildActivity(ReportTopListActivity.class, toList).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void theConsumptionFigureOpensTheReportWithItsRanking() throws Exception {
        // The backend server must be running before the report and its ranking are requested.
        BackendServer.start();
        KeyValueUtils.INSTANCE.writeKeyValue("USER_TOKEN_KEY", "token-1");
        TripReportActivity report = openReport();
        String level = report.getBinding().levelTip1Txv.getText().toString();
        // The actual text is the failure message, so a mismatch shows what the report said.
        assertTrue(level, level.contains("本次油耗"));
        ReportTopListActivity list = openRanking(report);
        assertEquals("同车型油耗榜", list.getBinding().titleTxv.getText().toString());
        list.getBinding().shareBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog share = ShadowDialog.getLatestDialog();
        // The ranking list's share button must open a ReportShareDialog that is showing.
        assertTrue(share instanceof ReportShareDialog);
        assertTrue(share.isShowing());
        // The card is drawn, saved and handed to WeChat (the real open SDK).
        // FileProvider caches its roots statically from the data dir of the first test in this JVM that
        // shared (each Robolectric test has its own): start from a clean cache.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field of FileProvider, so reflection is needed to reach and
        // clear it.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        ((ReportShareDialog) share).getBinding().shareWxBtn.performClick();
        // Sharing completes asynchronously; the toast text is the signal that it has finished.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFirstFillShowsTheGuideThatLeadsToTheList() throws Exception {
        BRCar car = CurrentCarRepository.instance.getCurrentCar();
        car.setReplenishMode(BRCarFuelType.FUEL.getValue());
        CurrentCarRepository.instance.update(car);
        CarRepository.fuelRecordDao().deleteByCarId(car.getCAR_UUID());
        fill(car, 3, 800, 30f);
        // The saved record is read back from the DAO, so the report receives the stored record.
        BRFuelRecord only = CarRepository.fuelRecordDao().latestRecord(car.getCAR_UUID());
        // The report of a record row of the list (AppUtils.openTripReport).
        TripReportActivity report = Robolectric.buildActivity(TripReportActivity.class,
                new Intent().putExtra("BRFuelRecord", only)).setup().get();
        // The guide title is filled asynchronously, so this waits until it has text.
        waitFor(() -> report.getBinding().guideTitleTxv.getText().length() > 0);
        assertEquals("第 1 笔已记好", report.getBinding().guideTitleTxv.getText().toString());
        assertEquals("再记一笔，就能算出油耗", report.getBinding().guideBodyTxv.getText().toString());
        report.getBinding().guideGoBtn.performClick();
        assertEquals(FuelListActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
        // The guide button starts the fuel list and closes the report.
        assertTrue(report.isFinishing());
    }

    @Test
    public void aReportWithoutARecordStillRefreshesTheModelAfterARotation() throws Exception {
        BackendServer.start();
        BRCar car = CurrentCarRepository.instance.getCurrentCar();
        car.setCAR_MODEL_ID(100101L);
        car.setReplenishMode(BRCarFuelType.FUEL.getValue());
        CurrentCarRepository.instance.update(car);
        // As OilListActivity opens it (its "OilRecord" extra is not read): a blank record, in no list.
        ActivityController<TripReportActivity> controller = Robolectric.buildActivity(TripReportActivity.class, new Intent()).setup();
        TripReportActivity report = controller.get();
        // Waits until the report shows the model name for the car's model id.
        waitFor(() -> "2023款 1.5L 自动满逸版".contentEquals(report.getBinding().carModelTxv.getText()));
        // The car icon edits the car: another model of the same series, then save.
        report.getBinding().carIconImg.performClick();
        ShadowActivity.IntentForResult toEdit = shadowOf(report).getNextStartedActivityForResult();
        AddCarActivity edit = Robolectric.buildActivity(AddCarActivity.class, toEdit.intent).setup().get();
        edit.getBinding().cTypeLay.performClick();
        ShadowActivity.IntentForResult toType = shadowOf(edit).getNextStartedActivityForResult();
        // Stands in for the type picker's answer by handing back another model id under "TYPEID",
        // without opening that screen.
        shadowOf(edit).receiveResult(toType.intent, Activity.RESULT_OK, new Intent().putExtra("TYPEID", 100102L));
        edit.getBinding().saveBtn.performClick();
        // Saving finishes the edit screen once the car is stored.
        waitFor(edit::isFinishing);
        // The report receives RESULT_OK with no data, as after an edit.
        shadowOf(report).receiveResult(toEdit.intent, Activity.RESULT_OK, null);
        // A rotation keeps the view model; the report is computed again and shows the new model.
        TripReportActivity rotated = controller.recreate().get();
        waitFor(() -> "2023款 280TSI DSG满逸版".contentEquals(rotated.getBinding().carModelTxv.getText()));
        // Asserted after the wait, because waitFor returns without failing when its condition
        // never holds.
        assertEquals("2023款 280TSI DSG满逸版", rotated.getBinding().carModelTxv.getText().toString());
    }
}
