/*
 * Tells ObjectBox how NotificationBean is stored: entity name and numeric id 14, three columns,
 * box_id as the key, and where to get cursors and ids. The Property constants give
 * NotificationBeanCursor the column ids it writes. They all share the single __INSTANCE owner.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

public final class NotificationBean_ implements EntityInfo<NotificationBean> {
    public static final Property<NotificationBean>[] __ALL_PROPERTIES;
    public static final String __DB_NAME = "NotificationBean";
    public static final int __ENTITY_ID = 14;
    public static final String __ENTITY_NAME = "NotificationBean";
    /**
     * Declared before the Property fields, which need it as a non-null owner because statics
     * initialise in source order.
     */
    public static final NotificationBean_ __INSTANCE = new NotificationBean_();
    public static final Property<NotificationBean> __ID_PROPERTY;
    public static final Class<NotificationBean> __ENTITY_CLASS = NotificationBean.class;
    public static final CursorFactory<NotificationBean> __CURSOR_FACTORY = new NotificationBeanCursor.Factory();
    static final NotificationBeanIdGetter __ID_GETTER = new NotificationBeanIdGetter();
    /**
     * Ordinal 0, column id 1, long, flagged as the id property.
     */
    public static final Property<NotificationBean> box_id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "box_id", true, "box_id");
    /**
     * Typed as the boxed Integer so that a null value can be represented. Ordinal 2, column id 3.
     */
    public static final Property<NotificationBean> carousel_interval = new Property<>(__INSTANCE, 2, 3, Integer.class, "carousel_interval");
    public static final Property<NotificationBean> id;

    /**
     * Returns box_id through its getter, matching __ID_PROPERTY.
     */
    static final class NotificationBeanIdGetter implements io.objectbox.internal.IdGetter<NotificationBean> {
        public long getId(NotificationBean notificationBean) {
            return notificationBean.getBox_id();
        }
    }

    public Property<NotificationBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Class<NotificationBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getDbName() {
        return "NotificationBean";
    }

    public String getEntityName() {
        return "NotificationBean";
    }

    public CursorFactory<NotificationBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public io.objectbox.internal.IdGetter<NotificationBean> getIdGetter() {
        return __ID_GETTER;
    }

    public int getEntityId() {
        return 14;
    }

    public Property<NotificationBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    static {
        EntityInfo instance = __INSTANCE;
        // The JSON id column: ordinal 1, column id 2. It is an ordinary long column, not the key.
        Property<NotificationBean> idProperty = new Property<>(instance, 1, 2, Long.TYPE, "id");
        id = idProperty;
        // The array follows ordinal order 0 to 2, so each property's index equals its ordinal.
        __ALL_PROPERTIES = new Property[]{box_id, idProperty, carousel_interval};
        __ID_PROPERTY = box_id;
    }
}
