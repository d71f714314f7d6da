package com.calvomex.lorlalia.consumption;

import android.content.Context;
import android.database.Cursor;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.carmodel.CarModel;

/**
 * Ranks a car's average consumption (the algorithm chosen in the settings) among the cars of the
 * same model name, or of the same brand, on this device.
 */
public class AvgRankCounter extends RankCounter {
    public AvgRankCounter(Context context) {
        super(context);
    }

    @Override
    protected float consumptionOf(Cursor records) {
        try {
            AvgConsumption avg = new AvgConsumption(records, 0, Long.MAX_VALUE);
            avg.setAlgorithmType(context.getSharedPreferences(
                    context.getString(R.string.shared_preference_name), Context.MODE_PRIVATE)
                    .getString("key_avg_consumption_algorithm", "weighted"));
            return avg.getConsumption(0);
        } catch (ConsumptionRecords.ConsumptionException e) {
            return -1f;
        }
    }

    /** The rank among the cars whose model is named model; -1 when it has none. */
    public int getModelRank(long carUUID, final String model) {
        return rank(carUUID, new Group() {
            @Override
            public boolean contains(CarModel m) {
                return model != null && model.equals(m.model);
            }
        });
    }

    /** The rank among the cars of the brand of the car (whose model is named model). */
    public int getBrandRank(long carUUID, String model) {
        final CarModel mine = modelOf(carUUID);
        if (mine == null) return -1;
        return rank(carUUID, new Group() {
            @Override
            public boolean contains(CarModel m) {
                return mine.brand != null && mine.brand.equals(m.brand);
            }
        });
    }
}
