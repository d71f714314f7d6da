/*
 * Describes the CarInfo entity to ObjectBox: names, model id, cursor factory, id getter and one
 * Property per stored field. Each Property is built from this class's singleton, an ordinal, a
 * model property id, a Java type and a name. CarInfoCursor reads the ids from here when it packs
 * values, and the EntityInfo getters return these static values unchanged.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

public final class CarInfo_ implements EntityInfo<CarInfo> {
    public static final String __ENTITY_NAME = "CarInfo";
    public static final String __DB_NAME = "CarInfo";
    public static final int __ENTITY_ID = 5;
    public static final Class<CarInfo> __ENTITY_CLASS = CarInfo.class;
    public static final CursorFactory<CarInfo> __CURSOR_FACTORY = new CarInfoCursor.Factory();
    static final CarInfoIdGetter __ID_GETTER = new CarInfoIdGetter();
    /**
     * Must stay above every Property: static fields initialize top to bottom, so a Property
     * declared earlier would receive a null entity info.
     */
    public static final CarInfo_ __INSTANCE = new CarInfo_();

    /**
     * box_id has ordinal 0 but property id 26; the extra true marks it as the id property, and its
     * database name is also box_id.
     */
    public static final Property<CarInfo> box_id = new Property<>(__INSTANCE, 0, 26, Long.TYPE, "box_id", true, "box_id");
    /**
     * From here on, ordinal and property id are equal, running from 1 through 25.
     */
    public static final Property<CarInfo> _ID = new Property<>(__INSTANCE, 1, 1, Long.TYPE, "_ID");
    /**
     * Integer.TYPE and Float.TYPE are the primitive int and float classes and match primitive
     * fields; String.class properties may be null, which the cursor checks.
     */
    public static final Property<CarInfo> CHEXI = new Property<>(__INSTANCE, 2, 2, Integer.TYPE, "CHEXI");
    public static final Property<CarInfo> CHEXI_NAME = new Property<>(__INSTANCE, 3, 3, String.class, "CHEXI_NAME");
    public static final Property<CarInfo> PINPAI = new Property<>(__INSTANCE, 4, 4, Integer.TYPE, "PINPAI");
    public static final Property<CarInfo> PINPAI_NAME = new Property<>(__INSTANCE, 5, 5, String.class, "PINPAI_NAME");
    public static final Property<CarInfo> NAME = new Property<>(__INSTANCE, 6, 6, String.class, "NAME");
    public static final Property<CarInfo> DISPLACEMENT = new Property<>(__INSTANCE, 7, 7, String.class, "DISPLACEMENT");
    public static final Property<CarInfo> ENGINE = new Property<>(__INSTANCE, 8, 8, String.class, "ENGINE");
    public static final Property<CarInfo> GEARBOX = new Property<>(__INSTANCE, 9, 9, String.class, "GEARBOX");
    public static final Property<CarInfo> TANK = new Property<>(__INSTANCE, 10, 10, Integer.TYPE, "TANK");
    public static final Property<CarInfo> REFCONSUMPTION = new Property<>(__INSTANCE, 11, 11, Float.TYPE, "REFCONSUMPTION");
    public static final Property<CarInfo> IS_AUTO = new Property<>(__INSTANCE, 12, 12, Integer.TYPE, "IS_AUTO");
    public static final Property<CarInfo> IS_TURBO = new Property<>(__INSTANCE, 13, 13, Integer.TYPE, "IS_TURBO");
    public static final Property<CarInfo> CAR_TYPE = new Property<>(__INSTANCE, 14, 14, String.class, "CAR_TYPE");
    public static final Property<CarInfo> WEIGHT = new Property<>(__INSTANCE, 15, 15, Integer.TYPE, "WEIGHT");
    public static final Property<CarInfo> ENGINE_TYPE = new Property<>(__INSTANCE, 16, 16, String.class, "ENGINE_TYPE");
    public static final Property<CarInfo> ENGINE_INFLOW = new Property<>(__INSTANCE, 17, 17, String.class, "ENGINE_INFLOW");
    public static final Property<CarInfo> COMPRESSION_RATE = new Property<>(__INSTANCE, 18, 18, Float.TYPE, "COMPRESSION_RATE");
    public static final Property<CarInfo> FUEL_TYPE = new Property<>(__INSTANCE, 19, 19, String.class, "FUEL_TYPE");
    public static final Property<CarInfo> GAS_TYPE = new Property<>(__INSTANCE, 20, 20, String.class, "GAS_TYPE");
    public static final Property<CarInfo> ENV_GRADE = new Property<>(__INSTANCE, 21, 21, String.class, "ENV_GRADE");
    public static final Property<CarInfo> FACTORY_PRICE = new Property<>(__INSTANCE, 22, 22, Float.TYPE, "FACTORY_PRICE");
    public static final Property<CarInfo> MAINT_INTERVAL_DISTANCE = new Property<>(__INSTANCE, 23, 23, Integer.TYPE, "MAINT_INTERVAL_DISTANCE");
    public static final Property<CarInfo> CSPT_RANGE_MIN = new Property<>(__INSTANCE, 24, 24, Float.TYPE, "CSPT_RANGE_MIN");
    public static final Property<CarInfo> CSPT_RANGE_MAX = new Property<>(__INSTANCE, 25, 25, Float.TYPE, "CSPT_RANGE_MAX");
    /**
     * Listed in ordinal order, so index i holds the property with ordinal i; index 2, for example,
     * is CHEXI.
     */
    public static final Property<CarInfo>[] __ALL_PROPERTIES = new Property[]{
            box_id,
            _ID,
            CHEXI,
            CHEXI_NAME,
            PINPAI,
            PINPAI_NAME,
            NAME,
            DISPLACEMENT,
            ENGINE,
            GEARBOX,
            TANK,
            REFCONSUMPTION,
            IS_AUTO,
            IS_TURBO,
            CAR_TYPE,
            WEIGHT,
            ENGINE_TYPE,
            ENGINE_INFLOW,
            COMPRESSION_RATE,
            FUEL_TYPE,
            GAS_TYPE,
            ENV_GRADE,
            FACTORY_PRICE,
            MAINT_INTERVAL_DISTANCE,
            CSPT_RANGE_MIN,
            CSPT_RANGE_MAX
    };
    /**
     * Declared after box_id, so it gets the initialized property rather than null.
     */
    public static final Property<CarInfo> __ID_PROPERTY = box_id;

    @Override
    public Property<CarInfo>[] getAllProperties() {
        // Returns the shared array itself, so a change made through the result affects every
        // caller.
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<CarInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<CarInfo> getCursorFactory() {
        // The same Factory instance serves every cursor request.
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<CarInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<CarInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        // Identical to the entity name here.
        return __DB_NAME;
    }


    /**
     * Reads box_id through its getter; the cursor writes the same field with setBox_id after each
     * put, so the two stay in step.
     */
    static final class CarInfoIdGetter implements io.objectbox.internal.IdGetter<CarInfo> {
        public long getId(CarInfo object) {
            long boxId = object.getBox_id();
            return boxId;
        }
    }
}
