/*
 * Robolectric tests of the fuel tab on the main screen. Records are written straight through the
 * fuel record DAO with fixed dates, odometers and litres, then shownConsumption rebuilds
 * MainActivity from scratch and reads the figure it displays. The static main field keeps that
 * activity so a test can go on to click the figure or read its charts, whose contents are taken by
 * reflection from the chart views' private lists. Tests that give the car a model put it back to
 * no model in a finally block, because freshCar persists whatever car is current.
 */
package com.calvomex.lorlalia.app.fuel.fuel_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.fuel.views.BRFuelChart1;
import com.calvomex.lorlalia.app.fuel.views.BRFuelChart2;
import com.calvomex.lorlalia.app.home.MainActivity;
import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.BRFuelRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import com.calvomex.chart.bar.BarChart;
import com.calvomex.chart.bar.BarDataByTime;
import com.calvomex.chart.line.LineChart;
import com.calvomex.chart.line.LineData;
import com.calvomex.chart.line.LineDataItem;

import unnamed.BoxStoreProvider;
import unnamed.CarRepository;
import unnamed.CurrentCarRepository;
import unnamed.FuelStatsDelegate;
import unnamed.KeyValueUtils;

/** The fuel tab of the main screen shows the consumption between the two last full fills. */
@RunWith(RobolectricTestRunner.class)
public class FuelFragmentTest {

    @After
    public void closeActivities() {
        com.calvomex.lorlalia.app.cost.CostTestSupport.closeActivities();
    }

    /**
     * A full fill that does not follow a forgotten one.
     */
    static void fill(BRCar car, int day, int odometer, float liters) {
        fill(car, day, odometer, liters, true, false);
    }

    static void fill(BRCar car, int day, int odometer, float liters, boolean full, boolean forgotTheLastOne) {
        Calendar calendar = Calendar.getInstance();
        // Days count back from ten: day 1 is nine days ago and day 4 six days ago, so higher days
        // are later and days below 10 lie in the past.
        calendar.add(Calendar.DAY_OF_YEAR, day - 10);
        fillAt(car, calendar.getTimeInMillis(), odometer, liters, full, forgotTheLastOne);
    }

    /** A fill on the given day of the month that lies monthsBack months before this one, at noon. */
    static long monthDay(int monthsBack, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -monthsBack);
        // The day is set after the month moves, so it stays within the chosen month for days up to
        // 28; minutes and seconds stay those of the current time.
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        return calendar.getTimeInMillis();
    }

    /**
     * Builds a fill priced at 7.5 per litre, so YUAN and SF_YUAN are liters × 7.5, e.g. 40 l gives
     * 300, with TYPE_FUEL and replenish type 1.
     */
    static void fillAt(BRCar car, long date, int odometer, float liters, boolean full, boolean forgotTheLastOne) {
        BRFuelRecord record = new BRFuelRecord();
        record.setCAR_ID(car.getCAR_UUID());
        record.setTYPE(BRFuelRecord.TYPE_FUEL);
        record.setDATE(date);
        record.setODOMETER(odometer);
        record.setPRICE(7.5f);
        record.setYUAN(liters * 7.5f);
        record.setSF_YUAN(liters * 7.5f);
        record.setGASS_UP(full);
        record.setFORGET_LAST_TIME(forgotTheLastOne);
        record.setReplenishType(1);
        CarRepository.fuelRecordDao().saveRecord(record);
    }

    /**
     * Same reset as FuelAddEditActivityTest.fromPlusMenu minus the draft: token written, current
     * car set to replenish mode 1 and persisted, every fuel record removed.
     */
    static BRCar freshCar() {
        KeyValueUtils.INSTANCE.writeKeyValue("USER_TOKEN_KEY", "token-1");
        BRCar car = CurrentCarRepository.instance.getCurrentCar();
        car.setReplenishMode(1);
        BoxStoreProvider.getStore().boxFor(BRCar.class).put(car);
        BoxStoreProvider.getStore().boxFor(BRFuelRecord.class).removeAll();
        return car;
    }

    /**
     * Set by shownConsumption to the main screen it built, for tests that go on to click or
     * inspect it.
     */
    static MainActivity main;

    /** The figure the fuel tab shows after a fresh start. */
    static String shownConsumption() throws InterruptedException {
        FuelStatsDelegate.initialized.set(false); // a fresh process: the main screen computes the figures once
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles a fixed 20 rounds of 50 ms, about one second, rather than polling for a condition.
        for (int i = 0; i < 20; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
        TextView figure = main.findViewById(R.id.currentOilTxv);
        // A hidden figure reads as "none", the value expected when no consumption can be computed.
        return figure.getVisibility() == View.VISIBLE ? figure.getText().toString() : "none";
    }

    @Test
    public void theFuelTabShowsTheLastConsumption() throws InterruptedException {
        BRCar car = freshCar();
        car.setCAR_MODEL_ID(1001L); // without a model the tab asks for one instead of drawing charts
        BoxStoreProvider.getStore().boxFor(BRCar.class).put(car);
        try {
            fill(car, 1, 1000, 40f);
            fill(car, 2, 1500, 35f);
            // 35 l over 500 km
            assertEquals("7.00", shownConsumption());
            // the consumption trend chart has its point instead of the empty note
            BRFuelChart1 trend = main.findViewById(R.id.fuelChart1);
            // Polls up to about five seconds for the chart's empty note to go away.
            for (int i = 0; i < 100 && trend.getBinding().emptyLay.getVisibility() == View.VISIBLE; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
            assertEquals(View.VISIBLE, main.findViewById(R.id.chartLay).getVisibility());
            assertEquals(View.VISIBLE, trend.getVisibility());
            assertNotEquals(View.VISIBLE, trend.getBinding().emptyLay.getVisibility());
        } finally {
            // Puts the model id back to 0 and persists it, even when an assertion above has
            // failed.
            car.setCAR_MODEL_ID(0L);
            BoxStoreProvider.getStore().boxFor(BRCar.class).put(car);
        }
    }

    /** Tapping the figure opens the report of the trip it shows: the one ending at the newest fill. */
    @Test
    public void theFigureOpensTheNewestTripsReport() throws InterruptedException {
        BRCar car = freshCar();
        fill(car, 1, 20000, 40f);
        fill(car, 2, 20600, 36f);
        fill(car, 3, 21000, 25f);
        fill(car, 4, 21500, 31.1f);
        // Last interval: 21500 − 21000 = 500 km on 31.1 l, so 31.1 / 500 × 100 = 6.22.
        assertEquals("6.22", shownConsumption());
        // The click starts the report with its record in the serializable "BRFuelRecord" extra:
        // the newest fill at 21500.
        main.findViewById(R.id.staticsLay).performClick();
        android.content.Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(21500, ((BRFuelRecord) report.getSerializableExtra("BRFuelRecord")).getODOMETER());
    }

    @Test
    public void theFuelChartsShowTheirPointsAndAverages() throws Exception {
        BRCar car = freshCar();
        car.setCAR_MODEL_ID(1001L);
        BoxStoreProvider.getStore().boxFor(BRCar.class).put(car);
        try {
            fillAt(car, monthDay(2, 10), 1000, 40f, true, false); // 300 yuan
            fillAt(car, monthDay(1, 5), 1500, 35f, true, false);  // 35 l over 500 km, 262.5 yuan
            fillAt(car, monthDay(1, 25), 2100, 48f, true, false); // 48 l over 600 km, 360 yuan
            shownConsumption();
            BRFuelChart1 trend = main.findViewById(R.id.fuelChart1);
            for (int i = 0; i < 100 && trend.getBinding().emptyLay.getVisibility() == View.VISIBLE; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
            java.lang.reflect.Field chartField = BRFuelChart1.class.getDeclaredField("lineChart");
            chartField.setAccessible(true);
            java.lang.reflect.Field dataField = LineChart.class.getDeclaredField("dataList");
            dataField.setAccessible(true);
            @SuppressWarnings("unchecked")
            List<LineData> lines = (List<LineData>) dataField.get(chartField.get(trend));
            assertEquals(1, lines.size());
            List<LineDataItem> points = lines.get(0).getList();
            assertEquals(2, points.size());
            // One point per interval: 35 / 500 × 100 = 7.0 and 48 / 600 × 100 = 8.0.
            assertEquals(7.0f, points.get(0).getValue(), 0.01f);
            assertEquals(8.0f, points.get(1).getValue(), 0.01f);
            // 83 / 1100 × 100 ≈ 7.55, which is more than 0.01 away from the plain mean of the two
            // points, 7.5, so the assertion tells the two averages apart.
            assertEquals(83.0 / 1100 * 100, lines.get(0).getAvgValue(), 0.01); // all litres over all km

            // the monthly fuel cost bars: one bar per month with its fills' sum, averaged over both months
            BRFuelChart2 costs = main.findViewById(R.id.fuelChart2);
            for (int i = 0; i < 100 && costs.getBinding().emptyLay.getVisibility() == View.VISIBLE; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
            java.lang.reflect.Field barsField = BarChart.class.getDeclaredField("dataList");
            barsField.setAccessible(true);
            @SuppressWarnings("unchecked")
            List<BarDataByTime> bars = (List<BarDataByTime>) barsField.get(costs.getBarChart());
            // Two months back holds only the 300 fill; last month sums 262.5 + 360 = 622.5.
            assertEquals(2, bars.size());
            assertEquals(300f, bars.get(0).getSumValue(), 0.01f);
            assertEquals(622.5f, bars.get(1).getSumValue(), 0.01f);
            java.lang.reflect.Field avgSizeField = BarChart.class.getDeclaredField("avgSize");
            avgSizeField.setAccessible(true);
            assertEquals(2, avgSizeField.get(costs.getBarChart()));
        } finally {
            car.setCAR_MODEL_ID(0L);
            BoxStoreProvider.getStore().boxFor(BRCar.class).put(car);
        }
    }

    @Test
    public void partialAndForgottenFillsFollowTheConsumptionRules() throws InterruptedException {
        // a partial fill between two full ones: its litres count towards the next full fill
        BRCar car = freshCar();
        fill(car, 1, 1000, 40f);
        fill(car, 2, 1200, 20f, false, false);
        fill(car, 3, 1500, 30f);
        // The first full fill's 40 l open the interval and are left out; counting them would give
        // 90 / 500 × 100 = 18.00.
        assertEquals("10.00", shownConsumption()); // (20 + 30) l over 500 km

        // the fill before the last one was not recorded: no consumption comes from that interval
        car = freshCar();
        fill(car, 1, 1000, 40f);
        // The second freshCar removed the earlier fills; this fill is flagged as following an
        // unrecorded one, so its only interval is dropped and the figure is hidden.
        fill(car, 2, 1500, 35f, true, true);
        assertEquals("none", shownConsumption());
    }
}
