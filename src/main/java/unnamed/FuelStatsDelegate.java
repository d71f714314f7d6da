package unnamed;

import com.calvomex.lorlalia.model.BRCalGroup;
import com.calvomex.lorlalia.model.BRFuelRecord;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlinx.coroutines.Job;

/**
 * The consumption figures of the current car. The delegate is the calculation of the car's fuel
 * type (FuelStatsHolder, FuelRecordState or FuelCalcState) that FuelStatsRunner last ran. With no
 * delegate, getters return null, 0 or an empty group.
 */
public final class FuelStatsDelegate {
    public static volatile FuelStatsSource delegate;
    /** The running recalculation started by restartJob; only one is kept. */
    public static Job syncJob;
    /** Cost per km (petrol, electric) of each record, by box id, from the last run. */
    public static final HashMap<Long, Pair<Float, Float>> unitCostByBox = new HashMap<>();
    /** Set once the first recalculation was started (MainActivity starts it once per process). */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    /** Posted after each recalculation (the main screen's tabs reload their figures and charts). */
    public static final androidx.lifecycle.MutableLiveData<Object> changed = new androidx.lifecycle.MutableLiveData<>();
    public static final FuelStatsDelegate instance = new FuelStatsDelegate();
    public static final FuelStatsDelegate INSTANCE = instance;

    /** The last record with a consumption. */
    public final BRFuelRecord lastRecord() {
        // The delegate is read once into a local, so the null check and the call see the same
        // object.
        FuelStatsSource source = delegate;
        return source != null ? source.getLatestRecord() : null;
    }

    /** The record after lastRecord(), or null. */
    public final BRFuelRecord nextRecord() {
        FuelStatsSource source = delegate;
        return source != null ? source.getLatestNextRecord() : null;
    }

    /** The last computed consumption, 0 without one. */
    public final float recentCspt() {
        FuelStatsSource source = delegate;
        return source != null ? source.getLatestConsumption() : 0.0F;
    }

    /** The distance-weighted mean consumption, 0 without one. */
    public final float averageCspt() {
        FuelStatsSource source = delegate;
        return source != null ? source.getAverageConsumption() : 0.0F;
    }

    public static float averageConsumption() {
        return instance.averageCspt();
    }

    public final int recordCount() {
        FuelStatsSource source = delegate;
        return source != null ? source.getRecordCount() : 0;
    }

    public final int totalDistance() {
        FuelStatsSource source = delegate;
        return source != null ? source.getTotalDistance() : 0;
    }

    public final int totalOdometer() {
        FuelStatsSource source = delegate;
        return source != null ? source.getCurrentOdometer() : 0;
    }

    /** True when the last run stopped at a record (msg says why). */
    public final boolean hasError() {
        FuelStatsSource source = delegate;
        return source != null && Boolean.FALSE.equals(source.getSuccess());
    }

    /** True once a run has finished, with or without an error. */
    public final boolean isStateValid() {
        FuelStatsSource source = delegate;
        return source != null && source.getSuccess() != null;
    }

    /** The first and second record the error is about. */
    public final BRFuelRecord errorSource() {
        FuelStatsSource source = delegate;
        return source != null ? source.getNoticeStartRecord() : null;
    }

    public final BRFuelRecord errorDetail() {
        FuelStatsSource source = delegate;
        return source != null ? source.getNoticeEndRecord() : null;
    }

    public final BRFuelRecord getLeftRecord() {
        return errorSource();
    }

    public final BRFuelRecord getRightRecord() {
        return errorDetail();
    }

    public final String getErrorCode() {
        FuelStatsSource source = delegate;
        return source != null ? source.getErrorCode() : null;
    }

    public final String getMsg() {
        FuelStatsSource source = delegate;
        return source != null ? source.getMsg() : null;
    }

    public final BRCalGroup getCalGroup() {
        FuelStatsSource source = delegate;
        if (source != null) {
            return source.getCalGroup();
        }
        // Returns a new empty group on each call. It is never stored, so changes made to it are
        // lost.
        return new BRCalGroup();
    }

    public static BRCalGroup calGroup() {
        return instance.getCalGroup();
    }

    public final long firstRecordDate() {
        FuelStatsSource source = delegate;
        return source != null ? source.getStartTime() : 0L;
    }

    public final long lastRecordDate() {
        FuelStatsSource source = delegate;
        return source != null ? source.getEndTime() : 0L;
    }

    /** Recalculates the current car's figures in the background. */
    public final void refresh() {
        restartJob();
    }

    /**
     * Replaces the whole cache. If two entries share a box id, the later one wins.
     */
    public static void updateBoxCache(List<BRFuelRecord> boxes) {
        HashMap<Long, Pair<Float, Float>> cache = unitCostByBox;
        synchronized (cache) {
            cache.clear();
            for (BRFuelRecord item : boxes) {
                cache.put(item.getBox_id(), new Pair<>(item.getYuan_per_km_of_f(), item.getYuan_per_km_of_e()));
            }
        }
    }

    /** The record's cost per km (petrol, electric) from the last run. */
    public static Pair<Float, Float> unitCostOf(BRFuelRecord record) {
        Pair<Float, Float> cost;
        synchronized (unitCostByBox) {
            cost = unitCostByBox.get(record.getBox_id());
        }
        // A box id that is not cached falls back to the record's own per-km values.
        return cost != null ? cost : new Pair<>(record.getYuan_per_km_of_f(), record.getYuan_per_km_of_e());
    }

    public static Pair<Float, Float> getFuelCostPerKm(BRFuelRecord record) {
        return unitCostOf(record);
    }

    /** Starts the first recalculation of the process. */
    public static void initialize() {
        restartJob();
    }

    public static void restartJob() {
        // Only one syncJob is kept. The previous job is cancelled before the new job replaces it.
        Job job = syncJob;
        if (job != null) {
            job.cancel(null);
        }
        syncJob = FuelStatsRunner.launchRecalculation();
    }
}
