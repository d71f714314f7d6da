/*
 * Writes MaintainBean objects into the database inside an ObjectBox transaction. The Factory
 * creates one cursor per native handle, and the static block caches each column id from
 * MaintainBean_. put packs the two strings, three longs, three ints and one float into a single
 * native call. It then assigns the returned key straight to the public box_id field.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MaintainBeanCursor extends Cursor<MaintainBean> {
    /**
     * Reads the public box_id field, the same field that put assigns.
     */
    private static final MaintainBean_.MaintainBeanIdGetter ID_GETTER;
    private static final int __ID_ADD_TIME;
    private static final int __ID_CAR_ID;
    private static final int __ID_CURRENT_MILEAGE;
    private static final int __ID_DATE_TIME;
    private static final int __ID_HAS_NOTIFY;
    private static final int __ID_IS_COST;
    private static final int __ID_MAINTAINS;
    private static final int __ID_MESSAGE;
    private static final int __ID_SPEND;

    static final class Factory implements CursorFactory<MaintainBean> {
        public Cursor<MaintainBean> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new MaintainBeanCursor(transaction, cursorHandle, boxStore);
        }
    }

    static {
        // Column ids come from MaintainBean_, so renumbering a property there changes which column
        // put writes.
        ID_GETTER = MaintainBean_.__ID_GETTER;
        __ID_CAR_ID = MaintainBean_.CAR_ID.id;
        __ID_ADD_TIME = MaintainBean_.ADD_TIME.id;
        __ID_DATE_TIME = MaintainBean_.DATE_TIME.id;
        __ID_SPEND = MaintainBean_.SPEND.id;
        __ID_CURRENT_MILEAGE = MaintainBean_.CURRENT_MILEAGE.id;
        __ID_MAINTAINS = MaintainBean_.MAINTAINS.id;
        __ID_IS_COST = MaintainBean_.IS_COST.id;
        __ID_MESSAGE = MaintainBean_.MESSAGE.id;
        __ID_HAS_NOTIFY = MaintainBean_.HAS_NOTIFY.id;
    }

    public final long getId(MaintainBean maintainBean) {
        return ID_GETTER.getId(maintainBean);
    }

    public MaintainBeanCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
        super(transaction, cursorHandle, MaintainBean_.__INSTANCE, boxStore);
    }

    public final long put(MaintainBean maintainBean) {
        String maintains = maintainBean.MAINTAINS;
        // A null string gets slot id 0, so the native call skips that column rather than storing
        // an empty value.
        int maintainsId = maintains != null ? __ID_MAINTAINS : 0;
        String message = maintainBean.MESSAGE;
        // Slot layout: strings MAINTAINS, MESSAGE and one unused; one unused byte-array slot;
        // longs CAR_ID, ADD_TIME, DATE_TIME; ints CURRENT_MILEAGE, HAS_NOTIFY, and IS_COST stored
        // as 1 or 0; float SPEND; the double slot is unused. Flag 3 makes this one call the whole
        // put. A box_id of 0 asks for a new key.
        maintainBean.box_id = Cursor.collect313311(this.cursor, maintainBean.box_id, 3, maintainsId, maintains, message != null ? __ID_MESSAGE : 0, message, 0, null, 0, null, __ID_CAR_ID, maintainBean.CAR_ID, __ID_ADD_TIME, maintainBean.ADD_TIME, __ID_DATE_TIME, maintainBean.DATE_TIME, __ID_CURRENT_MILEAGE, maintainBean.CURRENT_MILEAGE, __ID_HAS_NOTIFY, maintainBean.HAS_NOTIFY, __ID_IS_COST, maintainBean.IS_COST ? 1 : 0, __ID_SPEND, maintainBean.SPEND, 0, 0.0d);
        // Returns the key that was just written back, so callers and the object agree on it.
        return maintainBean.box_id;
    }
}
