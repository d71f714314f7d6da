/*
 * Writes IncomeRecord objects into an ObjectBox store. The store gets this cursor through the
 * nested Factory exposed by IncomeRecord_. put sends the description, _ID, date, type and amount
 * in a first collect call, then the car id and key in a second. It stores the returned id back on
 * the record.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Implementation of {@link Cursor} for {@link IncomeRecord}.
 */
public final class IncomeRecordCursor extends Cursor<IncomeRecord> {
    // Caches references to all properties to avoid method (property) calls during put.
    private static final IncomeRecord_.IncomeRecordIdGetter ID_GETTER = IncomeRecord_.__ID_GETTER;

    /**
     * These are property ids from IncomeRecord_, each one higher than its position; for example,
     * _ID is at position 1 but has id 2.
     */
    @SuppressWarnings("unused")
    private static final int __ID__ID = IncomeRecord_._ID.id;
    @SuppressWarnings("unused")
    private static final int __ID_INC_DATE = IncomeRecord_.INC_DATE.id;
    @SuppressWarnings("unused")
    private static final int __ID_INC_INCOME = IncomeRecord_.INC_INCOME.id;
    @SuppressWarnings("unused")
    private static final int __ID_INC_TYPE = IncomeRecord_.INC_TYPE.id;
    @SuppressWarnings("unused")
    private static final int __ID_INC_DESC = IncomeRecord_.INC_DESC.id;
    @SuppressWarnings("unused")
    private static final int __ID_INC_CAR_ID = IncomeRecord_.INC_CAR_ID.id;

    public IncomeRecordCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, IncomeRecord_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(IncomeRecord entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID (same as {@link #put(Object)} returns).
     */
    @Override
    public final long put(IncomeRecord entity) {
        String INC_DESC = entity.INC_DESC;
        // A null description is sent with property id 0, which leaves that string slot empty.
        int __id5 = INC_DESC != null ? __ID_INC_DESC : 0;

        // Flag 1 starts the put without a key. Values go by slot kind: INC_TYPE rides in the third
        // long slot and keeps its default of -1 if never set, and the float amount goes in the
        // float slot.
        collect313311(cursor, 0, 1,
                __id5, INC_DESC, 0, null, 0, null, 0, null,
                __ID__ID, entity._ID, __ID_INC_DATE, entity.INC_DATE, __ID_INC_TYPE, entity.INC_TYPE, 0, 0, 0, 0, 0, 0,
                __ID_INC_INCOME, entity.INC_INCOME, 0, 0);

        // Flag 2 finishes the put opened above, so the two calls must stay in this order; the key
        // box_id is passed only here.
        long pk = collect004000(cursor, entity.getBox_id(),
                2, __ID_INC_CAR_ID, entity.INC_CAR_ID, 0, 0, 0, 0, 0, 0);
        // An IncomeRecord put with box_id 0 receives the store-assigned id here.
        entity.setBox_id(pk);

        return pk;
    }

    static final class Factory implements CursorFactory<IncomeRecord> {
        @Override
        public Cursor<IncomeRecord> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new IncomeRecordCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
