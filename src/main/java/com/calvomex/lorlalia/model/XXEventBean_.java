/*
 * Describes XXEventBean to ObjectBox: its entity and database names, entity id 10, four properties
 * with their ids and Java types, which of them is the id, and how to read the id and create
 * cursors. The static fields hold all this data, and the EntityInfo methods just return them.
 * Every id here must match the XXEventBean entry that MyObjectBox builds.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox Entity properties for
 * 请查看：XXEventBean
 * id：10
 */
public final class XXEventBean_ implements EntityInfo<XXEventBean> {
    public static final String __DB_NAME = "XXEventBean";
    public static final String __ENTITY_NAME = "XXEventBean";
    public static final int __ENTITY_ID = 10;

    public final static Class<XXEventBean> __ENTITY_CLASS = XXEventBean.class;
    public final static CursorFactory<XXEventBean> __CURSOR_FACTORY = new XXEventBeanCursor.Factory();
    final static XXEventBeanIdGetter __ID_GETTER = new XXEventBeanIdGetter();

    /**
     * This line must stay above the Property fields. Java runs static initialisers in textual
     * order, and each Property takes __INSTANCE, so moving it lower would give them null.
     */
    public final static XXEventBean_ __INSTANCE = new XXEventBean_();

    // @formatter:off
    public static final Property<XXEventBean> box_id = new Property<>(__INSTANCE, 0, 1, long.class, "box_id", true, "box_id");
    /**
     * The second argument is the property's position in __ALL_PROPERTIES (0–3), and the third is
     * its model id (1–4), matching MyObjectBox's name 2, time 3 and key 4. box_id, at position 0
     * with id 1, alone is passed true as the id property.
     */
    public static final Property<XXEventBean> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");
    public static final Property<XXEventBean> time = new Property<>(__INSTANCE, 2, 3, long.class, "time");
    public static final Property<XXEventBean> key = new Property<>(__INSTANCE, 3, 4, String.class, "key");

    // @formatter:on

    public final static Property<XXEventBean>[] __ALL_PROPERTIES = new Property[]{
        box_id,
        name,
        time,
        key
    };

    public final static Property<XXEventBean> __ID_PROPERTY = box_id;

    public XXEventBean_() {
    }

    @Override
    public Property<XXEventBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<XXEventBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<XXEventBean> getEntityClass() {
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
    public IdGetter<XXEventBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<XXEventBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    public static final class XXEventBeanIdGetter implements IdGetter<XXEventBean> {
        @Override
        public long getId(XXEventBean object) {
            return object.getBox_id();
        }
    }
}
