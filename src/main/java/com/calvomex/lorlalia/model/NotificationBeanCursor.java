/*
 * Writes NotificationBean objects into the database inside an ObjectBox transaction. The Factory
 * creates one cursor per native handle, and the static block caches the column ids of id and
 * carousel_interval from NotificationBean_. put sends those two values in one native call and
 * stores the returned key on the object.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class NotificationBeanCursor extends Cursor<NotificationBean> {
    private static final NotificationBean_.NotificationBeanIdGetter ID_GETTER;
    private static final int __ID_carousel_interval;
    private static final int __ID_id;

    static final class Factory implements CursorFactory<NotificationBean> {
        public Cursor<NotificationBean> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new NotificationBeanCursor(transaction, cursorHandle, boxStore);
        }
    }

    static {
        // The getter reads box_id, the field that put sets.
        ID_GETTER = NotificationBean_.__ID_GETTER;
        __ID_id = NotificationBean_.id.id;
        __ID_carousel_interval = NotificationBean_.carousel_interval.id;
    }

    public final long getId(NotificationBean notificationBean) {
        return ID_GETTER.getId(notificationBean);
    }

    public NotificationBeanCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
        super(transaction, cursorHandle, NotificationBean_.__INSTANCE, boxStore);
    }

    /**
     * Only id and carousel_interval go to the database here; title, brief and the other JSON
     * fields have no slot in this call.
     */
    public final long put(NotificationBean notificationBean) {
        Integer carousel_interval = notificationBean.getCarousel_interval();
        // A null interval gets slot id 0, so its column is skipped and stays absent.
        int carouselIntervalId = carousel_interval != null ? __ID_carousel_interval : 0;
        // Four long slots: id, the interval widened to long (0 when skipped), and two unused
        // slots. Flag 3 makes this single call the whole put, and a box_id of 0 asks for a new
        // key.
        long collect004000 = Cursor.collect004000(this.cursor, notificationBean.getBox_id(), 3, __ID_id, notificationBean.id, carouselIntervalId, carouselIntervalId != 0 ? carousel_interval.intValue() : 0L, 0, 0L, 0, 0L);
        // Writing the key back makes a later put of this object update its row.
        notificationBean.setBox_id(collect004000);
        return collect004000;
    }
}
