/*
 * Writes ExpenseType objects into an ObjectBox store. ExpenseType_ hands the store the nested
 * Factory, which builds this cursor for a transaction. put then sends all five stored values and
 * the key in a single collect call and writes the returned id back to the entity.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Implementation of {@link Cursor} for {@link ExpenseType}.
 */
public final class ExpenseTypeCursor extends Cursor<ExpenseType> {
    // Caches references to all properties to avoid method (property) calls during put.
    private static final ExpenseType_.ExpenseTypeIdGetter ID_GETTER = ExpenseType_.__ID_GETTER;

    /**
     * These are property ids from ExpenseType_, not positions; SPEND_TYPE, for instance, sits at
     * position 3 but is sent as id 6.
     */
    @SuppressWarnings("unused")
    private static final int __ID__ID = ExpenseType_._ID.id;
    @SuppressWarnings("unused")
    private static final int __ID_TYPE_NAME = ExpenseType_.TYPE_NAME.id;
    @SuppressWarnings("unused")
    private static final int __ID_SPEND_TYPE = ExpenseType_.SPEND_TYPE.id;
    @SuppressWarnings("unused")
    private static final int __ID_TYPE_DESC = ExpenseType_.TYPE_DESC.id;
    @SuppressWarnings("unused")
    private static final int __ID_TYPE_COLOR = ExpenseType_.TYPE_COLOR.id;

    public ExpenseTypeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ExpenseType_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ExpenseType entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID (same as {@link #put(Object)} returns).
     */
    @Override
    public final long put(ExpenseType entity) {
        String TYPE_NAME = entity.TYPE_NAME;
        // Property id 0 leaves a null string's slot empty, so a null name or description is not
        // handed over as a value.
        int __id2 = TYPE_NAME != null ? __ID_TYPE_NAME : 0;
        String TYPE_DESC = entity.TYPE_DESC;
        int __id3 = TYPE_DESC != null ? __ID_TYPE_DESC : 0;

        // Flag 3 marks this single call as both first and completing, so the key box_id goes in
        // here. SPEND_TYPE and TYPE_COLOR are ints but ride in the second and third long slots,
        // widened to long; the int, float and double slots stay unused with id 0.
        long pk = collect313311(cursor, entity.getBox_id(), 3,
                __id2, TYPE_NAME, __id3, TYPE_DESC, 0, null, 0, null,
                __ID__ID, entity._ID, __ID_SPEND_TYPE, entity.SPEND_TYPE, __ID_TYPE_COLOR, entity.TYPE_COLOR, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        // Writes the store's id back, so an entity put with box_id 0 carries its new key
        // afterwards.
        entity.setBox_id(pk);
        return pk;
    }

    static final class Factory implements CursorFactory<ExpenseType> {
        @Override
        public Cursor<ExpenseType> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ExpenseTypeCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
