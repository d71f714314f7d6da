/*
 * Describes the BRExpenseRecord entity to ObjectBox: the names, entity id 4, eight Property
 * constants, box_id as the key, an id getter and the cursor factory. BRExpenseRecordCursor takes
 * each property's id from here when writing. The static fields initialize in order, so __INSTANCE
 * must be created before the properties that refer to it.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class BRExpenseRecord_ implements EntityInfo<BRExpenseRecord> {

    public static final String __DB_NAME = "BRExpenseRecord";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "BRExpenseRecord";

    public static final Class<BRExpenseRecord> __ENTITY_CLASS = BRExpenseRecord.class;

    public static final CursorFactory<BRExpenseRecord> __CURSOR_FACTORY = new BRExpenseRecordCursor.Factory();

    static final BRExpenseRecordIdGetter __ID_GETTER = new BRExpenseRecordIdGetter();

    public final static BRExpenseRecord_ __INSTANCE = new BRExpenseRecord_();

    /**
     * box_id is ordinal 0 with property id 7. The true flag makes it the key, and the last string
     * is its stored name.
     */
    public final static Property<BRExpenseRecord> box_id = new Property<>(__INSTANCE, 0, 7, long.class, "box_id", true, "box_id");

    public final static Property<BRExpenseRecord> _ID = new Property<>(__INSTANCE, 1, 1, long.class, "_ID");

    public final static Property<BRExpenseRecord> EXP_DATE = new Property<>(__INSTANCE, 2, 2, long.class, "EXP_DATE");

    /**
     * EXP_EXPENSE is typed float, which is why the cursor sends it through the float slot and not
     * a long slot.
     */
    public final static Property<BRExpenseRecord> EXP_EXPENSE = new Property<>(__INSTANCE, 3, 3, float.class, "EXP_EXPENSE");

    public final static Property<BRExpenseRecord> EXP_TYPE = new Property<>(__INSTANCE, 4, 4, long.class, "EXP_TYPE");

    public final static Property<BRExpenseRecord> EXP_DESC = new Property<>(__INSTANCE, 5, 5, String.class, "EXP_DESC");

    public final static Property<BRExpenseRecord> EXP_CAR_ID = new Property<>(__INSTANCE, 6, 6, long.class, "EXP_CAR_ID");

    /**
     * maintain_id is ordinal 7 but property id 8. The boxed Long type allows null, which the
     * cursor omits.
     */
    public final static Property<BRExpenseRecord> maintain_id = new Property<>(__INSTANCE, 7, 8, Long.class, "maintain_id");

    /**
     * The entries are listed in ordinal order, 0 through 7, matching each Property's ordinal
     * argument.
     */
    @SuppressWarnings("unchecked")
    public final static Property<BRExpenseRecord>[] __ALL_PROPERTIES = new Property[]{
            box_id,
            _ID,
            EXP_DATE,
            EXP_EXPENSE,
            EXP_TYPE,
            EXP_DESC,
            EXP_CAR_ID,
            maintain_id
    };

    /**
     * box_id is the key that put returns and the id getter reads, while _ID is an ordinary stored
     * long.
     */
    public final static Property<BRExpenseRecord> __ID_PROPERTY = box_id;

    @Override
    public Property<BRExpenseRecord>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BRExpenseRecord> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BRExpenseRecord> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BRExpenseRecord> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<BRExpenseRecord> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the key through getBox_id. A value of 0 marks an object that has not been stored yet.
     */
    public static final class BRExpenseRecordIdGetter implements IdGetter<BRExpenseRecord> {
        @Override
        public long getId(BRExpenseRecord object) {
            return object.getBox_id();
        }
    }

}
