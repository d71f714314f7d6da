/*
 * Writes and identifies XXEventBean objects within one transaction. put passes name, key and time
 * to one native collect call together with the current box_id, then stores the returned id back on
 * the object. getId reads box_id through the id getter that XXEventBean_ also exposes. Factory is
 * the cursor factory XXEventBean_ publishes.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor：XXEventBean
 * id：10
 */
public final class XXEventBeanCursor extends Cursor<XXEventBean> {
    public XXEventBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, XXEventBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(XXEventBean entity) {
        return ID_GETTER.getId(entity);
    }

    private static final XXEventBean_.XXEventBeanIdGetter ID_GETTER = XXEventBean_.__ID_GETTER;

    private static final int __ID_name = XXEventBean_.name.id;
    private static final int __ID_time = XXEventBean_.time.id;
    private static final int __ID_key = XXEventBean_.key.id;

    @Override
    public final long put(XXEventBean entity) {
        String name = entity.getName();
        // A null string is paired with property id 0 instead of __ID_name, the same 0 used for the
        // unused slots, so no value is written under name; key is treated the same way.
        int __id1 = name != null ? __ID_name : 0;
        String key = entity.getKey();
        int __id4 = key != null ? __ID_key : 0;

        long __assignedId = collect313311(cursor, entity.getBox_id(), 3,
                __id1, name, __id4, key, 0, null, 0, null, __ID_time, entity.getTime(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the returned id back means the next put of this object passes that id as its
        // box_id.
        entity.setBox_id(__assignedId);
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<XXEventBean> {
        @Override
        public Cursor<XXEventBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new XXEventBeanCursor(tx, cursor, boxStore);
        }
    }
}
