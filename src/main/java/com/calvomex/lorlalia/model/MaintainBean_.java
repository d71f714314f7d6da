/*
 * Tells ObjectBox how MaintainBean is stored: entity name and numeric id 8, the ten columns in
 * ordinal order, box_id as the key, and where to get cursors and ids. The single __INSTANCE owns
 * every Property. MaintainBeanCursor reads the Property ids to address columns when it writes.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

public final class MaintainBean_ implements EntityInfo<MaintainBean> {
    public static final Property<MaintainBean> ADD_TIME;
    public static final Property<MaintainBean> CAR_ID;
    public static final Property<MaintainBean> CURRENT_MILEAGE;
    public static final Property<MaintainBean> DATE_TIME;
    public static final Property<MaintainBean> HAS_NOTIFY;
    public static final Property<MaintainBean> IS_COST;
    public static final Property<MaintainBean> MAINTAINS;
    public static final Property<MaintainBean> MESSAGE;
    public static final Property<MaintainBean> SPEND;
    public static final Property<MaintainBean>[] __ALL_PROPERTIES;
    public static final String __DB_NAME = "MaintainBean";
    public static final int __ENTITY_ID = 8;
    public static final String __ENTITY_NAME = "MaintainBean";
    /**
     * Must come before box_id below, because static fields initialise in source order and a
     * Property needs a non-null owner.
     */
    public static final MaintainBean_ __INSTANCE = new MaintainBean_();
    public static final Property<MaintainBean> __ID_PROPERTY;
    public static final Class<MaintainBean> __ENTITY_CLASS = MaintainBean.class;
    public static final CursorFactory<MaintainBean> __CURSOR_FACTORY = new MaintainBeanCursor.Factory();
    static final MaintainBeanIdGetter __ID_GETTER = new MaintainBeanIdGetter();
    /**
     * Ordinal 0, column id 1, long, flagged as the id property.
     */
    public static final Property<MaintainBean> box_id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "box_id", true, "box_id");

    /**
     * Returns box_id, matching __ID_PROPERTY.
     */
    static final class MaintainBeanIdGetter implements io.objectbox.internal.IdGetter<MaintainBean> {
        public long getId(MaintainBean maintainBean) {
            return maintainBean.box_id;
        }
    }

    public Property<MaintainBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Class<MaintainBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getDbName() {
        return "MaintainBean";
    }

    public String getEntityName() {
        return "MaintainBean";
    }

    public CursorFactory<MaintainBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public io.objectbox.internal.IdGetter<MaintainBean> getIdGetter() {
        return __ID_GETTER;
    }

    public int getEntityId() {
        return 8;
    }

    public Property<MaintainBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    static {
        // The nine data columns are built in ordinal order 1 to 9, and each column id is the
        // ordinal plus one; for example HAS_NOTIFY is ordinal 9 and column id 10. IS_COST is a
        // boolean column that put fills with 1 or 0.
        EntityInfo instance = __INSTANCE;
        CAR_ID = new Property<>(instance, 1, 2, Long.TYPE, "CAR_ID");
        ADD_TIME = new Property<>(instance, 2, 3, Long.TYPE, "ADD_TIME");
        DATE_TIME = new Property<>(instance, 3, 4, Long.TYPE, "DATE_TIME");
        SPEND = new Property<>(instance, 4, 5, Float.TYPE, "SPEND");
        CURRENT_MILEAGE = new Property<>(instance, 5, 6, Integer.TYPE, "CURRENT_MILEAGE");
        MAINTAINS = new Property<>(instance, 6, 7, String.class, "MAINTAINS");
        IS_COST = new Property<>(instance, 7, 8, Boolean.TYPE, "IS_COST");
        MESSAGE = new Property<>(instance, 8, 9, String.class, "MESSAGE");
        HAS_NOTIFY = new Property<>(instance, 9, 10, Integer.TYPE, "HAS_NOTIFY");
        // The array follows ordinal order, so each property's index equals its ordinal.
        __ALL_PROPERTIES = new Property[]{box_id, CAR_ID, ADD_TIME, DATE_TIME, SPEND, CURRENT_MILEAGE, MAINTAINS, IS_COST, MESSAGE, HAS_NOTIFY};
        __ID_PROPERTY = box_id;
    }
}
