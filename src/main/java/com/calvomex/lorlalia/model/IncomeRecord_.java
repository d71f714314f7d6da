/*
 * Describes the IncomeRecord entity to ObjectBox: entity id 11, its names and class, the cursor
 * factory, the id getter and Property objects for its seven stored fields. The store reads these
 * through the EntityInfo methods, and IncomeRecordCursor caches the property ids from the static
 * fields here. Every getter returns a shared static, so all callers see the same array and
 * objects.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * Properties for entity "IncomeRecord".
 */
public final class IncomeRecord_ implements EntityInfo<IncomeRecord> {
    public static final String __DB_NAME = "IncomeRecord";
    /**
     * Must match the 11 returned by getEntityId.
     */
    public static final int __ENTITY_ID = 11;
    public static final String __ENTITY_NAME = "IncomeRecord";
    public static final Class<IncomeRecord> __ENTITY_CLASS = IncomeRecord.class;
    public static final CursorFactory<IncomeRecord> __CURSOR_FACTORY = new IncomeRecordCursor.Factory();
    static final IncomeRecordIdGetter __ID_GETTER = new IncomeRecordIdGetter();
    /**
     * Initialised before the Property fields, which take it as their entity. Static fields are set
     * in textual order, so moving it below them would leave them holding null.
     */
    public static final IncomeRecord_ __INSTANCE = new IncomeRecord_();
    /**
     * The first number is the position in __ALL_PROPERTIES and the second is the property id. Here
     * each id is the position plus one, so box_id is id 1 and INC_CAR_ID is id 7. The true flag
     * marks the id property.
     */
    public static final Property<IncomeRecord> box_id = new Property<>(__INSTANCE, 0, 1, long.class, "box_id", true, "box_id");

    public static final Property<IncomeRecord> _ID = new Property<>(__INSTANCE, 1, 2, long.class, "_ID");

    public static final Property<IncomeRecord> INC_DATE = new Property<>(__INSTANCE, 2, 3, long.class, "INC_DATE");

    public static final Property<IncomeRecord> INC_INCOME = new Property<>(__INSTANCE, 3, 4, float.class, "INC_INCOME");

    public static final Property<IncomeRecord> INC_TYPE = new Property<>(__INSTANCE, 4, 5, long.class, "INC_TYPE");

    public static final Property<IncomeRecord> INC_DESC = new Property<>(__INSTANCE, 5, 6, String.class, "INC_DESC");

    public static final Property<IncomeRecord> INC_CAR_ID = new Property<>(__INSTANCE, 6, 7, long.class, "INC_CAR_ID");

    /**
     * Listed in position order, 0 to 6. getAllProperties hands out this same array, so callers
     * must not change it.
     */
    @SuppressWarnings("unchecked")
    public static final Property<IncomeRecord>[] __ALL_PROPERTIES = new Property[]{
            box_id,
            _ID,
            INC_DATE,
            INC_INCOME,
            INC_TYPE,
            INC_DESC,
            INC_CAR_ID
    };

    public static final Property<IncomeRecord> __ID_PROPERTY = box_id;

    @Override
    public Property<IncomeRecord>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<IncomeRecord> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<IncomeRecord> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<IncomeRecord> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 11;
    }

    @Override
    public String getEntityName() {
        return "IncomeRecord";
    }

    @Override
    public Class<IncomeRecord> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "IncomeRecord";
    }

    /**
     * Keys records by box_id rather than _ID, matching __ID_PROPERTY.
     */
    static final class IncomeRecordIdGetter implements io.objectbox.internal.IdGetter<IncomeRecord> {
        @Override
        public long getId(IncomeRecord object) {
            return object.getBox_id();
        }
    }
}
