package com.calvomex.lorlalia.database;

import android.content.Context;
import android.database.Cursor;

import com.calvomex.lorlalia.OilType;
import com.calvomex.lorlalia.Record;
import com.calvomex.lorlalia.station.MyStations;

import java.util.Calendar;

/**
 * The older screens' access to the fill-up table (records_tbl) of DataProvider: queries through
 * the provider and records read from a cursor.
 */
public final class OilDB {
    /** Every column of a fill-up, in the order fetchRecordFromCursor reads them by name. */
    public static final String[] RECORD_PROJECTION = {"_id", "date", "odometer", "price", "yuan",
            "type", "gassup", "remark", "carId", "forget", "lightOn", "stationId"};

    private OilDB() {
    }

    /** All fill-ups of all cars with the given columns. */
    public static Cursor fetchAllRecords(Context context, String[] projection, String sortOrder) {
        Cursor c = context.getContentResolver().query(ConsumptionDbContract.CONTENT_URI, projection,
                null, null, sortOrder);
        // As CarDB.fetchAllCars: BackupRestore reads the first row at once; null for "no record".
        if (c != null && !c.moveToFirst()) {
            c.close();
            return null;
        }
        return c;
    }

    /** The fill-ups of one car with the given columns. */
    public static Cursor getRecordsOfCar(Context context, String[] projection, long carId, String sortOrder) {
        return context.getContentResolver().query(ConsumptionDbContract.CONTENT_URI, projection,
                "carId=?", new String[]{String.valueOf(carId)}, sortOrder);
    }

    /** All columns of the selected car's fill-ups. */
    public static Cursor getRecordsOfSelectedCar(Context context, String sortOrder) {
        return getRecordsOfCar(context, RECORD_PROJECTION, CarContract.getSelectedCarId(context), sortOrder);
    }

    /** The record at the cursor's position (all columns of RECORD_PROJECTION needed). */
    public static Record fetchRecordFromCursor(Cursor c) {
        Calendar when = Calendar.getInstance();
        when.setTimeInMillis(c.getLong(c.getColumnIndexOrThrow("date")));
        return new Record(c.getLong(c.getColumnIndexOrThrow("_id")), when,
                c.getInt(c.getColumnIndexOrThrow("odometer")),
                c.getFloat(c.getColumnIndexOrThrow("price")),
                OilType.create(c.getInt(c.getColumnIndexOrThrow("type"))),
                c.getFloat(c.getColumnIndexOrThrow("yuan")),
                c.getInt(c.getColumnIndexOrThrow("gassup")) == 1,
                c.getString(c.getColumnIndexOrThrow("remark")),
                c.getLong(c.getColumnIndexOrThrow("carId")),
                c.getInt(c.getColumnIndexOrThrow("forget")) == 1,
                c.getInt(c.getColumnIndexOrThrow("lightOn")) == 1,
                MyStations.getStationById(c.getLong(c.getColumnIndexOrThrow("stationId"))));
    }

    /** All records of the cursor, in its order; an empty array for a null cursor. */
    public static Record[] fetchAllRecordsFromCursor(Cursor c) {
        if (c == null) {
            return new Record[0];
        }
        Record[] records = new Record[c.getCount()];
        if (c.moveToFirst()) {
            int i = 0;
            do {
                records[i++] = fetchRecordFromCursor(c);
            } while (c.moveToNext());
        }
        return records;
    }
}
