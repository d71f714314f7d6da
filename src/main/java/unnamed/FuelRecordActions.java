/*
 * Groups operations on fuel records of the current car: opening the add/edit screen that matches
 * the car's fuel type, finding a record by odometer order, copying recalculated values into stored
 * records, and running delete and update work on the IO dispatcher. Storage goes through the fuel
 * record DAO from CarRepository and its ObjectBox box, while the current car and fuel type come
 * from CurrentCarRepository. Editor results come back through ActivityResultHandler kind 1, which
 * hands the returned BRFuelRecord to the caller's callback.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.calvomex.lorlalia.app.fuel.add_edit.electric_add_edit.ElectricAddEditActivity;
import com.calvomex.lorlalia.app.fuel.add_edit.fuel_add_edit.FuelAddEditActivity;
import com.calvomex.lorlalia.app.fuel.add_edit.mix_add_edit.MixAddEditActivity;
import com.calvomex.lorlalia.model.BRCarFuelType;
import com.calvomex.lorlalia.model.BRFuelRecord;
import com.calvomex.lorlalia.model.BRFuelRecord_;
import com.mx.dalraria.MXStarter;

import io.objectbox.query.Query;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.Iterator;
import java.util.List;

public final class FuelRecordActions {
    public static final FuelRecordActions INSTANCE = new FuelRecordActions();

    /**
     * Bits of i decide which optional arguments are ignored: the bit worth 4 discards bundle and
     * the bit worth 8 discards callback, whatever was passed; e.g. i = 12 opens the editor with
     * neither.
     */
    public static void startFuelRecordEditor(FragmentActivity fragmentActivity, BRFuelRecord record, Bundle bundle, Function1 callback, int i) {
        if ((i & 4) != 0) {
            bundle = null;
        }
        if ((i & 8) != 0) {
            callback = null;
        }
        Class cls;
        // MIX and ELECTRIC cars get their own editors; every other fuel type uses the general fuel
        // editor.
        switch (CurrentCarRepository.instance.getCurrentFuelType()) {
            case MIX:
                cls = MixAddEditActivity.class;
                break;
            case ELECTRIC:
                cls = ElectricAddEditActivity.class;
                break;
            default:
                cls = FuelAddEditActivity.class;
                break;
        }
        Intent intent = new Intent(fragmentActivity, cls);
        // A null record reads back as null in the editor; the extra bundle is added afterwards, so
        // a key of the same name in it would replace this one.
        intent.putExtra("BRFuelRecord", record);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Kind 1 makes the handler read the edited record back from the same key and pass it to
        // callback, if one was given.
        MXStarter.INSTANCE.start(fragmentActivity, intent, new ActivityResultHandler(callback, (byte) 1));
    }

    public static BRFuelRecord findLatestRecord() {
        long car_uuid = CurrentCarRepository.instance.getCurrentCar().getCAR_UUID();
        FuelRecordDao fuelRecordDao = CarRepository.getFuelDao();
        // order() sorts ascending, so findFirst returns the current car's record with the lowest
        // ODOMETER value, or null when the car has none.
        Query<BRFuelRecord> query = fuelRecordDao.getBox().query().equal(BRFuelRecord_.CAR_ID, car_uuid).order(BRFuelRecord_.ODOMETER).build();
        BRFuelRecord record;
        try {
            record = query.findFirst();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                kotlin.io.CloseableKt.closeFinally(query, e);
            }
        }
        query.close();
        return record;
    }

    /**
     * Writes recalculated values from list into the stored copies matched by box id, touching only
     * the fields that matter for fuelType.
     */
    public static void updateRecordFields(BRCarFuelType fuelType, List<BRFuelRecord> list) {
        fuelType.getClass();
        list.getClass();
        FuelRecordDao fuelDao = CarRepository.getFuelDao();
        fuelDao.getClass();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            BRFuelRecord record = (BRFuelRecord) iterator.next();
            // Records with no stored copy are skipped rather than inserted.
            BRFuelRecord stored = fuelDao.getBox().get(record.getBox_id());
            if (stored != null) {
                // only the fields that belong to the car's fuel type are copied over
                switch (fuelType) {
                    case FUEL:
                        // Each branch compares before writing, so a put happens only when at least
                        // one copied field changed.
                        if (stored.getCONSUMPTION() != record.getCONSUMPTION() || stored.getDistance() != record.getDistance()) {
                            stored.setCONSUMPTION(record.getCONSUMPTION());
                            stored.setDistance(record.getDistance());
                            fuelDao.getBox().put(stored);
                        }
                        break;
                    case ELECTRIC:
                        // Electric records also carry capacity, prices and the recent electric and
                        // fuel prices, seven fields in all.
                        if (stored.getCONSUMPTION() != record.getCONSUMPTION() || stored.getECapacity() != record.getECapacity() || stored.getEPrice() != record.getEPrice() || stored.getPRICE() != record.getPRICE() || stored.getDistance() != record.getDistance() || stored.getEPriceRecent() != record.getEPriceRecent() || stored.getFPriceRecent() != record.getFPriceRecent()) {
                            stored.setCONSUMPTION(record.getCONSUMPTION());
                            stored.setECapacity(record.getECapacity());
                            stored.setEPrice(record.getEPrice());
                            stored.setPRICE(record.getPRICE());
                            stored.setDistance(record.getDistance());
                            stored.setEPriceRecent(record.getEPriceRecent());
                            stored.setFPriceRecent(record.getFPriceRecent());
                            fuelDao.getBox().put(stored);
                            break;
                        } else {
                            break;
                        }
                    case MIX:
                        // Mixed records track electric and fuel capacity, consumption and price
                        // separately, ten fields in all.
                        if (stored.getCONSUMPTION() != record.getCONSUMPTION() || stored.getECapacity() != record.getECapacity() || stored.getFCapacity() != record.getFCapacity() || stored.getECspt() != record.getECspt() || stored.getFCspt() != record.getFCspt() || stored.getDistance() != record.getDistance() || stored.getEPrice() != record.getEPrice() || stored.getFPrice() != record.getFPrice() || stored.getEPriceRecent() != record.getEPriceRecent() || stored.getFPriceRecent() != record.getFPriceRecent()) {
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
                            fuelDao.getBox().put(stored);
                            break;
                        }
                        break;
                    default:
                        // Reached for a fuel type outside FUEL, ELECTRIC and MIX.
                        throw new kotlin.NoWhenBranchMatchedException();
                }
            }
        }
    }

    public final Object delete(BRFuelRecord record, Continuation continuation) {
        // The database work runs in FuelRecordOpCoroutine kind 1 on the IO dispatcher, and the
        // calling coroutine suspends until it finishes.
        Object withContext = kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(), (scope, frame) -> new FuelRecordOpCoroutine(record, (byte) 1).run((Continuation) frame), continuation);
        // The suspended marker is passed through so the coroutine machinery can resume later;
        // otherwise the result is replaced with Unit.
        return withContext == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? withContext : kotlin.Unit.INSTANCE;
    }

    public final Object update(BRFuelRecord record, Continuation continuation) {
        // Same as delete but with kind 2 of FuelRecordOpCoroutine.
        Object withContext = kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(), (scope, frame) -> new FuelRecordOpCoroutine(record, (byte) 2).run((Continuation) frame), continuation);
        return withContext == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? withContext : kotlin.Unit.INSTANCE;
    }
}
