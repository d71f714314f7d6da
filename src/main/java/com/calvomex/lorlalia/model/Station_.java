/*
 * Describes the Station entity to the ObjectBox store: its names, entity id 3, eleven stored
 * properties with ordinals 0 to 10 and property ids 1 to 11, the cursor factory and the id getter.
 * StationCursor copies each Property's id from here, and queries use these Property objects.
 * __INSTANCE is declared before the properties because static fields initialise in source order
 * and each Property constructor receives it.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * Properties for entity [Station].
 */
public final class Station_ implements EntityInfo<Station> {

    public static final String __ENTITY_NAME = "Station";

    public static final String __DB_NAME = "Station";

    public static final int __ENTITY_ID = 3;

    public static final Class<Station> __ENTITY_CLASS = Station.class;

    public static final CursorFactory<Station> __CURSOR_FACTORY = new StationCursor.Factory();

    static final StationIdGetter __ID_GETTER = new StationIdGetter();

    public final static Station_ __INSTANCE = new Station_();

    /**
     * The arguments are owner, ordinal, property id, Java type, name, id flag and column name;
     * only box_id carries the true flag, which marks it as the key.
     */
    public final static Property<Station> box_id = new Property<>(__INSTANCE, 0, 1, long.class, "box_id", true, "box_id");

    public final static Property<Station> _ID = new Property<>(__INSTANCE, 1, 2, String.class, "_ID");

    public final static Property<Station> TIME_STAMP = new Property<>(__INSTANCE, 2, 3, long.class, "TIME_STAMP");

    public final static Property<Station> NAME = new Property<>(__INSTANCE, 3, 4, String.class, "NAME");

    public final static Property<Station> ADDRESS = new Property<>(__INSTANCE, 4, 5, String.class, "ADDRESS");

    public final static Property<Station> CITY = new Property<>(__INSTANCE, 5, 6, String.class, "CITY");

    public final static Property<Station> PHONE_NUM = new Property<>(__INSTANCE, 6, 7, String.class, "PHONE_NUM");

    public final static Property<Station> POST_CODE = new Property<>(__INSTANCE, 7, 8, String.class, "POST_CODE");

    public final static Property<Station> LATITUDE_E6 = new Property<>(__INSTANCE, 8, 9, long.class, "LATITUDE_E6");

    public final static Property<Station> LONGITUDE_E6 = new Property<>(__INSTANCE, 9, 10, long.class, "LONGITUDE_E6");

    /**
     * Listed as a stored property, so a distance set on a Station is persisted with it.
     */
    public final static Property<Station> DISTANCE = new Property<>(__INSTANCE, 10, 11, int.class, "DISTANCE");

    /**
     * The order follows the ordinals from 0 to 10, so each property's position in this array
     * equals its ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Station>[] __ALL_PROPERTIES = new Property[]{
            box_id,
            _ID,
            TIME_STAMP,
            NAME,
            ADDRESS,
            CITY,
            PHONE_NUM,
            POST_CODE,
            LATITUDE_E6,
            LONGITUDE_E6,
            DISTANCE
    };

    /**
     * box_id is both the id property and the value StationIdGetter returns, so the key the store
     * assigns and reads stays in one field.
     */
    public final static Property<Station> __ID_PROPERTY = box_id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Station> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<Station> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<Station> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<Station>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Station> getIdProperty() {
        return __ID_PROPERTY;
    }

    static final class StationIdGetter implements io.objectbox.internal.IdGetter<Station> {
        @Override
        public long getId(Station entity) {
            return entity.getBox_id();
        }
    }
}
