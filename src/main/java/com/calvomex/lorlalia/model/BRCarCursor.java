/*
 * Writes BRCar objects into an ObjectBox store. put spreads the entity's fields over two native
 * collect calls: the first opens the record with PUT_FLAG_FIRST, and the second closes it with
 * PUT_FLAG_COMPLETE and returns the stored id. Every property id used here is read from BRCar_, so
 * the two classes must agree on which id belongs to which field. The store gets instances through
 * the nested Factory.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class BRCarCursor extends Cursor<BRCar> {
    /**
     * Reads box_id, the key this entity is stored under, on behalf of getId.
     */
    private final static BRCar_.BRCarIdGetter ID_GETTER = BRCar_.__ID_GETTER;

    /**
     * Each constant caches one property's model id from BRCar_. put hands these ids to native code
     * so that each value lands in the right property.
     */
    private final static int __ID__ID = BRCar_._ID.id;
    private final static int __ID_CAR_NAME = BRCar_.CAR_NAME.id;
    private final static int __ID_sortId = BRCar_.sortId.id;
    private final static int __ID_CAR_SELECTED = BRCar_.CAR_SELECTED.id;
    private final static int __ID_CAR_MODEL_ID = BRCar_.CAR_MODEL_ID.id;
    private final static int __ID_CAR_UUID = BRCar_.CAR_UUID.id;
    private final static int __ID_carMainImg = BRCar_.carMainImg.id;
    private final static int __ID_buyDate = BRCar_.buyDate.id;
    private final static int __ID_vehicleType = BRCar_.vehicleType.id;
    private final static int __ID_replenishMode = BRCar_.replenishMode.id;
    private final static int __ID_odometerCorrection = BRCar_.odometerCorrection.id;

    public BRCarCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BRCar_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BRCar entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(BRCar entity) {
        String CAR_NAME = entity.getCAR_NAME();
        // A null string goes out with property id 0, which marks the slot as unused, so the
        // property is left absent rather than stored as an empty value.
        int __id2 = CAR_NAME != null ? __ID_CAR_NAME : 0;
        String carMainImg = entity.getCarMainImg();
        int __id14 = carMainImg != null ? __ID_carMainImg : 0;
        String buyDate = entity.getBuyDate();
        int __id10 = buyDate != null ? __ID_buyDate : 0;

        int __id3 = __ID_sortId;
        int __id4 = __ID_CAR_SELECTED;
        int __id5 = __ID_CAR_MODEL_ID;
        int __id6 = __ID_CAR_UUID;
        int __id13 = __ID_vehicleType;
        // The float and double slots carry id 0 and so write nothing, since BRCar has no float or
        // double field.
        int __id9 = 0;
        float __value9 = 0;
        int __id7 = 0;
        double __value7 = 0;
        // In the first pass, slots are filled by type: three strings, one unused byte-array slot,
        // three longs (_ID, CAR_MODEL_ID, CAR_UUID), three ints (sortId, CAR_SELECTED,
        // vehicleType), then float and double. The key is 0 because the id is only supplied on the
        // closing call.
        collect313311(cursor, 0, PUT_FLAG_FIRST, __id2, CAR_NAME, __id14, carMainImg, __id10, buyDate, 0, null, __ID__ID, entity.get_ID(), __id5, entity.getCAR_MODEL_ID(), __id6, entity.getCAR_UUID(), __id3, entity.getSortId(), __id4, entity.getCAR_SELECTED(), __id13,
                entity.getVehicleType(), __id9, __value9,__id7, __value7);

        Integer odometerCorrection = entity.getOdometerCorrection();
        int __id9n = odometerCorrection != null ? __ID_odometerCorrection : 0;

        int __id11 = __ID_replenishMode;
        long __value12 = entity.getReplenishMode();
        // The nullable Integer is widened to fit a long slot. For example, 1500 is sent as 1500L
        // under odometerCorrection's id, while null is sent as id 0 with value 0 and is ignored.
        long __value10 = odometerCorrection != null ? odometerCorrection : 0;
        long __value8 = 0;
        long __value11 = 0;
        // The second pass adds replenishMode and odometerCorrection and finishes the record under
        // the entity's box id. A box id of 0 lets the store assign a new id.
        long __assignedId = collect004000(cursor, entity.getBox_id(), PUT_FLAG_COMPLETE,
                __id11, __value12,
                __id9n, __value10,
                __id7, __value8,
                __id9, __value11);
        // The assigned id is stored back on the object, so a later put of the same object updates
        // this record instead of inserting another.
        entity.setBox_id(__assignedId);
        return __assignedId;
    }

    /**
     * Returned to the store through BRCar_.getCursorFactory. It builds a cursor bound to the given
     * transaction and native cursor handle.
     */
    public static final class Factory implements CursorFactory<BRCar> {
        @Override
        public Cursor<BRCar> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BRCarCursor(tx, cursor, boxStore);
        }
    }
}
