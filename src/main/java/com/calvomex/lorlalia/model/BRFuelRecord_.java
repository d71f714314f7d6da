/*
 * Describes the BRFuelRecord entity to ObjectBox: its names, its model entity id, its cursor
 * factory, its id getter and one Property per stored field. Static fields initialize in
 * declaration order, and __INSTANCE is created before any Property because each Property takes it
 * as its entity. The properties in turn exist before __ALL_PROPERTIES collects them.
 * BRFuelRecordCursor reads its property ids from these fields, and queries name a field through
 * the same Property objects.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BRFuelRecord". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BRFuelRecord_ implements EntityInfo<BRFuelRecord> {

    public static final String __ENTITY_NAME = "BRFuelRecord";

    public static final String __DB_NAME = "BRFuelRecord";

    public static final int __ENTITY_ID = 2;

    public static final Class<BRFuelRecord> __ENTITY_CLASS = BRFuelRecord.class;

    /**
     * The factory has no fields, so this one instance serves every transaction.
     */
    public static final CursorFactory<BRFuelRecord> __CURSOR_FACTORY = new BRFuelRecordCursor.Factory();

    /**
     * Package-private so BRFuelRecordCursor can hold the same instance. Both getId paths therefore
     * read getBox_id.
     */
    static final BRFuelRecordIdGetter __ID_GETTER = new BRFuelRecordIdGetter();

    /**
     * Declared before the properties below, which receive it as their entity; placed after them,
     * they would be built with null.
     */
    public final static BRFuelRecord_ __INSTANCE = new BRFuelRecord_();

    /**
     * The only property built with the id flag set and an explicit database name. The second
     * argument is its ordinal, which is its index in __ALL_PROPERTIES, and the third is its model
     * id, here 0 and 14. box_id is the store key, separate from the plain long field _ID.
     */
    public final static Property<BRFuelRecord> box_id = new Property<>(__INSTANCE, 0, 14, long.class, "box_id", true, "box_id");

    /**
     * Ordinals run from 0 to 30 in declaration order, but model ids do not follow them. _ID has id
     * 1, while SF_YUAN has 16 and fueledLiter 27. The cursor writes each value under its id, so
     * changing an id sends that field's values to a different stored property.
     */
    public final static Property<BRFuelRecord> _ID = new Property<>(__INSTANCE, 1, 1, long.class, "_ID");

    public final static Property<BRFuelRecord> DATE = new Property<>(__INSTANCE, 2, 2, long.class, "DATE");

    public final static Property<BRFuelRecord> ODOMETER = new Property<>(__INSTANCE, 3, 3, int.class, "ODOMETER");

    public final static Property<BRFuelRecord> PRICE = new Property<>(__INSTANCE, 4, 4, float.class, "PRICE");

    public final static Property<BRFuelRecord> YUAN = new Property<>(__INSTANCE, 5, 5, float.class, "YUAN");

    public final static Property<BRFuelRecord> SF_YUAN = new Property<>(__INSTANCE, 6, 16, float.class, "SF_YUAN");

    public final static Property<BRFuelRecord> TYPE = new Property<>(__INSTANCE, 7, 6, int.class, "TYPE");

    /**
     * Stored as a boolean property; the cursor passes it as a long of 1 or 0.
     */
    public final static Property<BRFuelRecord> GASS_UP = new Property<>(__INSTANCE, 8, 7, boolean.class, "GASS_UP");

    /**
     * REMARK and STATION_ID are the entity's only string properties, and the cursor leaves them
     * out of a put when they are null.
     */
    public final static Property<BRFuelRecord> REMARK = new Property<>(__INSTANCE, 9, 8, String.class, "REMARK");

    public final static Property<BRFuelRecord> CAR_ID = new Property<>(__INSTANCE, 10, 9, long.class, "CAR_ID");

    public final static Property<BRFuelRecord> FORGET_LAST_TIME = new Property<>(__INSTANCE, 11, 10, boolean.class, "FORGET_LAST_TIME");

    public final static Property<BRFuelRecord> LIGHT_ON = new Property<>(__INSTANCE, 12, 11, boolean.class, "LIGHT_ON");

    public final static Property<BRFuelRecord> STATION_ID = new Property<>(__INSTANCE, 13, 12, String.class, "STATION_ID");

    public final static Property<BRFuelRecord> CONSUMPTION = new Property<>(__INSTANCE, 14, 13, float.class, "CONSUMPTION");

    public final static Property<BRFuelRecord> replenishType = new Property<>(__INSTANCE, 15, 17, int.class, "replenishType");

    public final static Property<BRFuelRecord> fueledLiter = new Property<>(__INSTANCE, 16, 27, float.class, "fueledLiter");

    public final static Property<BRFuelRecord> chargedKwh = new Property<>(__INSTANCE, 17, 18, float.class, "chargedKwh");

    public final static Property<BRFuelRecord> ePercentBeforeCharge = new Property<>(__INSTANCE, 18, 19, float.class, "ePercentBeforeCharge");

    public final static Property<BRFuelRecord> ePercentAfterCharge = new Property<>(__INSTANCE, 19, 20, float.class, "ePercentAfterCharge");

    public final static Property<BRFuelRecord> fPercentBeforeFuel = new Property<>(__INSTANCE, 20, 28, float.class, "fPercentBeforeFuel");

    public final static Property<BRFuelRecord> fPercentAfterFuel = new Property<>(__INSTANCE, 21, 29, float.class, "fPercentAfterFuel");

    public final static Property<BRFuelRecord> eCapacity = new Property<>(__INSTANCE, 22, 21, float.class, "eCapacity");

    public final static Property<BRFuelRecord> fCapacity = new Property<>(__INSTANCE, 23, 30, float.class, "fCapacity");

    public final static Property<BRFuelRecord> ePrice = new Property<>(__INSTANCE, 24, 22, float.class, "ePrice");

    public final static Property<BRFuelRecord> ePriceRecent = new Property<>(__INSTANCE, 25, 31, float.class, "ePriceRecent");

    public final static Property<BRFuelRecord> fPrice = new Property<>(__INSTANCE, 26, 23, float.class, "fPrice");

    public final static Property<BRFuelRecord> fPriceRecent = new Property<>(__INSTANCE, 27, 32, float.class, "fPriceRecent");

    public final static Property<BRFuelRecord> eCspt = new Property<>(__INSTANCE, 28, 24, float.class, "eCspt");

    public final static Property<BRFuelRecord> fCspt = new Property<>(__INSTANCE, 29, 25, float.class, "fCspt");

    public final static Property<BRFuelRecord> distance = new Property<>(__INSTANCE, 30, 26, float.class, "distance");

    /**
     * Built through a raw array because Java cannot create a generic array directly, hence the
     * unchecked warning. Entry i has ordinal i, from box_id at 0 to distance at 30.
     */
    @SuppressWarnings("unchecked")
    public final static Property<BRFuelRecord>[] __ALL_PROPERTIES = new Property[]{
            box_id,
            _ID,
            DATE,
            ODOMETER,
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
            CONSUMPTION,
            replenishType,
            fueledLiter,
            chargedKwh,
            ePercentBeforeCharge,
            ePercentAfterCharge,
            fPercentBeforeFuel,
            fPercentAfterFuel,
            eCapacity,
            fCapacity,
            ePrice,
            ePriceRecent,
            fPrice,
            fPriceRecent,
            eCspt,
            fCspt,
            distance
    };

    /**
     * The same object as box_id, so getIdProperty and a query on box_id name one property.
     */
    public final static Property<BRFuelRecord> __ID_PROPERTY = box_id;

    @Override
    public Property<BRFuelRecord>[] getAllProperties() {
        // Returns the static array itself rather than a copy.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BRFuelRecord> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<BRFuelRecord> getCursorFactory() {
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
    public Class<BRFuelRecord> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // The model entity id 2; BRFuelStation_ uses 3.
        return __ENTITY_ID;
    }

    @Override
    public IdGetter<BRFuelRecord> getIdGetter() {
        // The same instance BRFuelRecordCursor keeps in ID_GETTER.
        return __ID_GETTER;
    }

    /**
     * Returns box_id, which BRFuelRecordCursor.put sets after each write, and never the separate
     * _ID field.
     */
    public final static class BRFuelRecordIdGetter implements IdGetter<BRFuelRecord> {
        @Override
        public long getId(BRFuelRecord object) {
            return object.getBox_id();
        }
    }

}
