/*
 * Writes ExpenseRecord objects into an ObjectBox store. The store gets this cursor through the
 * nested Factory, which ExpenseRecord_ exposes. put splits the record's values over two native
 * collect calls. The first carries the description, _ID, date, type and expense amount; the second
 * carries the car id and the record's key. The id the second call returns is written back onto the
 * entity.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Implementation of {@link Cursor} for {@link ExpenseRecord}.
 */
public final class ExpenseRecordCursor extends Cursor<ExpenseRecord> {
    // Caches references to all properties to avoid method (property) calls during put.
    private static final ExpenseRecord_.ExpenseRecordIdGetter ID_GETTER = ExpenseRecord_.__ID_GETTER;

    /**
     * Each constant holds the property id, which is the second number given to the Property in
     * ExpenseRecord_, not its position. put passes these ids to tell the store which property each
     * value belongs to.
     */
    @SuppressWarnings("unused")
    private static final int __ID__ID = ExpenseRecord_._ID.id;
    @SuppressWarnings("unused")
    private static final int __ID_EXP_DATE = ExpenseRecord_.EXP_DATE.id;
    @SuppressWarnings("unused")
    private static final int __ID_EXP_EXPENSE = ExpenseRecord_.EXP_EXPENSE.id;
    @SuppressWarnings("unused")
    private static final int __ID_EXP_TYPE = ExpenseRecord_.EXP_TYPE.id;
    @SuppressWarnings("unused")
    private static final int __ID_EXP_DESC = ExpenseRecord_.EXP_DESC.id;
    @SuppressWarnings("unused")
    private static final int __ID_EXP_CAR_ID = ExpenseRecord_.EXP_CAR_ID.id;

    public ExpenseRecordCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ExpenseRecord_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ExpenseRecord entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID (same as {@link #put(Object)} returns).
     */
    @Override
    public final long put(ExpenseRecord entity) {
        // A null description gets property id 0, which leaves that string slot empty instead of
        // handing null over as a value.
        String EXP_DESC = entity.EXP_DESC;
        int __id5 = EXP_DESC != null ? __ID_EXP_DESC : 0;

        // Flag 1 opens the put. The key is left 0 because only the completing call below carries
        // it. Arguments follow the library's slot order: string slots, a byte-array slot, three
        // long slots, three int slots, a float slot and a double slot, with unused slots passed as
        // id 0.
        collect313311(cursor, 0, 1,
                __id5, EXP_DESC, 0, null, 0, null, 0, null,
                __ID__ID, entity._ID, __ID_EXP_DATE, entity.EXP_DATE, __ID_EXP_TYPE, entity.EXP_TYPE, 0, 0, 0, 0, 0, 0,
                __ID_EXP_EXPENSE, entity.EXP_EXPENSE, 0, 0);

        // Flag 2 completes the put started above, so both calls must run in this order on the same
        // cursor. box_id is passed here as the key, and the returned id is assigned back, so a
        // record saved with box_id 0 learns the id the store chose.
        long pk = collect004000(cursor, entity.getBox_id(),
                2, __ID_EXP_CAR_ID, entity.EXP_CAR_ID, 0, 0, 0, 0, 0, 0);
        entity.setBox_id(pk);

        return pk;
    }

    static final class Factory implements CursorFactory<ExpenseRecord> {
        @Override
        public Cursor<ExpenseRecord> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ExpenseRecordCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
