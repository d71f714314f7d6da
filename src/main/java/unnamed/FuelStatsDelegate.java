package unnamed;

import com.calvomex.lorlalia.model.BRCalGroup;
import com.calvomex.lorlalia.model.BRFuelRecord;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every getter forwards to the static delegate. With no delegate, getters return null, 0 or an
 * empty group, and the setters and refresh() do nothing.
 */
public final class FuelStatsDelegate extends BackupServiceBase implements FuelStatsSource {
    public static FuelStatsSource delegate;
    public static s42 syncJob;
    public static final FuelPriceHolder lock = new FuelPriceHolder();
    public static final HashMap unitCostByBox = new HashMap();
    public static final AtomicBoolean loading = new AtomicBoolean(false);
    public static final FuelStatsDelegate instance = new FuelStatsDelegate();

    @Override
    public final BRFuelRecord getLastRecord() {
        // The delegate is read once into a local, so the null check and the call see the same
        // object.
        FuelStatsSource source = delegate;
        return source != null ? source.getLastRecord() : null;
    }

    @Override
    public final BRFuelRecord getLatestRecord() {
        FuelStatsSource source = delegate;
        return source != null ? source.getLatestRecord() : null;
    }

    @Override
    public final BRFuelRecord getPreviousRecord() {
        FuelStatsSource source = delegate;
        return source != null ? source.getPreviousRecord() : null;
    }

    @Override
    public final Boolean isLoading() {
        FuelStatsSource source = delegate;
        return source != null ? source.isLoading() : null;
    }

    @Override
    public final boolean isIdle() {
        FuelStatsSource source = delegate;
        // Idle unless a delegate reports loading as exactly TRUE. A null from isLoading also
        // counts as idle.
        return !(source != null ? rp0.g(source.isLoading(), Boolean.TRUE) : false);
    }

    @Override
    public final BRCalGroup getCalGroup() {
        FuelStatsSource source = delegate;
        if (source != null) {
            BRCalGroup group = source.getCalGroup();
            if (group != null) {
                return group;
            }
        }

        // Returns a new empty group on each call. It is never stored, so changes made to it are
        // lost.
        return new BRCalGroup();
    }

    @Override
    public final int getFuelCount() {
        FuelStatsSource source = delegate;
        return source != null ? source.getFuelCount() : 0;
    }

    @Override
    public final int getDayCount() {
        FuelStatsSource source = delegate;
        return source != null ? source.getDayCount() : 0;
    }

    @Override
    public final String getMsg() {
        FuelStatsSource source = delegate;
        return source != null ? source.getMsg() : null;
    }

    @Override
    public final String getErrorCode() {
        FuelStatsSource source = delegate;
        return source != null ? source.getErrorCode() : null;
    }

    @Override
    public final float getAverageConsumption() {
        FuelStatsSource source = delegate;
        return source != null ? source.getAverageConsumption() : 0.0F;
    }

    @Override
    public final float getAverageCost() {
        FuelStatsSource source = delegate;
        return source != null ? source.getAverageCost() : 0.0F;
    }

    @Override
    public final int getRecordCount() {
        FuelStatsSource source = delegate;
        return source != null ? source.getRecordCount() : 0;
    }

    @Override
    public final long getStartTime() {
        FuelStatsSource source = delegate;
        return source != null ? source.getStartTime() : 0L;
    }

    @Override
    public final long getEndTime() {
        FuelStatsSource source = delegate;
        return source != null ? source.getEndTime() : 0L;
    }

    @Override
    public final void setMsg(String msg) {
    }

    @Override
    public final BRFuelRecord getFirstRecord() {
        FuelStatsSource source = delegate;
        return source != null ? source.getFirstRecord() : null;
    }

    @Override
    public final void setFirstRecord(BRFuelRecord record) {
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void setErrorCode(String errorCode) {
    }

    @Override
    public final void setLastRecord(BRFuelRecord record) {
    }

    /**
     * Replaces the whole cache. If two entries share a box id, the later one wins.
     */
    public static void updateBoxCache(List boxes) {
        HashMap cache = unitCostByBox;
        cache.clear();
        Iterator iterator = boxes.iterator();

        while (iterator.hasNext()) {
            BRFuelRecord item = (BRFuelRecord) iterator.next();
            cache.put(item.getBox_id(), new uj1(item.getYuan_per_km_of_f(), item.getYuan_per_km_of_e()));
        }

    }

    public static uj1 unitCostOf(BRFuelRecord record) {
        // record must not be null.
        record.getClass();
        Long key = record.getBox_id();
        uj1 cost = (uj1) unitCostByBox.get(key);
        // A box id that is not cached falls back to the record's own per-km values.
        return cost != null ? cost : new uj1(Float.valueOf(record.getYuan_per_km_of_f()), Float.valueOf(record.getYuan_per_km_of_e()));
    }

    public final Object runSuspended(ks continuation) {
        wy dispatcher = b30.a;
        Object result = j41.w(my.a, new CoroutineTask(2, null, (byte) 12), continuation);
        // The suspension marker is passed through so the caller can resume later. Otherwise the
        // result is unit.
        if (result == ct.COROUTINE_SUSPENDED) {
            return result;
        }

        return ch2.a;
    }

    public final void restartJob() {
        // Only one syncJob is kept. The previous job gets a(null) before the new job replaces it.
        es0 job = syncJob;
        if (job != null) {
            job.a(null);
        }

        syncJob = j41.j(me_2.a, null, new CarDataSyncJob(2, null, (byte) 2), 3);
    }
}
