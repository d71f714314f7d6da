/*
 * Writes Station objects into the ObjectBox store. put gathers the entity's fields and passes them
 * to the native store in two collect calls. The first carries the four leading strings, and the
 * last carries the remaining strings and the numbers. The last call returns the object's key,
 * which is written back into box_id. Property ids are copied from Station_ when the class loads.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity [Station].
 */
public final class StationCursor extends Cursor<Station> {

    static final class Factory implements CursorFactory<Station> {
        @Override
        public Cursor<Station> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            // The store calls this to get a cursor for a transaction and a native cursor handle.
            return new StationCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final Station_.StationIdGetter ID_GETTER = Station_.__ID_GETTER;

    private final static int __ID__ID = Station_._ID.id;

    private final static int __ID_NAME = Station_.NAME.id;

    private final static int __ID_ADDRESS = Station_.ADDRESS.id;

    private final static int __ID_CITY = Station_.CITY.id;

    private final static int __ID_PHONE_NUM = Station_.PHONE_NUM.id;

    private final static int __ID_POST_CODE = Station_.POST_CODE.id;

    private final static int __ID_TIME_STAMP = Station_.TIME_STAMP.id;

    private final static int __ID_LATITUDE_E6 = Station_.LATITUDE_E6.id;

    private final static int __ID_LONGITUDE_E6 = Station_.LONGITUDE_E6.id;

    private final static int __ID_DISTANCE = Station_.DISTANCE.id;

    public StationCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Station_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Station entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Station entity) {
        String _ID = entity._ID;
        // A null string gets property id 0, which leaves that slot out of the write instead of
        // storing a value.
        int __id__ID = _ID != null ? __ID__ID : 0;
        String NAME = entity.NAME;
        int __id_NAME = NAME != null ? __ID_NAME : 0;
        String ADDRESS = entity.ADDRESS;
        int __id_ADDRESS = ADDRESS != null ? __ID_ADDRESS : 0;
        String CITY = entity.CITY;
        int __id_CITY = CITY != null ? __ID_CITY : 0;

        // This opening call passes key 0 and flag 1, and it must run before the closing call,
        // which carries flag 2.
        collect400000(cursor, 0, 1,
                __id__ID, _ID, __id_NAME, NAME, __id_ADDRESS, ADDRESS, __id_CITY, CITY);

        String PHONE_NUM = entity.PHONE_NUM;
        int __id_PHONE_NUM = PHONE_NUM != null ? __ID_PHONE_NUM : 0;
        String POST_CODE = entity.POST_CODE;
        int __id_POST_CODE = POST_CODE != null ? __ID_POST_CODE : 0;

        // Unused slots are passed with id 0. The current box_id goes in as the key, and the
        // returned key is stored back, so a later put of the same object reaches the same record.
        long __box_id = collect313311(cursor, entity.getBox_id(), 2,
                __id_PHONE_NUM, PHONE_NUM, __id_POST_CODE, POST_CODE, 0, null, 0, null,
                __ID_TIME_STAMP, entity.TIME_STAMP, __ID_LATITUDE_E6, entity.LATITUDE_E6, __ID_LONGITUDE_E6, entity.LONGITUDE_E6,
                __ID_DISTANCE, entity.getDISTANCE(), 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setBox_id(__box_id);
        return __box_id;
    }
}
