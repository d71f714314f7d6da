/*
 * Tells ObjectBox how IncomeType is stored: its entity name and numeric id 12, the ordered list of
 * columns, which column is the key, and where to get cursors and ids. One __INSTANCE is passed to
 * the store and to IncomeTypeCursor. The Property constants pair each field with an ordinal and a
 * column id, which IncomeTypeCursor.put uses.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

public final class IncomeType_ implements EntityInfo<IncomeType> {
    public static final Property<IncomeType> _ID;
    public static final Property<IncomeType>[] __ALL_PROPERTIES;
    public static final String __DB_NAME = "IncomeType";
    public static final int __ENTITY_ID = 12;
    public static final String __ENTITY_NAME = "IncomeType";
    /**
     * Declared before the Property fields, because static fields initialise in source order and
     * each Property needs this owner to be non-null.
     */
    public static final IncomeType_ __INSTANCE = new IncomeType_();
    public static final Property<IncomeType> __ID_PROPERTY;
    public static final Class<IncomeType> __ENTITY_CLASS = IncomeType.class;
    public static final CursorFactory<IncomeType> __CURSOR_FACTORY = new IncomeTypeCursor.Factory();
    static final IncomeTypeIdGetter __ID_GETTER = new IncomeTypeIdGetter();
    /**
     * Ordinal 0, column id 1, long, flagged as the id property. Every column id in this class is
     * its ordinal plus one, for example TYPE_COLOR is ordinal 4 and column id 5.
     */
    public static final Property<IncomeType> box_id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "box_id", true, "box_id");
    public static final Property<IncomeType> TYPE_COLOR = new Property<>(__INSTANCE, 4, 5, Integer.TYPE, "TYPE_COLOR");
    public static final Property<IncomeType> TYPE_DESC = new Property<>(__INSTANCE, 3, 4, String.class, "TYPE_DESC");
    public static final Property<IncomeType> TYPE_NAME = new Property<>(__INSTANCE, 2, 3, String.class, "TYPE_NAME");

    /**
     * Returns box_id, which matches __ID_PROPERTY below.
     */
    static final class IncomeTypeIdGetter implements io.objectbox.internal.IdGetter<IncomeType> {
        public long getId(IncomeType incomeType) {
            return incomeType.getBox_id();
        }
    }

    public Property<IncomeType>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Class<IncomeType> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getDbName() {
        return "IncomeType";
    }

    public String getEntityName() {
        return "IncomeType";
    }

    public CursorFactory<IncomeType> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public io.objectbox.internal.IdGetter<IncomeType> getIdGetter() {
        return __ID_GETTER;
    }

    public int getEntityId() {
        return 12;
    }

    public Property<IncomeType> getIdProperty() {
        return __ID_PROPERTY;
    }

    static {
        // _ID is built here, after __INSTANCE exists. The array lists the columns in ordinal order
        // 0 to 4, so each property's index equals its ordinal.
        EntityInfo instance = __INSTANCE;
        Property<IncomeType> idProperty = new Property<>(instance, 1, 2, Long.TYPE, "_ID");
        _ID = idProperty;
        __ALL_PROPERTIES = new Property[]{box_id, idProperty, TYPE_NAME, TYPE_DESC, TYPE_COLOR};
        __ID_PROPERTY = box_id;
    }
}
