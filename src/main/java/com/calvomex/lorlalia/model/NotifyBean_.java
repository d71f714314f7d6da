/*
 * Describes the NotifyBean entity to ObjectBox: the database name, the entity id, each property
 * with its ordinal, id and type, and the id property. It also says how to read an object's id and
 * how to create its cursor. The static fields depend on declaration order: __INSTANCE comes before
 * the Property fields that take it, and __ALL_PROPERTIES and __ID_PROPERTY come after the fields
 * they refer to. NotifyBeanCursor reads its property ids from here, and every EntityInfo getter
 * returns one of these static fields.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * Properties for entity "NotifyBean".
 */
public final class NotifyBean_ implements EntityInfo<NotifyBean> {
    public static final String __DB_NAME = "NotifyBean";

    public static final int __ENTITY_ID = 9;

    public static final String __ENTITY_NAME = "NotifyBean";

    public static final Class<NotifyBean> __ENTITY_CLASS = NotifyBean.class;

    public static final CursorFactory<NotifyBean> __CURSOR_FACTORY = new NotifyBeanCursor.Factory();

    static final NotifyBeanIdGetter __ID_GETTER = new NotifyBeanIdGetter();

    /**
     * This is declared before the Property fields below, which pass it as their owning entity, so
     * it is already set when they are built.
     */
    public final static NotifyBean_ __INSTANCE = new NotifyBean_();

    /**
     * The arguments after the entity are the ordinal, the property id, the Java type and the name.
     * For box_id, the true flag marks it as the id property and the last argument gives its
     * database name. __ID_PROPERTY points to this field.
     */
    public final static Property<NotifyBean> box_id = new Property<>(__INSTANCE, 0, 1, long.class, "box_id", true, "box_id");

    public final static Property<NotifyBean> CAR_ID = new Property<>(__INSTANCE, 1, 2, long.class, "CAR_ID");

    public final static Property<NotifyBean> ADD_TIME = new Property<>(__INSTANCE, 2, 3, long.class, "ADD_TIME");

    public final static Property<NotifyBean> ICON_INDEX = new Property<>(__INSTANCE, 3, 4, int.class, "ICON_INDEX");

    public final static Property<NotifyBean> PROJECT_NAME = new Property<>(__INSTANCE, 4, 5, String.class, "PROJECT_NAME");

    public final static Property<NotifyBean> NOTIFY_TYPE = new Property<>(__INSTANCE, 5, 6, int.class, "NOTIFY_TYPE");

    /**
     * From here on, ordinal and id no longer match (ordinal 6, id 12). NotifyBeanCursor keys each
     * value by the id, so changing a number here changes where the value goes.
     */
    public final static Property<NotifyBean> LOOP_MOD = new Property<>(__INSTANCE, 6, 12, boolean.class, "LOOP_MOD");

    public final static Property<NotifyBean> LOOP_START = new Property<>(__INSTANCE, 7, 14, long.class, "LOOP_START");

    public final static Property<NotifyBean> LOOP_DIFF = new Property<>(__INSTANCE, 8, 13, long.class, "LOOP_DIFF");

    public final static Property<NotifyBean> NOTIFY_DATE = new Property<>(__INSTANCE, 9, 7, long.class, "NOTIFY_DATE");

    public final static Property<NotifyBean> NOTIFY_MILEAGE = new Property<>(__INSTANCE, 10, 8, int.class, "NOTIFY_MILEAGE");

    public final static Property<NotifyBean> CURRENT_MILEAGE = new Property<>(__INSTANCE, 11, 9, int.class, "CURRENT_MILEAGE");

    public final static Property<NotifyBean> MESSAGE = new Property<>(__INSTANCE, 12, 10, String.class, "MESSAGE");

    public final static Property<NotifyBean> HAS_NOTIFY = new Property<>(__INSTANCE, 13, 11, int.class, "HAS_NOTIFY");

    public final static Property<NotifyBean> CONFIRM_DATE = new Property<>(__INSTANCE, 14, 15, long.class, "CONFIRM_DATE");

    @Override
    public Property<NotifyBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Lists the properties in ordinal order, 0 to 14. It is declared after them so that it holds
     * the built objects rather than nulls. getAllProperties returns this same array each time.
     */
    public final static Property<NotifyBean>[] __ALL_PROPERTIES = new Property[]{
            box_id,
            CAR_ID,
            ADD_TIME,
            ICON_INDEX,
            PROJECT_NAME,
            NOTIFY_TYPE,
            LOOP_MOD,
            LOOP_START,
            LOOP_DIFF,
            NOTIFY_DATE,
            NOTIFY_MILEAGE,
            CURRENT_MILEAGE,
            MESSAGE,
            HAS_NOTIFY,
            CONFIRM_DATE
    };

    public final static Property<NotifyBean> __ID_PROPERTY = box_id;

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
    public Class<NotifyBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<NotifyBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<NotifyBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<NotifyBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads box_id directly from the object. NotifyBeanCursor.getId uses this same instance
     * through __ID_GETTER.
     */
    static final class NotifyBeanIdGetter implements io.objectbox.internal.IdGetter<NotifyBean> {
        @Override
        public long getId(NotifyBean object) {
            return object.box_id;
        }
    }
}
