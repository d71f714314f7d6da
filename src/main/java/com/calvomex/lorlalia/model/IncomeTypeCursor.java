/*
 * Writes IncomeType objects into the database inside an ObjectBox transaction. The nested Factory
 * lets the store create one cursor per native handle. The static block copies each column id from
 * IncomeType_ once, so put does not look them up on every call. put sends the name, description,
 * _ID and colour in one native call and stores the returned key on the object.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class IncomeTypeCursor extends Cursor<IncomeType> {
    /**
     * Reads box_id, the same field that put fills in.
     */
    private static final IncomeType_.IncomeTypeIdGetter ID_GETTER;
    private static final int __ID_TYPE_COLOR;
    private static final int __ID_TYPE_DESC;
    private static final int __ID_TYPE_NAME;
    private static final int __ID__ID;

    static final class Factory implements CursorFactory<IncomeType> {
        public Cursor<IncomeType> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new IncomeTypeCursor(transaction, cursorHandle, boxStore);
        }
    }

    static {
        // Column ids come from IncomeType_, so renumbering a property there changes which column
        // put writes.
        ID_GETTER = IncomeType_.__ID_GETTER;
        __ID__ID = IncomeType_._ID.id;
        __ID_TYPE_NAME = IncomeType_.TYPE_NAME.id;
        __ID_TYPE_DESC = IncomeType_.TYPE_DESC.id;
        __ID_TYPE_COLOR = IncomeType_.TYPE_COLOR.id;
    }

    public final long getId(IncomeType incomeType) {
        return ID_GETTER.getId(incomeType);
    }

    public IncomeTypeCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
        super(transaction, cursorHandle, IncomeType_.__INSTANCE, boxStore);
    }

    public final long put(IncomeType incomeType) {
        String typeName = incomeType.TYPE_NAME;
        // A null string gets slot id 0, which tells the native call to skip the slot, so the
        // column is left absent rather than empty.
        int typeNameId = typeName != null ? __ID_TYPE_NAME : 0;
        String typeDesc = incomeType.TYPE_DESC;
        // Slot layout: three strings (name, description, unused), one unused byte-array slot,
        // three longs (_ID, TYPE_COLOR widened from int, unused), then unused int, float and
        // double slots. The flag value 3 marks this single call as both the first and the last
        // part of the put. A box_id of 0 asks for a new key.
        long collect313311 = Cursor.collect313311(this.cursor, incomeType.getBox_id(), 3, typeNameId, typeName, typeDesc != null ? __ID_TYPE_DESC : 0, typeDesc, 0, null, 0, null, __ID__ID, incomeType._ID, __ID_TYPE_COLOR, incomeType.TYPE_COLOR, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        // Writing the key back makes a later put of the same object update its row instead of
        // inserting a copy.
        incomeType.setBox_id(collect313311);
        return collect313311;
    }
}
