/*
 * Writes BRExpenseRecord objects into an ObjectBox store in two native collect calls. The first
 * starts the record with the description, the date, the type, _ID and the float expense. The
 * second adds the car id and the optional maintain_id, then commits under the entity's box id. The
 * property ids come from BRExpenseRecord_, and the nested Factory builds one of these cursors per
 * transaction.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class BRExpenseRecordCursor extends Cursor<BRExpenseRecord> {
    private final static BRExpenseRecord_.BRExpenseRecordIdGetter ID_GETTER = BRExpenseRecord_.__ID_GETTER;

    /**
     * Each constant caches one property's model id so that put can tag every value it sends.
     */
    private final static int __ID__ID = BRExpenseRecord_._ID.id;
    private final static int __ID_EXP_DATE = BRExpenseRecord_.EXP_DATE.id;
    private final static int __ID_EXP_EXPENSE = BRExpenseRecord_.EXP_EXPENSE.id;
    private final static int __ID_EXP_TYPE = BRExpenseRecord_.EXP_TYPE.id;
    private final static int __ID_EXP_DESC = BRExpenseRecord_.EXP_DESC.id;
    private final static int __ID_EXP_CAR_ID = BRExpenseRecord_.EXP_CAR_ID.id;
    private final static int __ID_maintain_id = BRExpenseRecord_.maintain_id.id;

    public BRExpenseRecordCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BRExpenseRecord_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BRExpenseRecord entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(BRExpenseRecord entity) {
        String expDesc = entity.getEXP_DESC();
        // When EXP_DESC is null, it is sent with id 0 and the property is left absent.
        int __id5 = expDesc != null ? __ID_EXP_DESC : 0;

        int __id1 = __ID_EXP_DATE;
        int __id3 = __ID_EXP_TYPE;
        int __id7 = __ID_EXP_EXPENSE;

        // The first pass uses one string slot (EXP_DESC), three long slots (_ID, EXP_DATE,
        // EXP_TYPE) and the float slot for EXP_EXPENSE. The int and double slots are left at id 0,
        // and the key stays 0 until the closing call.
        collect313311(cursor, 0, PUT_FLAG_FIRST, __id5, expDesc, 0, null, 0, null, 0, null, __ID__ID, entity.get_ID(), __id1, entity.getEXP_DATE(), __id3, entity.getEXP_TYPE(), 0, 0, 0, 0, 0,
                0, __id7, entity.getEXP_EXPENSE(), 0,
                0);

        Long maintainId = entity.getMaintain_id();
        int __id8n = maintainId != null ? __ID_maintain_id : 0;

        int __id6 = __ID_EXP_CAR_ID;
        long __value2 = entity.getEXP_CAR_ID();
        // maintain_id is a nullable Long. For example, 42 is sent as 42 under its id, while null
        // is sent as id 0 and nothing is stored.
        long __value8 = maintainId != null ? maintainId : 0;
        long __value4 = 0;
        long __value9 = 0;
        // The closing call carries the box id and returns the assigned id. A box id of 0 makes the
        // store pick a new one.
        long __assignedId = collect004000(cursor, entity.getBox_id(), PUT_FLAG_COMPLETE,
                __id6, __value2,
                __id8n, __value8,
                0, __value4,
                0, __value9);
        // Keeping the assigned id on the object turns a later put of it into an update.
        entity.setBox_id(__assignedId);
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<BRExpenseRecord> {
        @Override
        public Cursor<BRExpenseRecord> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BRExpenseRecordCursor(tx, cursor, boxStore);
        }
    }
}
