package com.calvomex.lorlalia.model;

import io.objectbox.c_2;
import io.objectbox.h_2;
import io.objectbox.j.b;

/**
 * Property table for NotificationBean. Entity id 14 is also returned by getEntityId.
 */
public final class NotificationBean_ implements c_2<NotificationBean> {
    public static final h_2<NotificationBean>[] __ALL_PROPERTIES;
    public static final String __DB_NAME = "NotificationBean";
    public static final int __ENTITY_ID = 14;
    public static final String __ENTITY_NAME = "NotificationBean";
    public static final NotificationBean_ __INSTANCE = new NotificationBean_();
    public static final h_2<NotificationBean> __ID_PROPERTY;
    public static final Class<NotificationBean> __ENTITY_CLASS = NotificationBean.class;
    public static final b<NotificationBean> __CURSOR_FACTORY = new NotificationBeanCursor.Factory();
    static final NotificationBeanIdGetter __ID_GETTER = new NotificationBeanIdGetter();
    public static final h_2<NotificationBean> box_id = new h_2(__INSTANCE, 0, 1, Long.TYPE, "box_id", true, "box_id");
    /**
     * Declared as Integer.class to match the nullable field in NotificationBean.
     */
    public static final h_2<NotificationBean> carousel_interval = new h_2(__INSTANCE, 2, 3, Integer.class, "carousel_interval");
    public static final h_2<NotificationBean> id;

    static final class NotificationBeanIdGetter implements io.objectbox.j.c_2<NotificationBean> {
        public long getId(NotificationBean notificationBean) {
            return notificationBean.getBox_id();
        }
    }

    public h_2<NotificationBean>[] getAllProperties() {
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

    public b<NotificationBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public io.objectbox.j.c_2<NotificationBean> getIdGetter() {
        return __ID_GETTER;
    }

    public int getEntityId() {
        return 14;
    }

    public h_2<NotificationBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    static {
        c_2 instance = __INSTANCE;
        // id is the JSON "id" value and is stored as a plain long. The key is box_id.
        h_2<NotificationBean> idProperty = new h_2(instance, 1, 2, Long.TYPE, "id");
        id = idProperty;
        // Listed in order of the second constructor argument, 0 to 2.
        __ALL_PROPERTIES = new h_2[]{box_id, idProperty, carousel_interval};
        __ID_PROPERTY = box_id;
    }
}
