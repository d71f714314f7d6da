/*
 * Writes BRExpenseType objects into an ObjectBox store with a single native collect call. All of
 * this entity's fields fit into one call, so that call both opens and commits the record and
 * returns the stored id. The property ids are read from BRExpenseType_, and the nested Factory
 * builds the cursor for a transaction.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class BRExpenseTypeCursor extends Cursor<BRExpenseType> {
    private final static BRExpenseType_.BRExpenseTypeIdGetter ID_GETTER = BRExpenseType_.__ID_GETTER;

    /**
     * Each constant caches one property's model id so that put can tag each value it sends.
     */
    private final static int __ID__ID = BRExpenseType_._ID.id;
    private final static int __ID_TYPE_NAME = BRExpenseType_.TYPE_NAME.id;
    private final static int __ID_SPEND_TYPE = BRExpenseType_.SPEND_TYPE.id;
    private final static int __ID_TYPE_DESC = BRExpenseType_.TYPE_DESC.id;
    private final static int __ID_TYPE_COLOR = BRExpenseType_.TYPE_COLOR.id;
    private final static int __ID_sortId = BRExpenseType_.sortId.id;

    public BRExpenseTypeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BRExpenseType_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BRExpenseType entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(BRExpenseType entity) {
        String TYPE_NAME = entity.getTYPE_NAME();
        // Null names and descriptions are sent with id 0 and left out of the record.
        int __id2 = TYPE_NAME != null ? __ID_TYPE_NAME : 0;
        String TYPE_DESC = entity.getTYPE_DESC();
        int __id3 = TYPE_DESC != null ? __ID_TYPE_DESC : 0;

        int __id4 = __ID_SPEND_TYPE;
        int __id6 = __ID_TYPE_COLOR;
        int __id5 = __ID_sortId;
        // PUT_FLAG_FIRST | PUT_FLAG_COMPLETE starts and finishes the record in one step, so the
        // box id is passed right away. The int properties SPEND_TYPE and TYPE_COLOR are widened
        // into long slots, sortId takes the first int slot, and every remaining slot carries id 0.
        long __assignedId = collect313311(cursor, entity.getBox_id(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id2, TYPE_NAME, __id3, TYPE_DESC, 0, null, 0, null, __ID__ID, entity.get_ID(), __id4, entity.getSPEND_TYPE(), __id6, entity.getTYPE_COLOR(), __id5,
                entity.getSortId(), 0, 0, 0,
                0, 0, 0, 0, 0);
        // The assigned id is written back so that putting the same object again updates it.
        entity.setBox_id(__assignedId);
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<BRExpenseType> {
        @Override
        public Cursor<BRExpenseType> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BRExpenseTypeCursor(tx, cursor, boxStore);
        }
    }
}
