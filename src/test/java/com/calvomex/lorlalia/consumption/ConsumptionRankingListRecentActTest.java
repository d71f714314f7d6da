/*
 * Checks the share text of the newest-consumption ranking screen. Three cars are stored with
 * cached model specs: two of model 601 and one of model 602, all under the same brand. One of them
 * is selected, and the screen's share menu item yields a chooser whose wrapped send intent carries
 * the ranked numbers.
 */
package com.calvomex.lorlalia.consumption;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.carmodel.CarModelLookup;
import com.calvomex.lorlalia.database.CarContract;
import com.calvomex.lorlalia.database.ConsumptionDbContract;
import com.calvomex.lorlalia.database.model.CarRecord;
import com.calvomex.lorlalia.database.model.Record;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Older ranking list of the newest consumption: ranked by model id and brand among the
 * device's cars; a car of another model of the same brand counts for the brand only.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsumptionRankingListRecentActTest {

    /**
     * Stores a car of the given model with two full fill-ups 400 km and seven days apart. The
     * second fill-up costs 8 per litre and is paid 8 times litres, so it fills exactly that many
     * litres: 36 litres over 400 km is 9.00 L/100 km.
     */
    private static long carWith(Application app, long model, float litres) {
        long carId = CarContract.insertCar(app, new CarRecord(-1, "car" + litres, false, model, -1));
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.MARCH, 1, 9, 0);
        ConsumptionDbContract.insert(app, new Record(day, 1000, 8f, 0, 320f, true, "", carId, false, false, -1));
        day.add(Calendar.DAY_OF_MONTH, 7);
        ConsumptionDbContract.insert(app, new Record(day, 1400, 8f, 0, 8f * litres, true, "", carId, false, false, -1));
        return carId;
    }

    @Test
    public void ranksTheNewestConsumptionByModelAndBrand() {
        Application app = RuntimeEnvironment.getApplication();
        // Both specs share brand 9 but have different ids, so the model 602 car counts toward the
        // brand rank but not the model rank.
        CarModelLookup.cacheCarSpec(app, 601, "{\"status\":1,\"id\":601,\"pinpai\":9,\"name\":\"2.0T\",\"pinpaiName\":\"Brand\",\"year\":\"2021\"}");
        CarModelLookup.cacheCarSpec(app, 602, "{\"status\":1,\"id\":602,\"pinpai\":9,\"name\":\"1.5T\",\"pinpaiName\":\"Brand\",\"year\":\"2021\"}");
        long mine = carWith(app, 601, 36f);   // 9.00 L/100 km
        carWith(app, 602, 28f);               // 7.00, same brand, other model
        carWith(app, 601, 40f);               // 10.00, same model
        // Lower consumption ranks higher. Among model 601, the selected car at 9.00 beats 10.00
        // and is first. Across the brand, 7.00 beats it, so it is second.
        CarContract.selectCar(app, mine);

        ConsumptionRankingListRecentAct act = Robolectric.buildActivity(ConsumptionRankingListRecentAct.class).setup().get();
        shadowOf(act).clickMenuItem(R.id.menu_share);
        // The started activity is the chooser, and the send intent sits in its EXTRA_INTENT extra.
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // first of its model, second of its brand
        assertEquals(app.getString(R.string.carRank_share_text_rank_recent, "Brand", "2.0T", "2021", "9.00", "1", "2"),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
