/*
 * Supplies RankCounter with each car's newest consumption and builds the two groups a car can be
 * ranked in: cars with the same model id, or cars whose model has the same brand id as the given
 * model. Both public methods pass a Group predicate over CarModel to the inherited rank.
 */
package com.calvomex.lorlalia.consumption;

import android.content.Context;
import android.database.Cursor;

import com.calvomex.lorlalia.carmodel.CarModel;
import com.calvomex.lorlalia.carmodel.CarModelLookup;

/**
 * Ranks a car's most recent consumption among the cars of the same model id, or of the same brand,
 * on this device.
 */
public class RecentRankCounter extends RankCounter {
    public RecentRankCounter(Context context) {
        super(context);
    }

    @Override
    protected float consumptionOf(Cursor records) {
        try {
            return new ConsumptionData(records).getNewestConsumption();
        } catch (ConsumptionRecords.ConsumptionException e) {
            // Records that make ConsumptionData throw give -1 instead of an exception, so one bad
            // car does not abort the whole ranking.
            return -1f;
        }
    }

    public int getModelRank(long carUUID, final long modelId) {
        return rank(carUUID, new Group() {
            @Override
            public boolean contains(CarModel m) {
                return m.modelId == modelId;
            }
        });
    }

    public int getBrandRank(long carUUID, long modelId) {
        // The brand is looked up once, before ranking, and captured final so the anonymous Group
        // can compare against it; an unknown model id gives -1 without calling rank.
        final CarModel model = CarModelLookup.find(context, modelId);
        if (model == null) return -1;
        return rank(carUUID, new Group() {
            @Override
            public boolean contains(CarModel m) {
                return m.brandId == model.brandId;
            }
        });
    }
}
