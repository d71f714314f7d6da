/*
 * Writes BRFuelRecord objects into an ObjectBox store through a native cursor. The store creates
 * one through Factory for each transaction that needs it. getId reads the object id through the id
 * getter shared with BRFuelRecord_. put copies every property into the native cursor in seven
 * collect calls, then writes the returned id back into the object. The property id constants are
 * read from BRFuelRecord_ when the class initializes, so the two classes have to describe the same
 * model.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox generated code.
 */
public final class BRFuelRecordCursor extends Cursor<BRFuelRecord> {
    /**
     * Reached through BRFuelRecord_.__CURSOR_FACTORY. It only wraps the transaction and native
     * cursor handle in a typed cursor, so the store can get one for each transaction it opens.
     */
    public static final class Factory implements CursorFactory<BRFuelRecord> {
        @Override
        public Cursor<BRFuelRecord> createCursor(Transaction tx, long cursorHandle,
                BoxStore boxStoreForEntities) {
            return new BRFuelRecordCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final BRFuelRecord_.BRFuelRecordIdGetter ID_GETTER = BRFuelRecord_.__ID_GETTER;

    /**
     * These are model property ids, the third Property argument in BRFuelRecord_, not array
     * ordinals. For example, __ID_SF_YUAN is 16 while SF_YUAN sits at ordinal 6. A collect call
     * skips any slot whose id is 0.
     */
    private static final int __ID__ID = BRFuelRecord_._ID.id;
    private static final int __ID_DATE = BRFuelRecord_.DATE.id;
    private static final int __ID_ODOMETER = BRFuelRecord_.ODOMETER.id;
    private static final int __ID_PRICE = BRFuelRecord_.PRICE.id;
    private static final int __ID_YUAN = BRFuelRecord_.YUAN.id;
    private static final int __ID_SF_YUAN = BRFuelRecord_.SF_YUAN.id;
    private static final int __ID_TYPE = BRFuelRecord_.TYPE.id;
    private static final int __ID_GASS_UP = BRFuelRecord_.GASS_UP.id;
    private static final int __ID_REMARK = BRFuelRecord_.REMARK.id;
    private static final int __ID_CAR_ID = BRFuelRecord_.CAR_ID.id;
    private static final int __ID_FORGET_LAST_TIME = BRFuelRecord_.FORGET_LAST_TIME.id;
    private static final int __ID_LIGHT_ON = BRFuelRecord_.LIGHT_ON.id;
    private static final int __ID_STATION_ID = BRFuelRecord_.STATION_ID.id;
    private static final int __ID_CONSUMPTION = BRFuelRecord_.CONSUMPTION.id;
    private static final int __ID_replenishType = BRFuelRecord_.replenishType.id;
    private static final int __ID_fueledLiter = BRFuelRecord_.fueledLiter.id;
    private static final int __ID_chargedKwh = BRFuelRecord_.chargedKwh.id;
    private static final int __ID_ePercentBeforeCharge = BRFuelRecord_.ePercentBeforeCharge.id;
    private static final int __ID_ePercentAfterCharge = BRFuelRecord_.ePercentAfterCharge.id;
    private static final int __ID_fPercentBeforeFuel = BRFuelRecord_.fPercentBeforeFuel.id;
    private static final int __ID_fPercentAfterFuel = BRFuelRecord_.fPercentAfterFuel.id;
    private static final int __ID_eCapacity = BRFuelRecord_.eCapacity.id;
    private static final int __ID_fCapacity = BRFuelRecord_.fCapacity.id;
    private static final int __ID_ePrice = BRFuelRecord_.ePrice.id;
    private static final int __ID_ePriceRecent = BRFuelRecord_.ePriceRecent.id;
    private static final int __ID_fPrice = BRFuelRecord_.fPrice.id;
    private static final int __ID_fPriceRecent = BRFuelRecord_.fPriceRecent.id;
    private static final int __ID_eCspt = BRFuelRecord_.eCspt.id;
    private static final int __ID_fCspt = BRFuelRecord_.fCspt.id;
    private static final int __ID_distance = BRFuelRecord_.distance.id;

    public BRFuelRecordCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BRFuelRecord_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(BRFuelRecord entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(BRFuelRecord entity) {
        // A null string cannot be passed as a value, so its property id becomes 0 and the slot is
        // skipped. The stored record then has no value for REMARK or STATION_ID.
        String REMARK = entity.getREMARK();
        int __id8 = REMARK != null ? __ID_REMARK : 0;
        String STATION_ID = entity.getSTATION_ID();
        int __id12 = STATION_ID != null ? __ID_STATION_ID : 0;

        // Flag 1 opens the multi-call put, and key 0 is ignored until the last call. The 313311
        // shape takes 3 strings, 1 byte array, 3 longs, 3 ints, 1 float and 1 double. Here two
        // strings, the longs _ID, DATE and CAR_ID, the ints ODOMETER, TYPE and replenishType, and
        // the float PRICE fill it. The third string, the byte array and the double carry id 0.
        collect313311(cursor, 0, 1, __id8, REMARK, __id12, STATION_ID, 0, null, 0, null, __ID__ID, entity.get_ID(), __ID_DATE, entity.getDATE(), __ID_CAR_ID, entity.getCAR_ID(), __ID_ODOMETER, entity.getODOMETER(), __ID_TYPE, entity.getTYPE(), __ID_replenishType, entity.getReplenishType(), __ID_PRICE, entity.getPRICE(), 0, 0);
        // Middle calls pass flag 0 and key 0. The 002033 shape holds 2 longs, 3 floats and 3
        // doubles. Booleans travel in long slots as 1 or 0, and no double slot is used. The other
        // 18 floats fill three per call across these six calls, so 19 floats in all, PRICE
        // included.
        collect002033(cursor, 0, 0, __ID_GASS_UP, entity.getGASS_UP() ? 1 : 0, __ID_FORGET_LAST_TIME, entity.getFORGET_LAST_TIME() ? 1 : 0, __ID_YUAN, entity.getYUAN(), __ID_SF_YUAN, entity.getSF_YUAN(), __ID_CONSUMPTION, entity.getCONSUMPTION(), 0, 0, 0, 0, 0, 0);
        collect002033(cursor, 0, 0, __ID_LIGHT_ON, entity.getLIGHT_ON() ? 1 : 0, 0, 0, __ID_fueledLiter, entity.getFueledLiter(), __ID_chargedKwh, entity.getChargedKwh(), __ID_ePercentBeforeCharge, entity.getEPercentBeforeCharge(), 0, 0, 0, 0, 0, 0);
        collect002033(cursor, 0, 0, 0, 0, 0, 0, __ID_ePercentAfterCharge, entity.getEPercentAfterCharge(), __ID_fPercentBeforeFuel, entity.getFPercentBeforeFuel(), __ID_fPercentAfterFuel, entity.getFPercentAfterFuel(), 0, 0, 0, 0, 0, 0);
        collect002033(cursor, 0, 0, 0, 0, 0, 0, __ID_eCapacity, entity.getECapacity(), __ID_fCapacity, entity.getFCapacity(), __ID_ePrice, entity.getEPrice(), 0, 0, 0, 0, 0, 0);
        collect002033(cursor, 0, 0, 0, 0, 0, 0, __ID_ePriceRecent, entity.getEPriceRecent(), __ID_fPrice, entity.getFPrice(), __ID_fPriceRecent, entity.getFPriceRecent(), 0, 0, 0, 0, 0, 0);
        // Flag 2 completes the put, so this call has to come last. The key is the object's current
        // box_id: with 0 the store assigns a new id, otherwise it replaces the stored object with
        // that id. The id it returns is the one the object now has in the store.
        long __id11 = collect002033(cursor, entity.getBox_id(), 2, 0, 0, 0, 0, __ID_eCspt, entity.getECspt(), __ID_fCspt, entity.getFCspt(), __ID_distance, entity.getDistance(), 0, 0, 0, 0, 0, 0);
        // Setting the id back makes a later put of the same object update that record instead of
        // inserting another one.
        entity.setBox_id(__id11);
        return __id11;
    }
}
