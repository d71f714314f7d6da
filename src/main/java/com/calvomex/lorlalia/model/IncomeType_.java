package com.calvomex.lorlalia.model;

import io.objectbox.c_2;
import io.objectbox.h_2;
import io.objectbox.j.b;

/**
 * Property table for IncomeType. Entity id 12 is also returned by getEntityId, and the cursor
 * reads each property's id from here.
 */
public final class IncomeType_ implements c_2<IncomeType> {
    public static final h_2<IncomeType> _ID;
    public static final h_2<IncomeType>[] __ALL_PROPERTIES;
    public static final String __DB_NAME = "IncomeType";
    public static final int __ENTITY_ID = 12;
    public static final String __ENTITY_NAME = "IncomeType";
    public static final IncomeType_ __INSTANCE = new IncomeType_();
    public static final h_2<IncomeType> __ID_PROPERTY;
    public static final Class<IncomeType> __ENTITY_CLASS = IncomeType.class;
    public static final b<IncomeType> __CURSOR_FACTORY = new IncomeTypeCursor.Factory();
    static final IncomeTypeIdGetter __ID_GETTER = new IncomeTypeIdGetter();
    /**
     * box_id is the key property: __ID_PROPERTY points at it, and the id getter reads getBox_id().
     */
    public static final h_2<IncomeType> box_id = new h_2(__INSTANCE, 0, 1, Long.TYPE, "box_id", true, "box_id");
    public static final h_2<IncomeType> TYPE_COLOR = new h_2(__INSTANCE, 4, 5, Integer.TYPE, "TYPE_COLOR");
    public static final h_2<IncomeType> TYPE_DESC = new h_2(__INSTANCE, 3, 4, String.class, "TYPE_DESC");
    public static final h_2<IncomeType> TYPE_NAME = new h_2(__INSTANCE, 2, 3, String.class, "TYPE_NAME");

    static final class IncomeTypeIdGetter implements io.objectbox.j.c_2<IncomeType> {
        public long getId(IncomeType incomeType) {
            return incomeType.getBox_id();
        }
    }

    public h_2<IncomeType>[] getAllProperties() {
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

    public b<IncomeType> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public io.objectbox.j.c_2<IncomeType> getIdGetter() {
        return __ID_GETTER;
    }

    public int getEntityId() {
        return 12;
    }

    public h_2<IncomeType> getIdProperty() {
        return __ID_PROPERTY;
    }

    static {
        // _ID is built here rather than in a field initializer. The array below lists the
        // properties in order of their second constructor argument, 0 to 4.
        c_2 instance = __INSTANCE;
        h_2<IncomeType> idProperty = new h_2(instance, 1, 2, Long.TYPE, "_ID");
        _ID = idProperty;
        __ALL_PROPERTIES = new h_2[]{box_id, idProperty, TYPE_NAME, TYPE_DESC, TYPE_COLOR};
        // The key is box_id, not _ID. _ID is only data copied from JSON.
        __ID_PROPERTY = box_id;
    }
}
