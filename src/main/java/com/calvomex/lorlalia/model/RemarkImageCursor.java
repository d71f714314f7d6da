/*
 * Writes RemarkImage objects into an ObjectBox store through a native cursor handle. put fits
 * name, recordId and recordType into one collect call with flag 3, which opens and stores the
 * entity at once. The returned id goes back through setBox_id. RemarkImage_ hands out the nested
 * Factory so the store can create this cursor inside a transaction.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class RemarkImageCursor extends Cursor<RemarkImage> {
    private final static RemarkImage_.RemarkImageIdGetter ID_GETTER = RemarkImage_.__ID_GETTER;

    private final static int __ID_recordId = RemarkImage_.recordId.id;
    private final static int __ID_recordType = RemarkImage_.recordType.id;
    private final static int __ID_name = RemarkImage_.name.id;

    @SuppressWarnings("unused")
    public RemarkImageCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RemarkImage_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(RemarkImage entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(RemarkImage entity) {
        String name = entity.getName();
        // A null name gets id 0, which leaves its string slot unused, so no name is stored.
        int __id4 = name != null ? __ID_name : 0;
        // A single call writes all properties and stores the entity.
        long __assignedId = collect313311(this.cursor, entity.getBox_id(), 3, __id4, name, 0, null, 0, null, 0, null, __ID_recordId, entity.getRecordId(), __ID_recordType, entity.getRecordType(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Setting the id back means a repeated put updates the same record; with box_id 0, the
        // store picks a new id.
        entity.setBox_id(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<RemarkImage> {
        @Override
        public Cursor<RemarkImage> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new RemarkImageCursor(tx, cursorHandle, boxStore);
        }
    }
}
