/*
 * Describes the RemarkImage entity to the ObjectBox store: its names, its entity id, its four
 * stored properties, and how to create cursors and read keys. The store reads these static values
 * through the EntityInfo getters, and queries use the Property objects. __INSTANCE is declared
 * before the properties because each Property constructor receives it and static fields initialise
 * in source order.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * Properties for entity [RemarkImage].
 */
public final class RemarkImage_ implements EntityInfo<RemarkImage> {

    public static final String __ENTITY_NAME = "RemarkImage";

    public static final String __DB_NAME = "RemarkImage";

    public static final int __ENTITY_ID = 13;

    public static final Class<RemarkImage> __ENTITY_CLASS = RemarkImage.class;

    public static final CursorFactory<RemarkImage> __CURSOR_FACTORY = new RemarkImageCursor.Factory();

    static final RemarkImageIdGetter __ID_GETTER = new RemarkImageIdGetter();

    public final static RemarkImage_ __INSTANCE = new RemarkImage_();

    /**
     * The arguments are owner, ordinal, property id, Java type, name, id flag and column name; the
     * true flag marks box_id as the object key.
     */
    public final static Property<RemarkImage> box_id = new Property<>(__INSTANCE, 0, 1, long.class, "box_id", true, "box_id");

    public final static Property<RemarkImage> recordId = new Property<>(__INSTANCE, 1, 2, long.class, "recordId");

    /**
     * Ordinal and property id differ here (2 and 4, while name has 3 and 3), so code must not
     * assume the two match.
     */
    public final static Property<RemarkImage> recordType = new Property<>(__INSTANCE, 2, 4, int.class, "recordType");

    public final static Property<RemarkImage> name = new Property<>(__INSTANCE, 3, 3, String.class, "name");

    @SuppressWarnings("unchecked")
    public final static Property<RemarkImage>[] __ALL_PROPERTIES = new Property[]{
            box_id,
            recordId,
            recordType,
            name
    };

    public final static Property<RemarkImage> __ID_PROPERTY = box_id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<RemarkImage> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<RemarkImage> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<RemarkImage> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<RemarkImage>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<RemarkImage> getIdProperty() {
        return __ID_PROPERTY;
    }

    static final class RemarkImageIdGetter implements io.objectbox.internal.IdGetter<RemarkImage> {
        @Override
        public long getId(RemarkImage entity) {
            // Reads the same box_id field that __ID_PROPERTY names.
            return entity.getBox_id();
        }
    }
}
