/*
 * Describes the BRCar entity to ObjectBox: its names, its entity id, one Property per stored
 * field, which field is the key, how that key is read and which factory builds the writing cursor.
 * BRCarCursor reads the property ids from here when it puts an object. Static fields initialize
 * top to bottom, so __INSTANCE has to stay above the Property constants that receive it, or they
 * would get null.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class BRCar_ implements EntityInfo<BRCar> {

    public static final String __DB_NAME = "BRCar";

    /**
     * This is the entity's id in the store model, reported through getEntityId.
     */
    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "BRCar";

    public static final Class<BRCar> __ENTITY_CLASS = BRCar.class;

    /**
     * Creating the nested Factory does not initialize BRCarCursor itself. That class loads only
     * when a cursor is first constructed.
     */
    public static final CursorFactory<BRCar> __CURSOR_FACTORY = new BRCarCursor.Factory();

    static final BRCarIdGetter __ID_GETTER = new BRCarIdGetter();

    public final static BRCar_ __INSTANCE = new BRCar_();

    /**
     * The arguments are the entity info, the ordinal in __ALL_PROPERTIES, the property id, the
     * Java type and the name. The true flag marks box_id as the key, and the last string is its
     * stored name.
     */
    public final static Property<BRCar> box_id = new Property<>(__INSTANCE, 0, 7, long.class, "box_id", true, "box_id");

    public final static Property<BRCar> _ID = new Property<>(__INSTANCE, 1, 1, long.class, "_ID");

    public final static Property<BRCar> CAR_NAME = new Property<>(__INSTANCE, 2, 2, String.class, "CAR_NAME");

    /**
     * Ordinal and id can differ: sortId is ordinal 3 but id 12, and the cursor writes by id, never
     * by position.
     */
    public final static Property<BRCar> sortId = new Property<>(__INSTANCE, 3, 12, int.class, "sortId");

    public final static Property<BRCar> CAR_SELECTED = new Property<>(__INSTANCE, 4, 3, int.class, "CAR_SELECTED");

    public final static Property<BRCar> CAR_MODEL_ID = new Property<>(__INSTANCE, 5, 4, long.class, "CAR_MODEL_ID");

    public final static Property<BRCar> CAR_UUID = new Property<>(__INSTANCE, 6, 5, long.class, "CAR_UUID");

    public final static Property<BRCar> carMainImg = new Property<>(__INSTANCE, 7, 14, String.class, "carMainImg");

    public final static Property<BRCar> buyDate = new Property<>(__INSTANCE, 8, 10, String.class, "buyDate");

    public final static Property<BRCar> vehicleType = new Property<>(__INSTANCE, 9, 11, int.class, "vehicleType");

    public final static Property<BRCar> replenishMode = new Property<>(__INSTANCE, 10, 13, int.class, "replenishMode");

    /**
     * The boxed Integer type lets this value be null, in which case BRCarCursor leaves the
     * property out of the record.
     */
    public final static Property<BRCar> odometerCorrection = new Property<>(__INSTANCE, 11, 9, Integer.class, "odometerCorrection");

    /**
     * The array order must match each property's ordinal, 0 through 11, as passed in its
     * constructor.
     */
    @SuppressWarnings("unchecked")
    public final static Property<BRCar>[] __ALL_PROPERTIES = new Property[]{
            box_id,
            _ID,
            CAR_NAME,
            sortId,
            CAR_SELECTED,
            CAR_MODEL_ID,
            CAR_UUID,
            carMainImg,
            buyDate,
            vehicleType,
            replenishMode,
            odometerCorrection
    };

    /**
     * The key is box_id, not _ID. box_id is what put returns and what the id getter reads, while
     * _ID is stored as an ordinary long.
     */
    public final static Property<BRCar> __ID_PROPERTY = box_id;

    @Override
    public Property<BRCar>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BRCar> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BRCar> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BRCar> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<BRCar> getEntityClass() {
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

    /**
     * Gives the store the key of an object through getBox_id. A value of 0 means the object has
     * not been put yet.
     */
    public static final class BRCarIdGetter implements IdGetter<BRCar> {
        @Override
        public long getId(BRCar object) {
            return object.getBox_id();
        }
    }

}
