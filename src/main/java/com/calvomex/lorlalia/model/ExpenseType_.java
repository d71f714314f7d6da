/*
 * Describes the ExpenseType entity to ObjectBox: entity id 6, its names and class, the cursor
 * factory, the id getter and Property objects for six stored fields. The store reads these through
 * the EntityInfo methods. ExpenseTypeCursor copies the property ids from the static fields here
 * when its class loads.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * Properties for entity "ExpenseType".
 */
public final class ExpenseType_ implements EntityInfo<ExpenseType> {
    public static final String __DB_NAME = "ExpenseType";
    /**
     * Kept equal to the literal returned by getEntityId.
     */
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "ExpenseType";
    public static final Class<ExpenseType> __ENTITY_CLASS = ExpenseType.class;
    public static final CursorFactory<ExpenseType> __CURSOR_FACTORY = new ExpenseTypeCursor.Factory();
    static final ExpenseTypeIdGetter __ID_GETTER = new ExpenseTypeIdGetter();
    /**
     * Must come before the Property fields, which are constructed with it. Static fields
     * initialise in textual order, so placing it later would give them null.
     */
    public static final ExpenseType_ __INSTANCE = new ExpenseType_();
    /**
     * The first number is the position and the second is the property id. Positions run 0 to 5 in
     * declaration order, but ids do not: box_id has 5, TYPE_DESC 3, TYPE_COLOR 4 and SPEND_TYPE 6.
     * The cursor uses the ids, so swapping the two numbers would send values to the wrong
     * properties.
     */
    public static final Property<ExpenseType> box_id = new Property<>(__INSTANCE, 0, 5, long.class, "box_id", true, "box_id");

    public static final Property<ExpenseType> _ID = new Property<>(__INSTANCE, 1, 1, long.class, "_ID");

    public static final Property<ExpenseType> TYPE_NAME = new Property<>(__INSTANCE, 2, 2, String.class, "TYPE_NAME");

    public static final Property<ExpenseType> SPEND_TYPE = new Property<>(__INSTANCE, 3, 6, int.class, "SPEND_TYPE");

    public static final Property<ExpenseType> TYPE_DESC = new Property<>(__INSTANCE, 4, 3, String.class, "TYPE_DESC");

    public static final Property<ExpenseType> TYPE_COLOR = new Property<>(__INSTANCE, 5, 4, int.class, "TYPE_COLOR");

    /**
     * Listed in position order, 0 to 5.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ExpenseType>[] __ALL_PROPERTIES = new Property[]{
            box_id,
            _ID,
            TYPE_NAME,
            SPEND_TYPE,
            TYPE_DESC,
            TYPE_COLOR
    };

    public static final Property<ExpenseType> __ID_PROPERTY = box_id;

    @Override
    public Property<ExpenseType>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ExpenseType> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<ExpenseType> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ExpenseType> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 6;
    }

    @Override
    public String getEntityName() {
        return "ExpenseType";
    }

    @Override
    public Class<ExpenseType> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "ExpenseType";
    }

    /**
     * Keys by box_id, not _ID, so the store's key and the JSON "_id" stay separate values.
     */
    static final class ExpenseTypeIdGetter implements io.objectbox.internal.IdGetter<ExpenseType> {
        @Override
        public long getId(ExpenseType object) {
            return object.getBox_id();
        }
    }
}
