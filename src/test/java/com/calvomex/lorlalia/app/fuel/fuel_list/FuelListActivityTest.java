/*
 * Robolectric tests that seed fuel records for the current car, open the fuel list, and check the
 * rows it shows. The list is opened either from the main screen's list button or with an explicit
 * intent. fill stores a full fill-up through the record DAO, count tallies matching text views in
 * a view tree, and waitFor pumps the main looper until the adapter settles. Each test first
 * deletes the car's records, so the row counts come only from the fills that test makes.
 */
package com.calvomex.lorlalia.app.fuel.fuel_list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.fuel.fuel_list.views.FuelItemView;
import com.calvomex.lorlalia.app.fuel.trip_report.TripReportActivity;
import com.calvomex.lorlalia.app.home.MainActivity;
import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.BRCarFuelType;
import com.calvomex.lorlalia.model.BRFuelRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import unnamed.CarRepository;
import unnamed.CurrentCarRepository;
import unnamed.KeyValueUtils;

/** The fuel record list, opened from the fuel tab's list button. */
@RunWith(RobolectricTestRunner.class)
public class FuelListActivityTest {

    /**
     * Runs after each test so activities opened here do not leak into the next test.
     */
    @After
    public void closeActivities() {
        com.calvomex.lorlalia.app.cost.CostTestSupport.closeActivities();
    }

    /**
     * Saves a full fill-up of the car on the given day of the current year, with a total cost of
     * liters * price (40 L at 7.5 gives 300). It returns the saved record so a caller can change
     * it and save it again.
     */
    static BRFuelRecord fill(BRCar car, int day, int odometer, float liters, float price) {
        BRFuelRecord record = new BRFuelRecord();
        record.setCAR_ID(car.getCAR_UUID());
        record.setTYPE(BRFuelRecord.TYPE_FUEL);
        Calendar calendar = Calendar.getInstance();
        // Only the day of year changes; the time of day stays the current clock's, so a higher day
        // gives a later date within the same year.
        calendar.set(Calendar.DAY_OF_YEAR, day);
        record.setDATE(calendar.getTimeInMillis());
        record.setODOMETER(odometer);
        record.setPRICE(price);
        record.setYUAN(liters * price);
        record.setGASS_UP(true);
        CarRepository.fuelRecordDao().saveRecord(record);
        return record;
    }

    static int count(View view, String text) {
        // Counts this view as one when it is a TextView whose text contains the substring, even if
        // the text is longer.
        int n = view instanceof TextView && ((TextView) view).getText().toString().contains(text) ? 1 : 0;
        if (view instanceof ViewGroup) {
            // Recurses into every child, so the total covers the whole subtree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) n += count(((ViewGroup) view).getChildAt(i), text);
        }
        return n;
    }

    @Test
    public void theFuelTabListButtonShowsTheStoredFills() throws InterruptedException {
        KeyValueUtils.INSTANCE.writeKeyValue("USER_TOKEN_KEY", "token-1");
        BRCar car = CurrentCarRepository.instance.getCurrentCar();
        // Fuel mode plus the deletion below leaves exactly the two fills made next, so the list
        // should hold two rows.
        car.setReplenishMode(BRCarFuelType.FUEL.getValue());
        CurrentCarRepository.instance.update(car);
        CarRepository.fuelRecordDao().deleteByCarId(car.getCAR_UUID());
        fill(car, 1, 1000, 40f, 7.5f);
        fill(car, 2, 1500, 35f, 7.5f);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs posted main-thread work so the main screen is ready before the click.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.oilListLay).performClick();
        // The click only records the started intent; the list activity is built from that intent
        // next, so it receives the same extras.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FuelListActivity.class.getName(), next.getComponent().getClassName());

        FuelListActivity list = Robolectric.buildActivity(FuelListActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.recycleView);
        // The adapter may be attached or filled after setup, so this waits for both conditions.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // RecyclerView creates row views only once measured and laid out; without this the text
        // count would find no rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        assertEquals(2, rows.getAdapter().getItemCount());
        // 40 liters formatted with two decimals; each fill must appear in exactly one text view.
        assertEquals(1, count(rows, "+40.00 升"));
        assertEquals(1, count(rows, "+35.00 升"));

        // A row's report button opens the trip report of that fill-up.
        FuelItemView newest = (FuelItemView) rows.getLayoutManager().findViewByPosition(0);
        newest.getBinding().reportLay.performClick();
        Intent report = shadowOf(list).getNextStartedActivity();
        assertEquals(TripReportActivity.class.getName(), report.getComponent().getClassName());
        // Position 0 is the newest fill, the one at odometer 1500 on day 2, and the intent carries
        // that record under "BRFuelRecord".
        assertEquals(1500, ((BRFuelRecord) report.getSerializableExtra("BRFuelRecord")).getODOMETER());
    }

    /**
     * Polls at most 50 rounds of looper idle plus a 100 ms sleep, about five seconds. It returns
     * quietly if the condition never holds, so the caller's own assert reports the mismatch.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void aHybridCarsListFiltersFillsAndCharges() throws InterruptedException {
        BRCar car = CurrentCarRepository.instance.getCurrentCar();
        CarRepository.fuelRecordDao().deleteByCarId(car.getCAR_UUID());
        car.setReplenishMode(BRCarFuelType.MIX.getValue());
        CurrentCarRepository.instance.update(car);
        fill(car, 1, 1000, 40f, 7.5f);
        // The second fill becomes an electric charge by changing its replenish type and record
        // type and saving it again, leaving two fuel fills and one charge.
        BRFuelRecord charge = fill(car, 2, 1100, 20f, 1.5f);
        charge.setReplenishType(2);
        charge.setTYPE(BRFuelRecord.TYPE_ELECTRIC);
        CarRepository.fuelRecordDao().saveRecord(charge);
        fill(car, 3, 1400, 30f, 7.5f);

        // As ProviderFactory.openFuelList sends it from the fuel tab's list button.
        Intent open = new Intent().putExtra("BRFuelRecord", (Serializable) null).putExtra("BRFuelRecordPair", (Serializable) null);
        FuelListActivity list = Robolectric.buildActivity(FuelListActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.recycleView);
        // For a car in mixed mode the type filter row is expected to be visible.
        assertEquals(View.VISIBLE, list.findViewById(R.id.typeFilterLay).getVisibility());
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals(3, rows.getAdapter().getItemCount());
        // The electric segment leaves only the charge, the oil segment leaves the two fuel fills,
        // and the all segment brings back all three.
        list.findViewById(R.id.segElectric).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, rows.getAdapter().getItemCount());
        list.findViewById(R.id.segOil).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());
        list.findViewById(R.id.segAll).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals(3, rows.getAdapter().getItemCount());
    }
}
