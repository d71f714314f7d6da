/*
 * Describes the OilRecord entity to ObjectBox: the database name, the entity id, each property
 * with its ordinal, id and type, and the id property. It also says how to read an object's id and
 * how to create its cursor. The static fields rely on declaration order: __INSTANCE comes before
 * the Property fields that take it, and __ALL_PROPERTIES and __ID_PROPERTY come after the fields
 * they list. OilRecordCursor takes its property ids from here, and every EntityInfo getter returns
 * one of these static fields.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * Properties for entity "OilRecord".
 */
public final class OilRecord_ implements EntityInfo<OilRecord> {
    public static final String __DB_NAME = "OilRecord";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "OilRecord";

    public static final Class<OilRecord> __ENTITY_CLASS = OilRecord.class;

    public static final CursorFactory<OilRecord> __CURSOR_FACTORY = new OilRecordCursor.Factory();

    static final OilRecordIdGetter __ID_GETTER = new OilRecordIdGetter();

    public final static OilRecord_ __INSTANCE = new OilRecord_();

    /**
     * box_id has ordinal 0 but property id 14. The true flag and __ID_PROPERTY make it the id
     * property, while _ID, which carries the JSON _id, is an ordinary long with id 1.
     */
    public final static Property<OilRecord> box_id = new Property<>(__INSTANCE, 0, 14, long.class, "box_id", true, "box_id");

    public final static Property<OilRecord> _ID = new Property<>(__INSTANCE, 1, 1, long.class, "_ID");

    public final static Property<OilRecord> DATE = new Property<>(__INSTANCE, 2, 2, long.class, "DATE");

    public final static Property<OilRecord> ODOMETER = new Property<>(__INSTANCE, 3, 3, int.class, "ODOMETER");

    /**
     * ODOMETER_ADD is written by OilRecordCursor even though OilRecord keeps it out of JSON.
     */
    public final static Property<OilRecord> ODOMETER_ADD = new Property<>(__INSTANCE, 4, 15, int.class, "ODOMETER_ADD");

    public final static Property<OilRecord> PRICE = new Property<>(__INSTANCE, 5, 4, float.class, "PRICE");

    public final static Property<OilRecord> YUAN = new Property<>(__INSTANCE, 6, 5, float.class, "YUAN");

    public final static Property<OilRecord> SF_YUAN = new Property<>(__INSTANCE, 7, 16, float.class, "SF_YUAN");

    public final static Property<OilRecord> TYPE = new Property<>(__INSTANCE, 8, 6, int.class, "TYPE");

    /**
     * GASS_UP and the other booleans are declared as boolean.class here, while OilRecordCursor
     * hands their values over as 1 or 0.
     */
    public final static Property<OilRecord> GASS_UP = new Property<>(__INSTANCE, 9, 7, boolean.class, "GASS_UP");

    public final static Property<OilRecord> REMARK = new Property<>(__INSTANCE, 10, 8, String.class, "REMARK");

    public final static Property<OilRecord> CAR_ID = new Property<>(__INSTANCE, 11, 9, long.class, "CAR_ID");

    public final static Property<OilRecord> FORGET_LAST_TIME = new Property<>(__INSTANCE, 12, 10, boolean.class, "FORGET_LAST_TIME");

    public final static Property<OilRecord> LIGHT_ON = new Property<>(__INSTANCE, 13, 11, boolean.class, "LIGHT_ON");

    public final static Property<OilRecord> STATION_ID = new Property<>(__INSTANCE, 14, 12, String.class, "STATION_ID");

    public final static Property<OilRecord> CONSUMPTION = new Property<>(__INSTANCE, 15, 13, float.class, "CONSUMPTION");

    @Override
    public Property<OilRecord>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Lists the properties in ordinal order, 0 to 15. It is built after them so it holds the built
     * objects. The remarkImages list from OilRecord has no entry here.
     */
    public final static Property<OilRecord>[] __ALL_PROPERTIES = new Property[]{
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

    public final static Property<OilRecord> __ID_PROPERTY = box_id;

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
    public Property<OilRecord> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<OilRecord> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<OilRecord> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the key through getBox_id because box_id is private in OilRecord.
     * OilRecordCursor.getId uses this instance through __ID_GETTER.
     */
    static final class OilRecordIdGetter implements io.objectbox.internal.IdGetter<OilRecord> {
        @Override
        public long getId(OilRecord object) {
            return object.getBox_id();
        }
    }
}
