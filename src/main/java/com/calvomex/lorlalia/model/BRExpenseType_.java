/*
 * Describes the BRExpenseType entity to ObjectBox: the names, entity id 6, seven Property
 * constants, box_id as the key, the id getter and the cursor factory. BRExpenseTypeCursor reads
 * the property ids from here when it writes a record. Static initialization runs top to bottom, so
 * __INSTANCE must come before the properties built with it.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class BRExpenseType_ implements EntityInfo<BRExpenseType> {

    public static final String __DB_NAME = "BRExpenseType";

    public static final int __ENTITY_ID = 6;

    public static final String __ENTITY_NAME = "BRExpenseType";

    public static final Class<BRExpenseType> __ENTITY_CLASS = BRExpenseType.class;

    public static final CursorFactory<BRExpenseType> __CURSOR_FACTORY = new BRExpenseTypeCursor.Factory();

    static final BRExpenseTypeIdGetter __ID_GETTER = new BRExpenseTypeIdGetter();

    public final static BRExpenseType_ __INSTANCE = new BRExpenseType_();

    /**
     * box_id is ordinal 0 with property id 5, and the true flag marks it as the key.
     */
    public final static Property<BRExpenseType> box_id = new Property<>(__INSTANCE, 0, 5, long.class, "box_id", true, "box_id");

    public final static Property<BRExpenseType> _ID = new Property<>(__INSTANCE, 1, 1, long.class, "_ID");

    public final static Property<BRExpenseType> TYPE_NAME = new Property<>(__INSTANCE, 2, 2, String.class, "TYPE_NAME");

    /**
     * SPEND_TYPE is ordinal 3 but id 6. The cursor writes by id, so ordinals and ids need not line
     * up.
     */
    public final static Property<BRExpenseType> SPEND_TYPE = new Property<>(__INSTANCE, 3, 6, int.class, "SPEND_TYPE");

    public final static Property<BRExpenseType> TYPE_DESC = new Property<>(__INSTANCE, 4, 3, String.class, "TYPE_DESC");

    public final static Property<BRExpenseType> TYPE_COLOR = new Property<>(__INSTANCE, 5, 4, int.class, "TYPE_COLOR");

    /**
     * sortId uses property id 8, the highest id in this entity.
     */
    public final static Property<BRExpenseType> sortId = new Property<>(__INSTANCE, 6, 8, int.class, "sortId");

    /**
     * The entries follow ordinal order, 0 through 6, as given in each constructor.
     */
    @SuppressWarnings("unchecked")
    public final static Property<BRExpenseType>[] __ALL_PROPERTIES = new Property[]{
            box_id,
            _ID,
            TYPE_NAME,
            SPEND_TYPE,
            TYPE_DESC,
            TYPE_COLOR,
            sortId
    };

    /**
     * The key is box_id, which put returns, not the stored _ID value.
     */
    public final static Property<BRExpenseType> __ID_PROPERTY = box_id;

    @Override
    public Property<BRExpenseType>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BRExpenseType> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BRExpenseType> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BRExpenseType> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<BRExpenseType> getEntityClass() {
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
     * Reads the key through getBox_id. A value of 0 marks an object that has not been put yet.
     */
    public static final class BRExpenseTypeIdGetter implements IdGetter<BRExpenseType> {
        @Override
        public long getId(BRExpenseType object) {
            return object.getBox_id();
        }
    }

}
