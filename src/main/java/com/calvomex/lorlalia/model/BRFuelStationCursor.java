/*
 * Writes BRFuelStation objects into an ObjectBox store through a native cursor. Factory creates
 * the cursor for a transaction, and getId goes through the id getter shared with BRFuelStation_.
 * put streams the properties in three collect calls: the first two carry only strings, and the
 * last carries the rest, stores the object and returns its id. That id is then set back on the
 * object. Property ids come from BRFuelStation_ when the class initializes.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox generated code.
 */
public final class BRFuelStationCursor extends Cursor<BRFuelStation> {
    /**
     * Reached through BRFuelStation_.__CURSOR_FACTORY, so the store can get a typed cursor for
     * each transaction.
     */
    public static final class Factory implements CursorFactory<BRFuelStation> {
        @Override
        public Cursor<BRFuelStation> createCursor(Transaction tx, long cursorHandle,
                BoxStore boxStoreForEntities) {
            return new BRFuelStationCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * The same getter that BRFuelStation_ returns, so both paths read box_id.
     */
    private static final BRFuelStation_.BRFuelStationIdGetter ID_GETTER = BRFuelStation_.__ID_GETTER;

    /**
     * These are model ids, not positions. For example, __ID_province is 20 although province is at
     * ordinal 5. A slot with id 0 is skipped by a collect call.
     */
    private static final int __ID__ID = BRFuelStation_._ID.id;
    private static final int __ID_TIME_STAMP = BRFuelStation_.TIME_STAMP.id;
    private static final int __ID_NAME = BRFuelStation_.NAME.id;
    private static final int __ID_ADDRESS = BRFuelStation_.ADDRESS.id;
    private static final int __ID_province = BRFuelStation_.province.id;
    private static final int __ID_CITY = BRFuelStation_.CITY.id;
    private static final int __ID_area = BRFuelStation_.area.id;
    private static final int __ID_PHONE_NUM = BRFuelStation_.PHONE_NUM.id;
    private static final int __ID_POST_CODE = BRFuelStation_.POST_CODE.id;
    private static final int __ID_LATITUDE_E6 = BRFuelStation_.LATITUDE_E6.id;
    private static final int __ID_LONGITUDE_E6 = BRFuelStation_.LONGITUDE_E6.id;
    private static final int __ID_isCustom = BRFuelStation_.isCustom.id;
    private static final int __ID_coordinate_type = BRFuelStation_.coordinate_type.id;
    private static final int __ID_src = BRFuelStation_.src.id;
    private static final int __ID_poiId = BRFuelStation_.poiId.id;
    private static final int __ID_sType = BRFuelStation_.sType.id;

    public BRFuelStationCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BRFuelStation_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(BRFuelStation entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(BRFuelStation entity) {
        // Here _ID is a String, unlike the long _ID of BRFuelRecord. It goes through a string
        // slot, and like every string here it is skipped when null.
        String _ID = entity.get_ID();
        int __id2 = _ID != null ? __ID__ID : 0;
        String NAME = entity.getNAME();
        int __id4 = NAME != null ? __ID_NAME : 0;
        String ADDRESS = entity.getADDRESS();
        int __id5 = ADDRESS != null ? __ID_ADDRESS : 0;
        String province = entity.getProvince();
        int __id20 = province != null ? __ID_province : 0;

        // The first call uses flag 1 and key 0 with the 400000 shape, which has four string slots
        // and nothing else. _ID, NAME, ADDRESS and province fill it.
        collect400000(cursor, 0, 1, __id2, _ID, __id4, NAME, __id5, ADDRESS, __id20, province);

        String CITY = entity.getCITY();
        int __id6 = CITY != null ? __ID_CITY : 0;
        String area = entity.getArea();
        int __id21 = area != null ? __ID_area : 0;
        String PHONE_NUM = entity.getPHONE_NUM();
        int __id7 = PHONE_NUM != null ? __ID_PHONE_NUM : 0;
        String POST_CODE = entity.getPOST_CODE();
        int __id8 = POST_CODE != null ? __ID_POST_CODE : 0;

        // A middle call with flag 0 carries the next four strings. Eleven strings need three calls
        // because the final call has room for only three.
        collect400000(cursor, 0, 0, __id6, CITY, __id21, area, __id7, PHONE_NUM, __id8, POST_CODE);

        String coordinate_type = entity.getCoordinate_type();
        int __id22 = coordinate_type != null ? __ID_coordinate_type : 0;
        String src = entity.getSrc();
        int __id17 = src != null ? __ID_src : 0;
        String poiId = entity.getPoiId();
        int __id18 = poiId != null ? __ID_poiId : 0;

        // Flag 2 finishes the put with box_id as key, and a key of 0 gets a newly assigned id. Its
        // slots hold the last three strings, the longs TIME_STAMP, LATITUDE_E6 and LONGITUDE_E6,
        // and the ints sType and isCustom, the boolean as 1 or 0. The third int, the byte array,
        // the float and the double slots carry id 0.
        long __id1 = collect313311(cursor, entity.getBox_id(), 2, __id22, coordinate_type, __id17, src, __id18, poiId, 0, null, __ID_TIME_STAMP, entity.getTIME_STAMP(), __ID_LATITUDE_E6, entity.getLATITUDE_E6(), __ID_LONGITUDE_E6, entity.getLONGITUDE_E6(), __ID_sType, entity.getSType(), __ID_isCustom, entity.isCustom() ? 1 : 0, 0, 0, 0, 0, 0, 0);
        // Writing the returned id back makes the next put of this object replace the stored record
        // instead of adding one.
        entity.setBox_id(__id1);
        return __id1;
    }
}
