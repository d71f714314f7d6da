/*
 * Saves, deletes and edits fuel records, and reads or reconciles them for the selected car. add,
 * delete and update each hand a FuelRecordWriteTask to withContext on the IO dispatcher, with an
 * operation code of 0, 1 or 2. getLatestRecord and syncRecordFields run synchronously on the
 * calling thread. Both reach the ObjectBox box through CarRepository's fuel DAO.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.io.CloseableKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import com.calvomex.lorlalia.model.BRCarFuelType;
import com.calvomex.lorlalia.model.BRFuelRecord;
import com.calvomex.lorlalia.model.BRFuelRecord_;

import io.objectbox.query.Query;

import java.util.List;

public final class FuelRecordRepository {
    public static final FuelRecordRepository INSTANCE = new FuelRecordRepository();

    /** The same instance under the name other callers use. */
    public static final FuelRecordRepository instance = INSTANCE;

    /**
     * Saves a new record on the IO dispatcher (task code 0: it gets an id when it has none).
     */
    public final Object add(BRFuelRecord record, Continuation continuation) {
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new FuelRecordWriteTask(record, null, 0), continuation);
        // withContext returns the COROUTINE_SUSPENDED marker when the coroutine parks. That marker
        // must go back unchanged so the caller suspends; once the call completes, the result is
        // Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public final Object delete(BRFuelRecord record, Continuation continuation) {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Code 1 is the operation this method hands to FuelRecordWriteTask, and the result is
        // unwrapped the same way as in add.
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new FuelRecordWriteTask(record, null, 1), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public final Object update(BRFuelRecord record, Continuation continuation) {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Code 2 is the operation this method hands to FuelRecordWriteTask, and the result is
        // unwrapped the same way as in add.
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new FuelRecordWriteTask(record, null, 2), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public static BRFuelRecord getLatestRecord() {
        // Filters on the selected car's CAR_UUID matched against each record's CAR_ID.
        long carUuid = CarRepository.INSTANCE.getSelectedCar().getCAR_UUID();
        // ObjectBox orders ascending by default, so findFirst yields the car's record with the
        // lowest ODOMETER value, or null when the car has none.
        Query query = (CarRepository.getFuelDao()).getBox().query().equal(BRFuelRecord_.CAR_ID, carUuid).order(BRFuelRecord_.ODOMETER).build();
        BRFuelRecord record;
        try {
            record = (BRFuelRecord) query.findFirst();
        } catch (Throwable e) {
            // closeFinally closes the query and attaches any error from closing as suppressed
            // before the original throwable is rethrown. The success path closes the query after
            // the try.
            CloseableKt.closeFinally(query, e);
            throw e;
        }
        query.close();
        return record;
    }

    // Copies the computed fields of each given record onto its stored copy, saving only when something changed.
    public static void syncRecordFields(BRCarFuelType carFuelType, List list) {
        FuelRecordDao fuelRecordDao = CarRepository.getFuelDao();
        for (BRFuelRecord record : (List<BRFuelRecord>) list) {
            // Matches by box id. A record with no stored copy is skipped, not inserted.
            BRFuelRecord stored = fuelRecordDao.getBox().get(record.getBox_id());
            if (stored == null) {
                continue;
            }
            switch (carFuelType) {
                case FUEL:
                    // FUEL compares and copies only consumption and distance, so other differing
                    // fields of the given record stay as stored.
                    if (stored.getCONSUMPTION() == record.getCONSUMPTION()
                            && stored.getDistance() == record.getDistance()) {
                        continue;
                    }
                    stored.setCONSUMPTION(record.getCONSUMPTION());
                    stored.setDistance(record.getDistance());
                    // Putting an entity whose id already exists overwrites that stored row, once
                    // per changed record.
                    fuelRecordDao.getBox().put(stored);
                    continue;
                case ELECTRIC:
                    // ELECTRIC checks seven fields, among them PRICE and both recent prices. A
                    // difference in any one of them rewrites all seven and saves once.
                    if (stored.getCONSUMPTION() == record.getCONSUMPTION()
                            && stored.getECapacity() == record.getECapacity()
                            && stored.getEPrice() == record.getEPrice()
                            && stored.getPRICE() == record.getPRICE()
                            && stored.getDistance() == record.getDistance()
                            && stored.getEPriceRecent() == record.getEPriceRecent()
                            && stored.getFPriceRecent() == record.getFPriceRecent()) {
                        continue;
                    }
                    stored.setCONSUMPTION(record.getCONSUMPTION());
                    stored.setECapacity(record.getECapacity());
                    stored.setEPrice(record.getEPrice());
                    stored.setPRICE(record.getPRICE());
                    stored.setDistance(record.getDistance());
                    stored.setEPriceRecent(record.getEPriceRecent());
                    stored.setFPriceRecent(record.getFPriceRecent());
                    fuelRecordDao.getBox().put(stored);
                    continue;
                case MIX:
                    // MIX checks ten fields, covering both capacities, both consumption specs and
                    // both prices, but not PRICE. Any mismatch copies all ten.
                    if (stored.getCONSUMPTION() == record.getCONSUMPTION()
                            && stored.getECapacity() == record.getECapacity()
                            && stored.getFCapacity() == record.getFCapacity()
                            && stored.getECspt() == record.getECspt()
                            && stored.getFCspt() == record.getFCspt()
                            && stored.getDistance() == record.getDistance()
                            && stored.getEPrice() == record.getEPrice()
                            && stored.getFPrice() == record.getFPrice()
                            && stored.getEPriceRecent() == record.getEPriceRecent()
                            && stored.getFPriceRecent() == record.getFPriceRecent()) {
                        continue;
                    }
                    stored.setCONSUMPTION(record.getCONSUMPTION());
                    stored.setECapacity(record.getECapacity());
                    stored.setFCapacity(record.getFCapacity());
                    stored.setECspt(record.getECspt());
                    stored.setFCspt(record.getFCspt());
                    stored.setDistance(record.getDistance());
                    stored.setEPrice(record.getEPrice());
                    stored.setFPrice(record.getFPrice());
                    stored.setEPriceRecent(record.getEPriceRecent());
                    stored.setFPriceRecent(record.getFPriceRecent());
                    fuelRecordDao.getBox().put(stored);
                    continue;
                // An unknown fuel type stops the whole loop (Kotlin's exhaustive-when failure), so
                // records after it are left unsynced.
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
        }
    }
}
