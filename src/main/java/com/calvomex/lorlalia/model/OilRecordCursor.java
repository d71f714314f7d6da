/*
 * Writes OilRecord objects into an ObjectBox store through a native cursor handle. put spreads the
 * fields over three collect calls, grouped by value type, using property ids taken from
 * OilRecord_. It stores the id returned by the last call through setBox_id, and getId reads it
 * back through the shared id getter. OilRecord_ hands out the nested Factory so the store can
 * build this cursor within a transaction.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class OilRecordCursor extends Cursor<OilRecord> {
    private final static OilRecord_.OilRecordIdGetter ID_GETTER = OilRecord_.__ID_GETTER;

    private final static int __ID__ID = OilRecord_._ID.id;
    private final static int __ID_DATE = OilRecord_.DATE.id;
    private final static int __ID_ODOMETER = OilRecord_.ODOMETER.id;
    private final static int __ID_ODOMETER_ADD = OilRecord_.ODOMETER_ADD.id;
    private final static int __ID_PRICE = OilRecord_.PRICE.id;
    private final static int __ID_YUAN = OilRecord_.YUAN.id;
    private final static int __ID_SF_YUAN = OilRecord_.SF_YUAN.id;
    private final static int __ID_TYPE = OilRecord_.TYPE.id;
    private final static int __ID_GASS_UP = OilRecord_.GASS_UP.id;
    private final static int __ID_REMARK = OilRecord_.REMARK.id;
    private final static int __ID_CAR_ID = OilRecord_.CAR_ID.id;
    private final static int __ID_FORGET_LAST_TIME = OilRecord_.FORGET_LAST_TIME.id;
    private final static int __ID_LIGHT_ON = OilRecord_.LIGHT_ON.id;
    private final static int __ID_STATION_ID = OilRecord_.STATION_ID.id;
    private final static int __ID_CONSUMPTION = OilRecord_.CONSUMPTION.id;

    @SuppressWarnings("unused")
    public OilRecordCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OilRecord_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(OilRecord entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(OilRecord entity) {
        String REMARK = entity.REMARK;
        // A null string gets id 0, so its slot is skipped; STATION_ID below is handled the same
        // way.
        int __id16 = REMARK != null ? __ID_REMARK : 0;
        String STATION_ID = entity.STATION_ID;
        int __id22 = STATION_ID != null ? __ID_STATION_ID : 0;
        // Properties are written in chunks; the last call stores the entity and returns its id.
        collect313311(this.cursor, 0, 1, __id16, REMARK, __id22, STATION_ID, 0, null, 0, null, __ID__ID, entity._ID, __ID_DATE, entity.DATE, __ID_CAR_ID, entity.CAR_ID, __ID_ODOMETER, entity.ODOMETER, __ID_ODOMETER_ADD, entity.ODOMETER_ADD, __ID_TYPE, entity.TYPE, __ID_PRICE, entity.PRICE, 0, 0);

        // This middle call uses flag 0, so it neither opens nor closes the put. It adds GASS_UP
        // and FORGET_LAST_TIME as 1 or 0, plus the three float amounts.
        collect002033(this.cursor, 0, 0, __ID_GASS_UP, entity.GASS_UP ? 1 : 0, __ID_FORGET_LAST_TIME, entity.FORGET_LAST_TIME ? 1 : 0, __ID_YUAN, entity.YUAN, __ID_SF_YUAN, entity.SF_YUAN, __ID_CONSUMPTION, entity.CONSUMPTION, 0, 0, 0, 0, 0, 0);

        // This closing call uses flag 2, with getBox_id as the key; 0 lets the store assign a new
        // id. LIGHT_ON is the only value it carries.
        long __assignedId2 = collect004000(this.cursor, entity.getBox_id(), 2, __ID_LIGHT_ON, entity.LIGHT_ON ? 1 : 0, 0, 0, 0, 0, 0, 0);
        // Writing the id back means a later put of the same object updates its record instead of
        // adding another.
        entity.setBox_id(__assignedId2);
        return __assignedId2;
    }

    static final class Factory implements CursorFactory<OilRecord> {
        @Override
        public Cursor<OilRecord> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new OilRecordCursor(tx, cursorHandle, boxStore);
        }
    }
}
