package com.calvomex.lorlalia.database;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.calvomex.lorlalia.database.model.Record;

import java.util.Calendar;

/**
 * The fill-up records table (records_tbl) of DataProvider: its URIs, and reading and writing one
 * record (database/model/Record) through the provider.
 */
public final class ConsumptionDbContract {
    public static final Uri CONTENT_URI = Uri.parse("content://com.calvomex.lorlalia.provider/record");

    /** Restore rows go here (records_tmp). */
    public static final Uri TEMP_DIR_URI = Uri.parse("content://com.calvomex.lorlalia.provider/restore/record");

    private ConsumptionDbContract() {
    }

    /** The columns readRecord reads, in its order. */
    public static final String[] PROJECTION = {"_id", "date", "odometer", "price", "type", "yuan",
            "gassup", "remark", "carId", "forget", "lightOn", "stationId"};

    private static ContentValues toValues(Record r) {
        ContentValues v = new ContentValues();
        v.put("date", r.getWhen().getTimeInMillis());
        v.put("odometer", r.getOdometer());
        v.put("price", r.getPrice());
        v.put("type", r.getType());
        v.put("yuan", r.getYuan());
        v.put("gassup", r.isGass_up() ? 1 : 0);
        v.put("remark", r.getRemark());
        v.put("carId", r.getCarId());
        v.put("forget", r.isForgetLastTime() ? 1 : 0);
        v.put("lightOn", r.isLightOn() ? 1 : 0);
        v.put("stationId", r.getStationId());
        return v;
    }

    /** Adds the record; its new _id, or -1 when the insert failed. */
    public static long insert(Context context, Record record) {
        Uri uri = context.getContentResolver().insert(CONTENT_URI, toValues(record));
        long id = uri == null ? -1 : ContentUris.parseId(uri);
        if (id > 0) {
            record.setId(id);
        }
        return id;
    }

    /** Writes the record over the row with its _id; true when a row changed. */
    public static boolean update(Context context, Record record) {
        return context.getContentResolver().update(ContentUris.withAppendedId(CONTENT_URI, record.getId()),
                toValues(record), null, null) > 0;
    }

    /** The record with this _id, or null when there is none. */
    public static Record getRecord(Context context, long id) {
        Cursor c = context.getContentResolver().query(ContentUris.withAppendedId(CONTENT_URI, id),
                PROJECTION, null, null, null);
        if (c == null) {
            return null;
        }
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            return readRecord(c);
        } finally {
            c.close();
        }
    }

    /** The record at the cursor's position; the cursor has the columns of PROJECTION. */
    public static Record readRecord(Cursor c) {
        Calendar when = Calendar.getInstance();
        when.setTimeInMillis(c.getLong(1));
        return new Record(c.getLong(0), when, c.getInt(2), c.getFloat(3), c.getInt(4), c.getFloat(5),
                c.getInt(6) == 1, c.getString(7), c.getLong(8), c.getInt(9) == 1, c.getInt(10) == 1,
                c.getLong(11));
    }

    /** Adds the records one by one; false when one of them could not be added (the rest stay). */
    public static boolean insertRecords(Context context, Record[] records) {
        for (Record r : records) {
            if (insert(context, r) <= 0) {
                return false;
            }
        }
        return true;
    }

    /** Deletes all fill-ups of the car. */
    public static int deleteRecordsOfCar(Context context, long carId) {
        return context.getContentResolver().delete(CONTENT_URI, "carId=?", new String[]{String.valueOf(carId)});
    }

    /** Deletes the record with this _id; true when a row was removed. */
    public static boolean deleteRecord(Context context, long id) {
        return context.getContentResolver().delete(ContentUris.withAppendedId(CONTENT_URI, id), null, null) > 0;
    }
}
