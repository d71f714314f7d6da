/*
 * Single shared FuelRecordSource that forwards each getter to a static delegate and returns a
 * fixed default when no delegate is set: 0 for numbers, null for records, flag and message, and a
 * new BRCalGroup for the calculation group. It also caches per-box cost pairs from fuel records in
 * a static map, and owns the background reload job. Callers can read through INSTANCE at any time;
 * results change only once delegate is assigned.
 */
package unnamed;

import com.calvomex.lorlalia.model.BRCalGroup;
import com.calvomex.lorlalia.model.BRFuelRecord;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FuelRecordFacade extends RecordSourceBase implements FuelRecordSource {

    /**
     * Null until assigned; every getter reads it once into a local before the null check, so a
     * concurrent reassignment cannot slip in between check and call.
     */
    public static FuelRecordSource delegate;

    /**
     * Remembers the last launched reload so the next reload can cancel it.
     */
    public static LaunchedTask reloadJob;

    public static final FuelRecordFacade INSTANCE = new FuelRecordFacade();

    public static final CacheLock cacheLock = new CacheLock();

    /**
     * Keyed by box id. HashMap accepts a null key, so records without a box id all share one
     * entry.
     */
    public static final HashMap<Long, OptionItem> groupCache = new HashMap<>();

    public static final AtomicBoolean loaded = new AtomicBoolean(false);

    /**
     * Clears first, so the cache reflects only the given list. With duplicate box ids the later
     * record wins; an empty list leaves the cache empty.
     */
    public static void cacheRecords(List<BRFuelRecord> records) {
        groupCache.clear();
        for (BRFuelRecord bRFuelRecord : records) {
            Long box_id = bRFuelRecord.getBox_id();
            float yuan_per_km_of_f = bRFuelRecord.getYuan_per_km_of_f();
            float yuan_per_km_of_e = bRFuelRecord.getYuan_per_km_of_e();
            groupCache.put(box_id, new OptionItem(yuan_per_km_of_f, yuan_per_km_of_e));
        }
    }

    /**
     * A hit returns the cached instance; a miss builds a new OptionItem from the record's own
     * per-km values without storing it, so repeated misses give distinct objects.
     */
    public static OptionItem getOrCreateGroup(BRFuelRecord record) {
        HashMap<Long, OptionItem> map = groupCache;
        Long boxId = record.getBox_id();
        OptionItem group = map.get(boxId);
        return group == null ? new OptionItem(record.getYuan_per_km_of_f(), record.getYuan_per_km_of_e()) : group;
    }

    @Override
    public final long getElapsed() {
        FuelRecordSource fuelRecordSource = delegate;
        if (fuelRecordSource != null) {
            return fuelRecordSource.getElapsed();
        }
        return 0L;
    }

    @Override
    public final BRFuelRecord getFirstRecord() {
        FuelRecordSource fuelRecordSource = delegate;
        if (fuelRecordSource != null) {
            return fuelRecordSource.getFirstRecord();
        }
        return null;
    }

    @Override
    public final Boolean getFlag() {
        FuelRecordSource fuelRecordSource = delegate;
        if (fuelRecordSource != null) {
            return fuelRecordSource.getFlag();
        }
        return null;
    }

    @Override
    public final int getIndex() {
        FuelRecordSource fuelRecordSource = delegate;
        if (fuelRecordSource != null) {
            return fuelRecordSource.getIndex();
        }
        return 0;
    }

    @Override
    public final BRFuelRecord getLastRecord() {
        FuelRecordSource fuelRecordSource = delegate;
        if (fuelRecordSource != null) {
            return fuelRecordSource.getLastRecord();
        }
        return null;
    }

    @Override
    public final BRCalGroup getCalGroup() {
        FuelRecordSource fuelRecordSource = delegate;
        if (fuelRecordSource != null) {
            BRCalGroup calGroup = fuelRecordSource.getCalGroup();
            if (calGroup != null) {
                return calGroup;
            }
        }
        return new BRCalGroup();
    }

    @Override
    public final int getCount() {
        FuelRecordSource fuelRecordSource = delegate;
        if (fuelRecordSource != null) {
            return fuelRecordSource.getCount();
        }
        return 0;
    }

    @Override
    public final float getAverageCost() {
        FuelRecordSource fuelRecordSource = delegate;
        if (fuelRecordSource != null) {
            return fuelRecordSource.getAverageCost();
        }
        return 0.0f;
    }

    @Override
    public final float getAverageRate() {
        FuelRecordSource fuelRecordSource = delegate;
        if (fuelRecordSource != null) {
            return fuelRecordSource.getAverageRate();
        }
        return 0.0f;
    }

    @Override
    public final long getTimestamp() {
        FuelRecordSource fuelRecordSource = delegate;
        if (fuelRecordSource != null) {
            return fuelRecordSource.getTimestamp();
        }
        return 0L;
    }

    @Override
    public final int getSize() {
        FuelRecordSource fuelRecordSource = delegate;
        if (fuelRecordSource != null) {
            return fuelRecordSource.getSize();
        }
        return 0;
    }

    @Override
    public final String getMsg() {
        FuelRecordSource fuelRecordSource = delegate;
        if (fuelRecordSource != null) {
            return fuelRecordSource.getMsg();
        }
        return null;
    }

    /**
     * Empty unless the delegate reports a flag of exactly TRUE; a missing delegate, a null flag
     * and FALSE all count as empty.
     */
    @Override
    public final boolean isEmpty() {
        FuelRecordSource fuelRecordSource = delegate;
        Boolean flag = fuelRecordSource != null ? fuelRecordSource.getFlag() : null;
        return !CommonUtils.valuesEqual(flag, Boolean.TRUE);
    }

    @Override
    public final BRFuelRecord getLatestRecord() {
        FuelRecordSource fuelRecordSource = delegate;
        if (fuelRecordSource != null) {
            return fuelRecordSource.getLatestRecord();
        }
        return null;
    }

    /**
     * Cancels the previous job first, so an older reload is stopped before the new one is launched
     * and stored.
     */
    public final void reload() {
        CancellableTask job = reloadJob;
        if (job != null) {
            job.cancel(null);
        }
        reloadJob = CommonUtils.launchCoroutine(AppScope.INSTANCE, null, new AppDataCoroutine(null, 2), 3);
    }

    /**
     * Runs the work in BackgroundContext and either hands back the suspension marker, so the
     * caller suspends, or Unit once the work finished without suspending.
     */
    public final Object reloadSuspend(Continuation2 continuation2) {
        DispatcherBase dispatcher = DispatcherRegistry.defaultDispatcher;
        Object result = CommonUtils.runInContext(BackgroundContext.INSTANCE, new DeleteCarSuspend(null, 24), continuation2);
        return result == SuspendState.COROUTINE_SUSPENDED ? result : Unit2.INSTANCE;
    }
}
