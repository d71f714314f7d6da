/*
 * Describes the BRFuelStation entity to ObjectBox: its names, its model entity id, its cursor
 * factory, its id getter and one Property for each of its 17 stored fields. __INSTANCE is
 * initialized before the properties because each Property receives it as its entity, and the
 * properties exist before __ALL_PROPERTIES gathers them. BRFuelStationCursor takes its property
 * ids from these fields, and queries name fields through the same objects.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BRFuelStation". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BRFuelStation_ implements EntityInfo<BRFuelStation> {

    public static final String __ENTITY_NAME = "BRFuelStation";

    public static final String __DB_NAME = "BRFuelStation";

    public static final int __ENTITY_ID = 3;

    public static final Class<BRFuelStation> __ENTITY_CLASS = BRFuelStation.class;

    public static final CursorFactory<BRFuelStation> __CURSOR_FACTORY = new BRFuelStationCursor.Factory();

    /**
     * Package-private so BRFuelStationCursor shares this instance rather than creating its own.
     */
    static final BRFuelStationIdGetter __ID_GETTER = new BRFuelStationIdGetter();

    public final static BRFuelStation_ __INSTANCE = new BRFuelStation_();

    /**
     * The key property, built with the id flag set and database name box_id. Its ordinal is 0 and
     * its model id is 1.
     */
    public final static Property<BRFuelStation> box_id = new Property<>(__INSTANCE, 0, 1, long.class, "box_id", true, "box_id");

    /**
     * A String property, so the cursor omits it from a put when it is null.
     */
    public final static Property<BRFuelStation> _ID = new Property<>(__INSTANCE, 1, 2, String.class, "_ID");

    public final static Property<BRFuelStation> TIME_STAMP = new Property<>(__INSTANCE, 2, 3, long.class, "TIME_STAMP");

    public final static Property<BRFuelStation> NAME = new Property<>(__INSTANCE, 3, 4, String.class, "NAME");

    public final static Property<BRFuelStation> ADDRESS = new Property<>(__INSTANCE, 4, 5, String.class, "ADDRESS");

    /**
     * Ordinal 5 but model id 20. The cursor addresses every property only by its id, so the two
     * numbers need not agree.
     */
    public final static Property<BRFuelStation> province = new Property<>(__INSTANCE, 5, 20, String.class, "province");

    public final static Property<BRFuelStation> CITY = new Property<>(__INSTANCE, 6, 6, String.class, "CITY");

    public final static Property<BRFuelStation> area = new Property<>(__INSTANCE, 7, 21, String.class, "area");

    public final static Property<BRFuelStation> PHONE_NUM = new Property<>(__INSTANCE, 8, 7, String.class, "PHONE_NUM");

    public final static Property<BRFuelStation> POST_CODE = new Property<>(__INSTANCE, 9, 8, String.class, "POST_CODE");

    /**
     * The coordinates are stored as long values, and the cursor passes them through as they are.
     */
    public final static Property<BRFuelStation> LATITUDE_E6 = new Property<>(__INSTANCE, 10, 9, long.class, "LATITUDE_E6");

    public final static Property<BRFuelStation> LONGITUDE_E6 = new Property<>(__INSTANCE, 11, 10, long.class, "LONGITUDE_E6");

    /**
     * Boolean property; the cursor writes it into an int slot as 1 or 0.
     */
    public final static Property<BRFuelStation> isCustom = new Property<>(__INSTANCE, 12, 16, boolean.class, "isCustom");

    public final static Property<BRFuelStation> coordinate_type = new Property<>(__INSTANCE, 13, 22, String.class, "coordinate_type");

    public final static Property<BRFuelStation> src = new Property<>(__INSTANCE, 14, 17, String.class, "src");

    public final static Property<BRFuelStation> poiId = new Property<>(__INSTANCE, 15, 18, String.class, "poiId");

    public final static Property<BRFuelStation> sType = new Property<>(__INSTANCE, 16, 19, int.class, "sType");

    /**
     * Entry i has ordinal i, from box_id at 0 to sType at 16. The raw array is needed because Java
     * cannot create a generic array directly.
     */
    @SuppressWarnings("unchecked")
    public final static Property<BRFuelStation>[] __ALL_PROPERTIES = new Property[]{
            box_id,
            _ID,
            TIME_STAMP,
            NAME,
            ADDRESS,
            province,
            CITY,
            area,
            PHONE_NUM,
            POST_CODE,
            LATITUDE_E6,
            LONGITUDE_E6,
            isCustom,
            coordinate_type,
            src,
            poiId,
            sType
    };

    /**
     * The same object as box_id, so getIdProperty returns the key property itself.
     */
    public final static Property<BRFuelStation> __ID_PROPERTY = box_id;

    @Override
    public Property<BRFuelStation>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BRFuelStation> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<BRFuelStation> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<BRFuelStation> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public IdGetter<BRFuelStation> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Returns box_id, which put assigns and sets after each write, and never the String field _ID.
     */
    public final static class BRFuelStationIdGetter implements IdGetter<BRFuelStation> {
        @Override
        public long getId(BRFuelStation object) {
            return object.getBox_id();
        }
    }

}
