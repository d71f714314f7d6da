/*
 * Writes CarInfo entities to an ObjectBox store. One native call cannot carry all 25 values, so
 * put() chains six collect calls on the same cursor: the first is flagged 1 to open the object,
 * the middle ones 0, and only the last, flagged 2 with the entity's key, completes the write and
 * returns the stored id.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class CarInfoCursor extends Cursor<CarInfo> {

    public CarInfoCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, CarInfo_.__INSTANCE, boxStore);
    }

    /**
     * Creates a CarInfoCursor for a given transaction and native cursor handle; CarInfo_ keeps one
     * instance as its cursor factory.
     */
    static final class Factory implements CursorFactory<CarInfo> {
        public Cursor<CarInfo> createCursor(Transaction transaction, long cursor, BoxStore boxStore) {
            return new CarInfoCursor(transaction, cursor, boxStore);
        }
    }


    /**
     * Ids are copied once at class load from the CarInfo_ properties, so they match the model's
     * property ids; CHEXI, for example, is 2.
     */
    private static final CarInfo_.CarInfoIdGetter ID_GETTER = CarInfo_.__ID_GETTER;
    private static final int __ID__ID = CarInfo_._ID.id;
    private static final int __ID_CHEXI = CarInfo_.CHEXI.id;
    private static final int __ID_REFCONSUMPTION = CarInfo_.REFCONSUMPTION.id;
    private static final int __ID_CHEXI_NAME = CarInfo_.CHEXI_NAME.id;
    private static final int __ID_PINPAI = CarInfo_.PINPAI.id;
    private static final int __ID_PINPAI_NAME = CarInfo_.PINPAI_NAME.id;
    private static final int __ID_NAME = CarInfo_.NAME.id;
    private static final int __ID_DISPLACEMENT = CarInfo_.DISPLACEMENT.id;
    private static final int __ID_ENGINE = CarInfo_.ENGINE.id;
    private static final int __ID_GEARBOX = CarInfo_.GEARBOX.id;
    private static final int __ID_TANK = CarInfo_.TANK.id;
    private static final int __ID_IS_AUTO = CarInfo_.IS_AUTO.id;
    private static final int __ID_IS_TURBO = CarInfo_.IS_TURBO.id;
    private static final int __ID_CAR_TYPE = CarInfo_.CAR_TYPE.id;
    private static final int __ID_WEIGHT = CarInfo_.WEIGHT.id;
    private static final int __ID_ENGINE_TYPE = CarInfo_.ENGINE_TYPE.id;
    private static final int __ID_ENGINE_INFLOW = CarInfo_.ENGINE_INFLOW.id;
    private static final int __ID_COMPRESSION_RATE = CarInfo_.COMPRESSION_RATE.id;
    private static final int __ID_FUEL_TYPE = CarInfo_.FUEL_TYPE.id;
    private static final int __ID_GAS_TYPE = CarInfo_.GAS_TYPE.id;
    private static final int __ID_ENV_GRADE = CarInfo_.ENV_GRADE.id;
    private static final int __ID_FACTORY_PRICE = CarInfo_.FACTORY_PRICE.id;
    private static final int __ID_MAINT_INTERVAL_DISTANCE = CarInfo_.MAINT_INTERVAL_DISTANCE.id;
    private static final int __ID_CSPT_RANGE_MIN = CarInfo_.CSPT_RANGE_MIN.id;
    private static final int __ID_CSPT_RANGE_MAX = CarInfo_.CSPT_RANGE_MAX.id;


    @Override
    public final long getId(CarInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override public final long put(CarInfo entity) {
        String CHEXI_NAME = entity.CHEXI_NAME;
        // These locals shadow the static ids; a null string turns its id to 0, so the native side
        // skips that slot.
        int __ID_CHEXI_NAME = CHEXI_NAME != null ? CarInfoCursor.__ID_CHEXI_NAME : 0;
        String PINPAI_NAME = entity.PINPAI_NAME;
        int __ID_PINPAI_NAME = PINPAI_NAME != null ? CarInfoCursor.__ID_PINPAI_NAME : 0;
        String NAME = entity.NAME;
        int __ID_NAME = NAME != null ? CarInfoCursor.__ID_NAME : 0;
        String DISPLACEMENT = entity.DISPLACEMENT;
        // Flag 1 opens the object, and key 0 is passed because only the final call uses the key;
        // each collect400000 call carries four string pairs.
        collect400000(this.cursor, 0, 1, __ID_CHEXI_NAME, CHEXI_NAME, __ID_PINPAI_NAME, PINPAI_NAME, __ID_NAME, NAME, DISPLACEMENT != null ? __ID_DISPLACEMENT : 0, DISPLACEMENT);
        String ENGINE = entity.ENGINE;
        int __ID_ENGINE = ENGINE != null ? CarInfoCursor.__ID_ENGINE : 0;
        String GEARBOX = entity.GEARBOX;
        int __ID_GEARBOX = GEARBOX != null ? CarInfoCursor.__ID_GEARBOX : 0;
        String CAR_TYPE = entity.CAR_TYPE;
        int __ID_CAR_TYPE = CAR_TYPE != null ? CarInfoCursor.__ID_CAR_TYPE : 0;
        String ENGINE_TYPE = entity.ENGINE_TYPE;
        // Flag 0 continues the same object with the next four strings.
        collect400000(this.cursor, 0, 0, __ID_ENGINE, ENGINE, __ID_GEARBOX, GEARBOX, __ID_CAR_TYPE, CAR_TYPE, ENGINE_TYPE != null ? __ID_ENGINE_TYPE : 0, ENGINE_TYPE);
        String ENGINE_INFLOW = entity.ENGINE_INFLOW;
        int __ID_ENGINE_INFLOW = ENGINE_INFLOW != null ? CarInfoCursor.__ID_ENGINE_INFLOW : 0;
        String FUEL_TYPE = entity.FUEL_TYPE;
        int __ID_FUEL_TYPE = FUEL_TYPE != null ? CarInfoCursor.__ID_FUEL_TYPE : 0;
        String GAS_TYPE = entity.GAS_TYPE;
        int __ID_GAS_TYPE = GAS_TYPE != null ? CarInfoCursor.__ID_GAS_TYPE : 0;
        String ENV_GRADE = entity.ENV_GRADE;
        // Last four strings; all twelve string properties are written after this call.
        collect400000(this.cursor, 0, 0, __ID_ENGINE_INFLOW, ENGINE_INFLOW, __ID_FUEL_TYPE, FUEL_TYPE, __ID_GAS_TYPE, GAS_TYPE, ENV_GRADE != null ? __ID_ENV_GRADE : 0, ENV_GRADE);
        // Two long slots, then three float slots, per the digits 0,0,2,0,3,3 of the name; CHEXI is
        // an int and widens into a long slot, and the three double slots are unused.
        collect002033(this.cursor, 0, 0, __ID__ID, entity._ID, __ID_CHEXI, entity.CHEXI, __ID_REFCONSUMPTION, entity.REFCONSUMPTION, __ID_COMPRESSION_RATE, entity.COMPRESSION_RATE, __ID_FACTORY_PRICE, entity.FACTORY_PRICE, 0, 0, 0, 0, 0, 0);
        // Integer properties fill the three long and three int slots, and CSPT_RANGE_MIN takes the
        // one float slot; the string and byte-array slots are empty.
        collect313311(this.cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_PINPAI, entity.PINPAI, __ID_TANK, entity.TANK, __ID_IS_AUTO, entity.IS_AUTO, __ID_IS_TURBO, entity.IS_TURBO, __ID_WEIGHT, entity.WEIGHT, __ID_MAINT_INTERVAL_DISTANCE, entity.MAINT_INTERVAL_DISTANCE, __ID_CSPT_RANGE_MIN, entity.CSPT_RANGE_MIN, 0, 0);
        // Each call has only one float slot, so CSPT_RANGE_MAX needs a call of its own; flag 2
        // with the entity's key completes the write, and a key of 0 yields a newly assigned id.
        long boxId = collect313311(this.cursor, entity.getBox_id(), 2, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __ID_CSPT_RANGE_MAX, entity.CSPT_RANGE_MAX, 0, 0);
        // Stored back so later puts update this row instead of inserting another.
        entity.setBox_id(boxId);
        return boxId;
    }
}
