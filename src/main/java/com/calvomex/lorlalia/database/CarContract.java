package com.calvomex.lorlalia.database;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.calvomex.lorlalia.database.model.CarRecord;

import java.security.SecureRandom;

/**
 * The cars table (cars_tbl) of DataProvider: its URIs and the car uuid generator.
 */
public final class CarContract {
    public static final Uri CONTENT_URI = Uri.parse("content://com.calvomex.lorlalia.provider/car");

    /** Restore rows go here (cars_tmp). */
    public static final Uri TEMP_DIR_URI = Uri.parse("content://com.calvomex.lorlalia.provider/restore/car");

    private CarContract() {
    }

    /** The _id of the selected car (selected=1), or -1 when none is selected. */
    public static long getSelectedCarId(Context context) {
        Cursor cursor = context.getContentResolver().query(CONTENT_URI, new String[]{"_id"},
                "selected=?", new String[]{"1"}, null);
        if (cursor == null) {
            return -1L;
        }
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1L;
        } finally {
            cursor.close();
        }
    }

    /** Makes the car with this _id the selected one (car/select/#: clears the others first). */
    public static void selectCar(Context context, long carId) {
        context.getContentResolver().update(Uri.withAppendedPath(CONTENT_URI, "select/" + carId),
                new android.content.ContentValues(), null, null);
    }

    /** The selected car, or null when none is selected (CarDB.getSelectedCarRecord). */
    public static CarRecord getSelectedCar(Context context) {
        return CarDB.getSelectedCarRecord(context);
    }

    /** The _id of the first car with this name, or -1 when there is none. */
    public static long findCarIdByName(Context context, String name) {
        Cursor c = context.getContentResolver().query(CONTENT_URI, new String[]{"_id"}, "name=?",
                new String[]{name}, "_id");
        if (c == null) {
            return -1L;
        }
        try {
            return c.moveToFirst() ? c.getLong(0) : -1L;
        } finally {
            c.close();
        }
    }

    /** The car with this _id, or null. */
    public static CarRecord getCar(Context context, long carId) {
        Cursor c = context.getContentResolver().query(android.content.ContentUris.withAppendedId(CONTENT_URI, carId),
                new String[]{"_id", "name", "selected", "model", "uuid"}, null, null, null);
        if (c == null) {
            return null;
        }
        try {
            return c.moveToFirst()
                    ? new CarRecord(c.getLong(0), c.getString(1), c.getInt(2) == 1, c.getLong(3), c.getLong(4))
                    : null;
        } finally {
            c.close();
        }
    }

    private static android.content.ContentValues toValues(CarRecord car) {
        android.content.ContentValues v = new android.content.ContentValues();
        v.put("name", car.getName());
        v.put("model", car.getModel());
        v.put("uuid", car.getUUID());
        return v;
    }

    /** Adds the car (a new uuid when it has none); its new _id, or -1 when the insert failed. */
    public static long insertCar(Context context, CarRecord car) {
        if (car.getUUID() <= 0) {
            car.setUUID(generateUuid());
        }
        Uri uri = context.getContentResolver().insert(CONTENT_URI, toValues(car));
        long id = uri == null ? -1 : android.content.ContentUris.parseId(uri);
        if (id >= 0) {
            car.setId(id);
        }
        return id;
    }

    /** Writes the car's name, model and uuid over its row; true when the row changed. */
    public static boolean updateCar(Context context, CarRecord car) {
        return context.getContentResolver().update(android.content.ContentUris.withAppendedId(CONTENT_URI, car.getId()),
                toValues(car), null, null) > 0;
    }

    /** Deletes the car with its fill-ups and expenses (CarDB.deleteCar). */
    public static boolean deleteCar(Context context, long carId) {
        return CarDB.deleteCar(context, carId);
    }

    /** A random 16-digit car uuid, 1000000000000000 to 8999999999999999. */
    public static long generateUuid() {
        return (new SecureRandom().nextLong() >>> 1) % 8000000000000000L + 1000000000000000L;
    }
}
