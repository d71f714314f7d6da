/*
 * Describes the ExpenseRecord entity to ObjectBox: its entity id, names, class, cursor factory, id
 * getter and the Property objects for its seven stored fields. The store reads these through the
 * EntityInfo methods, and ExpenseRecordCursor caches the property ids from the static fields here
 * when writing. Each getter returns a shared static, so one __INSTANCE and one property array
 * serve all callers.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * Properties for entity "ExpenseRecord".
 */
public final class ExpenseRecord_ implements EntityInfo<ExpenseRecord> {
    public static final String __DB_NAME = "ExpenseRecord";
    /**
     * Must equal the literal 4 returned by getEntityId below; the two values are kept separately,
     * so change both together.
     */
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = "ExpenseRecord";
    public static final Class<ExpenseRecord> __ENTITY_CLASS = ExpenseRecord.class;
    public static final CursorFactory<ExpenseRecord> __CURSOR_FACTORY = new ExpenseRecordCursor.Factory();
    static final ExpenseRecordIdGetter __ID_GETTER = new ExpenseRecordIdGetter();
    /**
     * __INSTANCE must be initialised before the Property fields below, because each Property is
     * constructed with it. Static fields initialise in textual order, so moving this line down
     * would hand them null.
     */
    public static final ExpenseRecord_ __INSTANCE = new ExpenseRecord_();
    /**
     * The first number is the position in __ALL_PROPERTIES and the second is the property id.
     * box_id sits at position 0 but carries id 7, while _ID through EXP_CAR_ID take ids 1 to 6.
     * The true flag marks it as the id property, which __ID_PROPERTY repeats.
     */
    public static final Property<ExpenseRecord> box_id = new Property<>(__INSTANCE, 0, 7, long.class, "box_id", true, "box_id");

    public static final Property<ExpenseRecord> _ID = new Property<>(__INSTANCE, 1, 1, long.class, "_ID");

    public static final Property<ExpenseRecord> EXP_DATE = new Property<>(__INSTANCE, 2, 2, long.class, "EXP_DATE");

    public static final Property<ExpenseRecord> EXP_EXPENSE = new Property<>(__INSTANCE, 3, 3, float.class, "EXP_EXPENSE");

    public static final Property<ExpenseRecord> EXP_TYPE = new Property<>(__INSTANCE, 4, 4, long.class, "EXP_TYPE");

    public static final Property<ExpenseRecord> EXP_DESC = new Property<>(__INSTANCE, 5, 5, String.class, "EXP_DESC");

    public static final Property<ExpenseRecord> EXP_CAR_ID = new Property<>(__INSTANCE, 6, 6, long.class, "EXP_CAR_ID");

    /**
     * The order matches the position numbers given to each Property, 0 to 6.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ExpenseRecord>[] __ALL_PROPERTIES = new Property[]{
            box_id,
            _ID,
            EXP_DATE,
            EXP_EXPENSE,
            EXP_TYPE,
            EXP_DESC,
            EXP_CAR_ID
    };

    public static final Property<ExpenseRecord> __ID_PROPERTY = box_id;

    @Override
    public Property<ExpenseRecord>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ExpenseRecord> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<ExpenseRecord> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ExpenseRecord> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // Same value as __ENTITY_ID; change both together.
        return 4;
    }

    @Override
    public String getEntityName() {
        return "ExpenseRecord";
    }

    @Override
    public Class<ExpenseRecord> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "ExpenseRecord";
    }

    /**
     * Reads box_id, not _ID, so the store keys records by box_id while _ID stays an ordinary
     * stored long.
     */
    static final class ExpenseRecordIdGetter implements io.objectbox.internal.IdGetter<ExpenseRecord> {
        @Override
        public long getId(ExpenseRecord object) {
            return object.getBox_id();
        }
    }
}
