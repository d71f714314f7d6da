package com.calvomex.lorlalia.consumption;

import android.content.Context;
import android.database.Cursor;

import com.calvomex.lorlalia.carmodel.CarModel;
import com.calvomex.lorlalia.carmodel.CarModelLookup;
import com.calvomex.lorlalia.database.CarContract;
import com.calvomex.lorlalia.database.ConsumptionDbContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Ranks a car's consumption among the cars kept on this device: against the cars of the same model
 * or of the same brand (from the car model catalogue), lowest consumption first. A car without a
 * consumption, or not in the group, has no rank (-1). Subclasses say which consumption counts.
 */
abstract class RankCounter {
    protected final Context context;

    RankCounter(Context context) {
        this.context = context;
    }

    /** The consumption of one car from its fill-ups (newest first), or a value <= 0 for none. */
    protected abstract float consumptionOf(Cursor records);

    /** One local car: its uuid, catalogue model and consumption. */
    private static final class Entry {
        long uuid;
        CarModel model;
        float consumption;
    }

    private List<Entry> cars() {
        List<Entry> result = new ArrayList<>();
        Cursor c = context.getContentResolver().query(CarContract.CONTENT_URI,
                new String[] {"_id", "model", "uuid"}, null, null, "_id");
        if (c == null) return result;
        try {
            while (c.moveToNext()) {
                Entry e = new Entry();
                e.uuid = c.getLong(2);
                e.model = CarModelLookup.find(context, c.getLong(1));
                e.consumption = consumptionOfCar(c.getLong(0));
                result.add(e);
            }
        } finally {
            c.close();
        }
        return result;
    }

    private float consumptionOfCar(long carId) {
        Cursor records = context.getContentResolver().query(ConsumptionDbContract.CONTENT_URI,
                new String[] {"_id", "date", "odometer", "yuan", "price", "forget", "gassup", "lightOn"},
                "carId=?", new String[] {String.valueOf(carId)}, "date DESC");
        if (records == null) return -1f;
        try {
            return consumptionOf(records);
        } catch (Exception e) {
            return -1f;
        } finally {
            records.close();
        }
    }

    /** Interface for the group a car belongs to. */
    protected interface Group {
        boolean contains(CarModel model);
    }

    /** 1 + the number of cars of the group with a lower consumption than the car with carUUID. */
    protected int rank(long carUUID, Group group) {
        List<Entry> cars = cars();
        Entry mine = null;
        for (Entry e : cars) {
            if (e.uuid == carUUID) mine = e;
        }
        if (mine == null || mine.consumption <= 0 || mine.model == null || !group.contains(mine.model)) {
            return -1;
        }
        int position = 1;
        for (Entry e : cars) {
            if (e != mine && e.consumption > 0 && e.model != null && group.contains(e.model)
                    && e.consumption < mine.consumption) {
                position++;
            }
        }
        return position;
    }

    /** The catalogue model of the car with this uuid, or null. */
    protected CarModel modelOf(long carUUID) {
        for (Entry e : cars()) {
            if (e.uuid == carUUID) return e.model;
        }
        return null;
    }
}
