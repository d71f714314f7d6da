package com.calvomex.lorlalia.model;

import io.objectbox.c_2;
import io.objectbox.h_2;
import io.objectbox.j.b;

/**
 * Properties for entity "OilRecord".
 */
public final class OilRecord_ implements c_2<OilRecord> {
    public static final String __DB_NAME = "OilRecord";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "OilRecord";

    public static final Class<OilRecord> __ENTITY_CLASS = OilRecord.class;

    public static final b<OilRecord> __CURSOR_FACTORY = new OilRecordCursor.Factory();

    static final OilRecordIdGetter __ID_GETTER = new OilRecordIdGetter();

    /**
     * This is built before the properties that take it. Static fields initialize in textual order,
     * so moving it lower would hand them null.
     */
    public final static OilRecord_ __INSTANCE = new OilRecord_();

    /**
     * This is the id property, and __ID_PROPERTY refers to it. OilRecordIdGetter reads it through
     * getBox_id because the field is private.
     */
    public final static h_2<OilRecord> box_id = new h_2<>(__INSTANCE, 0, 14, long.class, "box_id", true, "box_id");

    public final static h_2<OilRecord> _ID = new h_2<>(__INSTANCE, 1, 1, long.class, "_ID");

    public final static h_2<OilRecord> DATE = new h_2<>(__INSTANCE, 2, 2, long.class, "DATE");

    public final static h_2<OilRecord> ODOMETER = new h_2<>(__INSTANCE, 3, 3, int.class, "ODOMETER");

    public final static h_2<OilRecord> ODOMETER_ADD = new h_2<>(__INSTANCE, 4, 15, int.class, "ODOMETER_ADD");

    public final static h_2<OilRecord> PRICE = new h_2<>(__INSTANCE, 5, 4, float.class, "PRICE");

    public final static h_2<OilRecord> YUAN = new h_2<>(__INSTANCE, 6, 5, float.class, "YUAN");

    public final static h_2<OilRecord> SF_YUAN = new h_2<>(__INSTANCE, 7, 16, float.class, "SF_YUAN");

    public final static h_2<OilRecord> TYPE = new h_2<>(__INSTANCE, 8, 6, int.class, "TYPE");

    /**
     * GASS_UP, FORGET_LAST_TIME and LIGHT_ON are booleans, and the cursor stores them as 1 or 0.
     */
    public final static h_2<OilRecord> GASS_UP = new h_2<>(__INSTANCE, 9, 7, boolean.class, "GASS_UP");

    public final static h_2<OilRecord> REMARK = new h_2<>(__INSTANCE, 10, 8, String.class, "REMARK");

    public final static h_2<OilRecord> CAR_ID = new h_2<>(__INSTANCE, 11, 9, long.class, "CAR_ID");

    public final static h_2<OilRecord> FORGET_LAST_TIME = new h_2<>(__INSTANCE, 12, 10, boolean.class, "FORGET_LAST_TIME");

    public final static h_2<OilRecord> LIGHT_ON = new h_2<>(__INSTANCE, 13, 11, boolean.class, "LIGHT_ON");

    /**
     * This is stored as a String, and the cursor skips it when null, as it does with REMARK.
     */
    public final static h_2<OilRecord> STATION_ID = new h_2<>(__INSTANCE, 14, 12, String.class, "STATION_ID");

    public final static h_2<OilRecord> CONSUMPTION = new h_2<>(__INSTANCE, 15, 13, float.class, "CONSUMPTION");

    @Override
    public h_2<OilRecord>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * This lists every property in declaration order. It must come after all of them, or static
     * initialization would leave null entries.
     */
    public final static h_2<OilRecord>[] __ALL_PROPERTIES = new h_2[]{
            box_id,
            _ID,
            DATE,
            ODOMETER,
            ODOMETER_ADD,
            PRICE,
            YUAN,
            SF_YUAN,
            TYPE,
            GASS_UP,
            REMARK,
            CAR_ID,
            FORGET_LAST_TIME,
            LIGHT_ON,
            STATION_ID,
            CONSUMPTION
    };

    public final static h_2<OilRecord> __ID_PROPERTY = box_id;

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<OilRecord> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public h_2<OilRecord> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.j.c_2<OilRecord> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public b<OilRecord> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * This goes through getBox_id because box_id is private on OilRecord. The cursor writes the
     * assigned id back with setBox_id.
     */
    static final class OilRecordIdGetter implements io.objectbox.j.c_2<OilRecord> {
        @Override
        public long getId(OilRecord object) {
            return object.getBox_id();
        }
    }
}
