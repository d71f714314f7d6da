/*
 * Stores car records in an ObjectBox box, and every box write and query runs while holding one
 * lock object per instance. The box is fetched lazily on first use. update saves a car as given,
 * and delete removes the car matched by its UUID along with the fuel, expense and income records
 * that carry that UUID. getSelectedCar makes sure a selected car exists, promoting or creating one
 * when needed. getCarDraft reads a saved fuel-record draft from key-value storage as JSON.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.io.CloseableKt;
import kotlin.collections.CollectionsKt;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.kotlin.ExtensionsKt;
import com.fasterxml.jackson.module.kotlin.KotlinModule;
import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.BRCar_;
import com.calvomex.lorlalia.model.BRFuelRecord;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.security.SecureRandom;
import java.util.List;

public final class CarBoxRepository implements MutableItemStore {
    /**
     * Resolved on the first getBox call, so constructing the repository does not touch the box.
     */
    public final Lazy boxLazy;
    public final Object lock = new Object();
    public static final Lazy sharedBoxLazy;

    public final Box<BRCar> getBox() {
        return (Box<BRCar>) this.boxLazy.getValue();
    }

    /** The same calls under the names other callers use. */
    public final Box<BRCar> box() {
        return getBox();
    }

    public final BRCar loadSelectedCar() {
        return getSelectedCar();
    }

    public final BRFuelRecord loadDraft(long carId) {
        return getCarDraft(carId);
    }

    /**
     * Puts the car as given, inserting or overwriting it; when the call returns, the result is
     * always true.
     */
    public boolean update(BRCar data) {
        synchronized (this.lock) {
            this.getBox().put(data);
        }

        return true;
    }

    @Override
    public boolean update(Object data) {
        // A non-BRCar argument throws ClassCastException here.
        return update((BRCar) data);
    }

    public boolean delete(BRCar data) {
        synchronized (this.lock) {
            // Matching is by CAR_UUID, not by box id, so every stored car sharing that UUID is
            // removed.
            Query query = this.getBox().query().equal(BRCar_.CAR_UUID, data.getCAR_UUID()).build();
            // On failure the query is closed with the error kept as its cause and the error is
            // rethrown; on success it is closed after the try, so it is closed either way.
            try {
                query.remove();
            } catch (Throwable e) {
                CloseableKt.closeFinally(query, e);
                throw e;
            }
            query.close();

            // Related records are removed after the car, still inside the lock; if one of these
            // calls throws, the car is already removed and the record kinds after it are left.
            CarRepository.getFuelDao().deleteByCarId(data.getCAR_UUID());
            CarRepository.getExpenseDao().deleteByCarId(data.getCAR_UUID());
            CarRepository.getIncomeDao().deleteByCarId(data.getCAR_UUID());
        }

        return true;
    }

    @Override
    public boolean delete(Object data) {
        return delete((BRCar) data);
    }

    @Override
    public void cleanAll() {
        synchronized (this.lock) {
            // Empties the car box only; unlike delete, it leaves fuel, expense and income records
            // in place.
            this.getBox().removeAll();
        }
    }

    /**
     * Resolves the selected car in three steps: the first car with CAR_SELECTED equal to 1; else
     * the first car in the box, which is marked selected and saved; else a new default car, which
     * is saved and returned. Holding the lock throughout keeps concurrent calls on this instance
     * from each creating a default car.
     */
    public final BRCar getSelectedCar() {
        synchronized (this.lock) {
            Query query = this.getBox().query().equal(BRCar_.CAR_SELECTED, 1L).build();
            List list;
            try {
                list = query.find();
            } catch (Throwable e) {
                CloseableKt.closeFinally(query, e);
                throw e;
            }
            query.close();

            // If several cars carry the flag, the first one found wins and the others keep the
            // flag.
            Object selected = CollectionsKt.firstOrNull(list);
            if (selected == null) {
                Query firstQuery = this.getBox().query().build();
                BRCar firstCar;
                try {
                    firstCar = (BRCar) firstQuery.findFirst();
                } catch (Throwable e) {
                    CloseableKt.closeFinally(firstQuery, e);
                    throw e;
                }
                firstQuery.close();

                if (firstCar != null) {
                    firstCar.setCAR_SELECTED(1);
                    this.getBox().put(firstCar);
                    selected = firstCar;
                }
            }

            if (selected == null) {
                BRCar car = new BRCar();
                car.setCAR_MODEL_ID(0L);
                car.setCAR_NAME("默认车辆");
                car.setCAR_SELECTED(1);
                car.setOdometerCorrection(0);
                // The first car's _ID, as new cars get the highest _ID plus one (ObjectBox assigns box_id on put).
                car.set_ID(1L);
                // random 16-digit id
                car.setCAR_UUID((new SecureRandom().nextLong() >>> 1) % 8000000000000000L + 1000000000000000L);
                this.getBox().put(car);
                return car;
            }

            return (BRCar) selected;
        }
    }

    /**
     * Reads the draft stored under CAR_DRAFT_ followed by the id, so car 42 uses CAR_DRAFT_42.
     * Returns null when nothing is stored or the JSON fails to parse, and parse errors are only
     * printed. Unlike the box methods, it takes no lock.
     */
    public final BRFuelRecord getCarDraft(long carId) {
        String key = "CAR_DRAFT_" + carId;
        Object draft = null;
        String json = KeyValueUtils.readKeyValue(key, null);
        if (json != null) {
            try {
                ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
                mapper.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
                // Unknown or ignored JSON properties are tolerated and empty strings are read as
                // null, so JSON with extra fields still loads.
                mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                draft = mapper.readValue(json, BRFuelRecord.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return (BRFuelRecord) draft;
    }

    public CarBoxRepository() {
        this.boxLazy = LazyKt.lazy(new BoxInitializer(3));
    }

    static {
        sharedBoxLazy = LazyKt.lazy(new BoxInitializer(2));
    }
}
