/*
 * Robolectric tests of the fuel-price home and the screens it opens, run against a local backend
 * server. openPriceHome starts the server, stores a token and a user location, builds the screen
 * and presses its start button, then waits for a known station name; every test begins there.
 * openFromHead clicks a head entry and builds the activity named in the captured intent, and the
 * test then reads text, row indexes or chart data from it. The view helpers search a tree by text,
 * climb from a text view to its RecyclerView row, and poll the main looper until text or chart
 * data appears, since the screens fill from asynchronous requests.
 */
package com.calvomex.lorlalia.app.fuel.fuel_price.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.fuel.fuel_price.city_nymex_compare.CityPriceCompareToNymexActivity;
import com.calvomex.lorlalia.app.fuel.fuel_price.city_temp_compare.CityPriceCompareToTempActivity;
import com.calvomex.lorlalia.app.fuel.fuel_price.station.StationDetailActivity;
import com.calvomex.lorlalia.app.fuel.fuel_price.station_hot.StationHotActivity;
import com.calvomex.lorlalia.app.fuel.fuel_price.station_most_chip.StationMostChipActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.BackendServer;
import unnamed.KeyValueUtils;
import unnamed.ViewUtils;

/** The fuel-price screen shows the city's prices and the stations around it, and opens its station, hot-station, cheapest and compare screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class FuelPriceActivityTest {

    /**
     * Depth-first search that returns the first TextView whose text contains the substring, or
     * null if nothing in the subtree matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Polls at most 300 rounds of looper idle plus a 20 ms sleep, about six seconds. It returns
     * null instead of failing if the text never shows, so callers assert on the result.
     */
    private static View waitForText(View root, String text) throws InterruptedException {
        for (int i = 0; i < 300 && findText(root, text) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle after the loop so work posted during the last round has run before the
        // final search.
        shadowOf(Looper.getMainLooper()).idle();
        return findText(root, text);
    }

    /** The price home of a user in Beijing, after the start button has loaded prices and stations. */
    private static FuelPriceActivity openPriceHome() throws InterruptedException {
        BackendServer.start();
        KeyValueUtils.INSTANCE.writeKeyValue("USER_TOKEN_KEY", "token-fprice");
        // The stored location is a JSON object naming city and province, which the screen uses to
        // choose whose prices to load.
        KeyValueUtils.INSTANCE.writeKeyValue("USER_SET_LOCATION_KEY", "{\"city_name\":\"北京市\",\"province_name\":\"北京市\"}");
        FuelPriceActivity activity = Robolectric.buildActivity(FuelPriceActivity.class).setup().get();
        // Prices and stations load only after this click, so the wait below depends on it.
        activity.getBinding().startBtn.performClick();
        assertNotNull(waitForText(activity.getWindow().getDecorView(), "中国石化朝阳路加油站"));
        return activity;
    }

    /** Clicks the price home's head entry [id] and opens the screen it starts. */
    private static <T extends android.app.Activity> T openFromHead(FuelPriceActivity home, int id, Class<T> screen) {
        // The lookup goes through the decor view, so the entry is found anywhere in the window.
        home.getWindow().getDecorView().findViewById(id).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The called screen is built from the captured intent so it gets the extras the home
        // screen sent.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Climbs parents until the next parent is the RecyclerView and returns that row view; the
     * given view must lie inside a RecyclerView row.
     */
    private static View row(View text) {
        while (!(text.getParent() instanceof RecyclerView)) text = (View) text.getParent();
        return text;
    }

    /**
     * The id must name a TextView inside the row.
     */
    private static String textOf(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The chart's data once the request has answered. */
    private static DataSet<?> line(LineChart chart, int index) throws InterruptedException {
        // Waits for chart data the same way waitForText waits for text, then fails with a message
        // if the data never arrived.
        for (int i = 0; i < 300 && chart.getData() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("the chart got data", chart.getData());
        // Index 0 is the first line of the compare chart and index 1 the second, in the order the
        // tests read them.
        return (DataSet<?>) chart.getData().getDataSetByIndex(index);
    }

    private static Entry last(DataSet<?> set) {
        // The set must not be empty, or the index is -1.
        return set.getEntryForIndex(set.getEntryCount() - 1);
    }

    @Test
    public void startShowsCityPricesAndNearbyStations() throws Exception {
        FuelPriceActivity activity = openPriceHome();
        View root = activity.getWindow().getDecorView();

        // The stations of the city (no device location here), each with its 92# driver price.
        assertNotNull(findText(root, "中国石油东三环加油站"));
        assertNotNull("the head names the city", findText(root, "北京市油价"));
        // 92#: official 7.95 against the station's 7.62.
        assertNotNull("the official 92# price is listed", findText(root, "7.95"));
        // 7.95 minus 7.62 is 0.33, the station's price drop below the official price.
        assertNotNull(findText(root, "降价0.33元"));
        // After a successful load the tip layout stays hidden and the load-failure text is absent.
        assertEquals(View.GONE, activity.getBinding().tipLay.getVisibility());
        assertNull(findText(root, "获取油价信息失败"));

        // The head's "cheapest stations" entry opens that list: the city's 92# stations, cheapest first.
        root.findViewById(R.id.yhpmLay).performClick();
        Intent cheapest = shadowOf(activity).getNextStartedActivity();
        StationMostChipActivity chip = Robolectric.buildActivity(StationMostChipActivity.class, cheapest).setup().get();
        View chipRoot = chip.getWindow().getDecorView();
        assertNotNull(waitForText(chipRoot, "中国石油东三环加油站"));
        assertNotNull(findText(chipRoot, "7.58"));
        // Reads the index text of that station's row in the cheapest list; the lowest price is
        // expected to rank 1.
        assertEquals("the cheapest (7.49) ranks first", "1", textOf(row(findText(chipRoot, "中化石油望京加油站")), R.id.indexTxv));

        // Tapping a station opens its detail page, which loads and names it.
        View row = findText(root, "中国石化朝阳路加油站");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // Climbs to the row as row() does, because the click listener is on the row, not on the
        // text view.
        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(StationDetailActivity.class.getName(), detail.getComponent().getClassName());
        StationDetailActivity detailActivity = Robolectric.buildActivity(StationDetailActivity.class, detail).setup().get();
        View detailRoot = detailActivity.getWindow().getDecorView();
        assertNotNull(waitForText(detailRoot, "中国石化朝阳路加油站"));
        assertNotNull(findText(detailRoot, "朝阳区朝阳路88号"));
        // Car owners' reports (data/station_visits.csv): 5 cars, 7 fill-ups; the newest 92# report first.
        assertNotNull(waitForText(detailRoot, "一共有 5辆车光临本站，总计加油7次"));
        assertNotNull(findText(detailRoot, "10052"));
        // 92# pump prices reported since the last price change (2026-12-01): 7.62 four times, 7.65 once.
        BarChart spread = detailRoot.findViewById(R.id.chart);
        // Two bars, one per reported price; the first data set's first entry counts the four
        // reports of the more frequent price.
        assertEquals(2, spread.getData().getEntryCount());
        assertEquals(4f, ((DataSet<?>) spread.getData().getDataSetByIndex(0)).getEntryForIndex(0).getY(), 0.001f);
    }

    @Test
    public void hotStationsRankTheCityStationsByReportingCars() throws Exception {
        StationHotActivity hot = openFromHead(openPriceHome(), R.id.yzpmLay, StationHotActivity.class);
        View root = hot.getWindow().getDecorView();

        // data/station_visits.csv: 朝阳路 5 cars / 7 fill-ups, 望京 5 / 5, 东三环 3 / 5; Shanghai's is not listed.
        View first = row(waitForText(root, "中国石化朝阳路加油站"));
        assertEquals("1", textOf(first, R.id.indexTxv));
        assertEquals("朝阳区", textOf(first, R.id.cityTxv));
        // Five distinct cars reported at this station.
        assertEquals("5", textOf(first, R.id.userSizeTxv));
        // Average fill-ups per car: 7 fill-ups / 5 cars = 1.4.
        assertEquals("1.4", textOf(first, R.id.avgSizeTxv));
        // This station also has 5 cars but only 5 fill-ups; the expected order puts it after the
        // one with 7.
        assertEquals("2", textOf(row(findText(root, "中化石油望京加油站")), R.id.indexTxv));
        View third = row(findText(root, "中国石油东三环加油站"));
        assertEquals("3", textOf(third, R.id.indexTxv));
        // 5 fill-ups / 3 cars = 1.666..., shown rounded to two decimals as 1.67.
        assertEquals("1.67", textOf(third, R.id.avgSizeTxv));
        // A station outside the user's city must not appear in the ranking.
        assertNull(findText(root, "中国石化浦东南路加油站"));
    }

    @Test
    public void nymexCompareChartsTheProvincePriceAgainstCrude() throws Exception {
        CityPriceCompareToNymexActivity nymex = openFromHead(openPriceHome(), R.id.jgzsLay, CityPriceCompareToNymexActivity.class);

        // data/price_history.csv (北京市 92#) and data/nymex.csv, the 12 months 2026-01..2026-12.
        DataSet<?> price = line(nymex.getBinding().chart, 0);
        DataSet<?> crude = line(nymex.getBinding().chart, 1);
        assertEquals(12, price.getEntryCount());
        // The first month's price, against 7.95 for the last month below.
        assertEquals(7.68f, price.getEntryForIndex(0).getY(), 0.001f);
        assertEquals(7.95f, last(price).getY(), 0.001f);
        assertEquals(69.60f, last(crude).getY(), 0.001f);
        // The X value is a time in milliseconds; formatted as year-month, it names the last month
        // of the series.
        assertEquals("2026-12", ViewUtils.formatTime((long) last(price).getX(), "yyyy-MM"));
        assertTrue(nymex.getBinding().nameTxv.getText().toString().startsWith("北京市实际油价"));
        // The screen is still open after its data has loaded.
        assertFalse(nymex.isFinishing());
    }

    @Test
    public void temperatureCompareChartsTheCityConsumptionAgainstTemperature() throws Exception {
        CityPriceCompareToTempActivity temp = openFromHead(openPriceHome(), R.id.yhzslLay, CityPriceCompareToTempActivity.class);

        // data/city_temperature.csv, 北京市: December's 139 reporting cars, consumption and temperature by month.
        DataSet<?> consumption = line(temp.getBinding().chart, 0);
        DataSet<?> degrees = line(temp.getBinding().chart, 1);
        assertEquals(12, consumption.getEntryCount());
        assertEquals(8.85f, last(consumption).getY(), 0.001f);
        // The first month's temperature is below zero.
        assertEquals(-3.1f, degrees.getEntryForIndex(0).getY(), 0.001f);
        // The title embeds the December count of reporting cars from the data.
        assertEquals("北京市最近有139位车友加油，城市油耗趋势如下：", temp.getBinding().nameTxv.getText().toString());
        assertFalse(temp.isFinishing());
    }
}
