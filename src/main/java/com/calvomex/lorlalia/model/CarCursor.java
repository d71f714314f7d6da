/*
 * Writes Car entities to an ObjectBox store: a Factory makes a cursor for a transaction and native
 * handle, and put() sends every property in one native call.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.j.b;

public final class CarCursor extends Cursor<Car> {

    public CarCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, Car_.__INSTANCE, boxStore);
    }

    static final class Factory implements b<Car> {
        public Cursor<Car> createCursor(Transaction transaction, long cursor, BoxStore boxStore) {
            return new CarCursor(transaction, cursor, boxStore);
        }
    }

    private static final Car_.CarIdGetter ID_GETTER = Car_.__ID_GETTER;
    private static final int __ID_CAR_NAME = Car_.CAR_NAME.id;
    private static final int __ID_CAR_SELECTED = Car_.CAR_SELECTED.id;
    private static final int __ID_CAR_MODEL_ID = Car_.CAR_MODEL_ID.id;
    private static final int __ID__ID = Car_._ID.id;
    private static final int __ID_CAR_UUID = Car_.CAR_UUID.id;
    private static final int __ID_odometerCorrection = Car_.odometerCorrection.id;
    private static final int __ID_avgConsumption = Car_.avgConsumption.id;

    @Override  public final long getId(Car entity) {
        return ID_GETTER.getId(entity);
    }

    @Override  public final long put(Car entity) {
        String CAR_NAME = entity.CAR_NAME;
        // These locals shadow the static ids; a null string gets id 0, so that slot is skipped
        // rather than stored.
        int __ID_CAR_NAME = CAR_NAME != null ? CarCursor.__ID_CAR_NAME : 0;
        Integer odometerCorrection = entity.odometerCorrection;
        // The nullable Integer is handled the same way; its value is unboxed only when its id is
        // non-zero, so a null never throws.
        int __ID_odometerCorrection = odometerCorrection != null ? CarCursor.__ID_odometerCorrection : 0;
        // Flag 3 makes this one call both first and last; slots follow the name's digits (3
        // strings, 1 byte array, 3 longs, 3 ints, 1 float, 1 double), unused slots get id 0, and
        // the returned key is stored in box_id.
        return entity.box_id = collect313311(cursor, entity.box_id, 3, __ID_CAR_NAME, CAR_NAME, 0, null, 0, null, 0, null, __ID__ID, entity._ID, __ID_CAR_MODEL_ID, entity.CAR_MODEL_ID, __ID_CAR_UUID, entity.CAR_UUID, __ID_CAR_SELECTED, entity.CAR_SELECTED, __ID_odometerCorrection, __ID_odometerCorrection != 0 ? odometerCorrection : 0, 0, 0, __ID_avgConsumption, entity.avgConsumption, 0, 0);
    }
}
