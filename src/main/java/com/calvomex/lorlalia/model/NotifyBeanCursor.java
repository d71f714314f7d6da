/*
 * Writes NotifyBean objects into an ObjectBox store through a native cursor handle. The property
 * ids are read once from NotifyBean_, and put passes each field with its id in two collect calls.
 * The id returned by the second call is written back into box_id, which getId later reads through
 * the shared id getter from NotifyBean_. NotifyBean_ hands out the nested Factory so the store can
 * create this cursor inside a transaction.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class NotifyBeanCursor extends Cursor<NotifyBean> {
    private final static NotifyBean_.NotifyBeanIdGetter ID_GETTER = NotifyBean_.__ID_GETTER;

    /**
     * These fields hold property ids, not ordinals, and the ids key every value in the collect
     * calls; for example, LOOP_MOD has ordinal 6 but id 12 in NotifyBean_.
     */
    private final static int __ID_CAR_ID = NotifyBean_.CAR_ID.id;
    private final static int __ID_ADD_TIME = NotifyBean_.ADD_TIME.id;
    private final static int __ID_ICON_INDEX = NotifyBean_.ICON_INDEX.id;
    private final static int __ID_PROJECT_NAME = NotifyBean_.PROJECT_NAME.id;
    private final static int __ID_NOTIFY_TYPE = NotifyBean_.NOTIFY_TYPE.id;
    private final static int __ID_LOOP_MOD = NotifyBean_.LOOP_MOD.id;
    private final static int __ID_LOOP_START = NotifyBean_.LOOP_START.id;
    private final static int __ID_LOOP_DIFF = NotifyBean_.LOOP_DIFF.id;
    private final static int __ID_NOTIFY_DATE = NotifyBean_.NOTIFY_DATE.id;
    private final static int __ID_NOTIFY_MILEAGE = NotifyBean_.NOTIFY_MILEAGE.id;
    private final static int __ID_CURRENT_MILEAGE = NotifyBean_.CURRENT_MILEAGE.id;
    private final static int __ID_MESSAGE = NotifyBean_.MESSAGE.id;
    private final static int __ID_HAS_NOTIFY = NotifyBean_.HAS_NOTIFY.id;
    private final static int __ID_CONFIRM_DATE = NotifyBean_.CONFIRM_DATE.id;

    @SuppressWarnings("unused")
    public NotifyBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NotifyBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(NotifyBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(NotifyBean entity) {
        String PROJECT_NAME = entity.PROJECT_NAME;
        // A null string gets id 0, so its slot is skipped and no value is written for it; the same
        // holds for MESSAGE below.
        int __id5 = PROJECT_NAME != null ? __ID_PROJECT_NAME : 0;
        String MESSAGE = entity.MESSAGE;
        int __id12 = MESSAGE != null ? __ID_MESSAGE : 0;
        // Properties are written in chunks; the last call stores the entity and returns its id.
        collect313311(this.cursor, 0, 1, __id5, PROJECT_NAME, __id12, MESSAGE, 0, null, 0, null, __ID_CAR_ID, entity.CAR_ID, __ID_ADD_TIME, entity.ADD_TIME, __ID_LOOP_START, entity.LOOP_START, __ID_ICON_INDEX, entity.ICON_INDEX, __ID_NOTIFY_TYPE, entity.NOTIFY_TYPE, __ID_NOTIFY_MILEAGE, entity.NOTIFY_MILEAGE, 0, 0, 0, 0);

        // Flag 2 closes the put that flag 1 opened, and box_id is passed as the key; an id of 0
        // lets the store assign a new one. LOOP_MOD is handed over as 1 or 0.
        long __assignedId = collect313311(this.cursor, entity.box_id, 2, 0, null, 0, null, 0, null, 0, null, __ID_LOOP_DIFF, entity.LOOP_DIFF, __ID_NOTIFY_DATE, entity.NOTIFY_DATE, __ID_CONFIRM_DATE, entity.CONFIRM_DATE, __ID_CURRENT_MILEAGE, entity.CURRENT_MILEAGE, __ID_HAS_NOTIFY, entity.HAS_NOTIFY, __ID_LOOP_MOD, entity.LOOP_MOD ? 1 : 0, 0, 0, 0, 0);
        // Writing the id back means a later put of the same object updates that record instead of
        // adding another.
        entity.box_id = __assignedId;
        return __assignedId;
    }

    static final class Factory implements CursorFactory<NotifyBean> {
        @Override
        public Cursor<NotifyBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new NotifyBeanCursor(tx, cursorHandle, boxStore);
        }
    }
}
