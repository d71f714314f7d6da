package com.calvomex.lorlalia.model;

import io.objectbox.c_2;
import io.objectbox.h_2;
import io.objectbox.j.b;

/**
 * Property table for MaintainBean. Entity id 8 is also returned by getEntityId. remarkImages has
 * no entry here and is therefore not stored.
 */
public final class MaintainBean_ implements c_2<MaintainBean> {
    public static final h_2<MaintainBean> ADD_TIME;
    public static final h_2<MaintainBean> CAR_ID;
    public static final h_2<MaintainBean> CURRENT_MILEAGE;
    public static final h_2<MaintainBean> DATE_TIME;
    public static final h_2<MaintainBean> HAS_NOTIFY;
    public static final h_2<MaintainBean> IS_COST;
    public static final h_2<MaintainBean> MAINTAINS;
    public static final h_2<MaintainBean> MESSAGE;
    public static final h_2<MaintainBean> SPEND;
    public static final h_2<MaintainBean>[] __ALL_PROPERTIES;
    public static final String __DB_NAME = "MaintainBean";
    public static final int __ENTITY_ID = 8;
    public static final String __ENTITY_NAME = "MaintainBean";
    public static final MaintainBean_ __INSTANCE = new MaintainBean_();
    public static final h_2<MaintainBean> __ID_PROPERTY;
    public static final Class<MaintainBean> __ENTITY_CLASS = MaintainBean.class;
    public static final b<MaintainBean> __CURSOR_FACTORY = new MaintainBeanCursor.Factory();
    static final MaintainBeanIdGetter __ID_GETTER = new MaintainBeanIdGetter();
    /**
     * box_id is the key property: __ID_PROPERTY and the id getter both use it.
     */
    public static final h_2<MaintainBean> box_id = new h_2(__INSTANCE, 0, 1, Long.TYPE, "box_id", true, "box_id");

    static final class MaintainBeanIdGetter implements io.objectbox.j.c_2<MaintainBean> {
        public long getId(MaintainBean maintainBean) {
            return maintainBean.box_id;
        }
    }

    public h_2<MaintainBean>[] getAllProperties() {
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

    public b<MaintainBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public io.objectbox.j.c_2<MaintainBean> getIdGetter() {
        return __ID_GETTER;
    }

    public int getEntityId() {
        return 8;
    }

    public h_2<MaintainBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    static {
        c_2 instance = __INSTANCE;
        // MaintainBeanCursor reads the .id of each property built here. Changing these numbers
        // changes which slot each value is written to.
        CAR_ID = new h_2(instance, 1, 2, Long.TYPE, "CAR_ID");
        ADD_TIME = new h_2(instance, 2, 3, Long.TYPE, "ADD_TIME");
        DATE_TIME = new h_2(instance, 3, 4, Long.TYPE, "DATE_TIME");
        SPEND = new h_2(instance, 4, 5, Float.TYPE, "SPEND");
        CURRENT_MILEAGE = new h_2(instance, 5, 6, Integer.TYPE, "CURRENT_MILEAGE");
        MAINTAINS = new h_2(instance, 6, 7, String.class, "MAINTAINS");
        IS_COST = new h_2(instance, 7, 8, Boolean.TYPE, "IS_COST");
        MESSAGE = new h_2(instance, 8, 9, String.class, "MESSAGE");
        HAS_NOTIFY = new h_2(instance, 9, 10, Integer.TYPE, "HAS_NOTIFY");
        // Listed in order of the second constructor argument, 0 to 9, with box_id first.
        __ALL_PROPERTIES = new h_2[]{box_id, CAR_ID, ADD_TIME, DATE_TIME, SPEND, CURRENT_MILEAGE, MAINTAINS, IS_COST, MESSAGE, HAS_NOTIFY};
        __ID_PROPERTY = box_id;
    }
}
