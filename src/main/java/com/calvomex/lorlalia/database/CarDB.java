package com.calvomex.lorlalia.database;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.calvomex.lorlalia.database.model.CarRecord;

/**
 * The older screens' access to the cars table (cars_tbl) of DataProvider: the selected car, all
 * cars, deleting a car with its fill-ups and expenses.
 */
public final class CarDB {
    public static final Uri CONTENT_URI = CarContract.CONTENT_URI;

    private static final String[] CAR_PROJECTION = {"_id", "name", "selected", "model", "uuid"};

    private CarDB() {
    }

    public static long generateCarUUID() {
        return CarContract.generateUuid();
    }

    /** The _id of the selected car, or -1 when none is selected. */
    public static long getSelectedCarId(Context context) {
        return CarContract.getSelectedCarId(context);
    }

    /** The name of the selected car, or "" when none is selected. */
    public static String getSelectedCarName(Context context) {
        CarRecord car = getSelectedCarRecord(context);
        return car == null ? "" : car.getName();
    }

    /** The selected car, or null when none is selected. */
    public static CarRecord getSelectedCarRecord(Context context) {
        Cursor c = context.getContentResolver().query(CONTENT_URI, CAR_PROJECTION,
                "selected=?", new String[]{"1"}, null);
        if (c == null) {
            return null;
        }
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            return new CarRecord(c.getLong(0), c.getString(1), c.getInt(2) == 1, c.getLong(3), c.getLong(4));
        } finally {
            c.close();
        }
    }

    /** All cars with the given columns, in _id order, positioned on the first; null when there is none. */
    public static Cursor fetchAllCars(Context context, String[] projection) {
        Cursor c = context.getContentResolver().query(CONTENT_URI, projection, null, null, "_id");
        // Callers (BackupRestore, JSONDataManager) read the first row at once in a do/while and
        // take null for "no car".
        if (c != null && !c.moveToFirst()) {
            c.close();
            return null;
        }
        return c;
    }

    /** Deletes the car's fill-ups and expenses, then the car; true when the car row was removed. */
    public static boolean deleteCar(Context context, long carId) {
        ContentResolver cr = context.getContentResolver();
        String[] args = {String.valueOf(carId)};
        cr.delete(ConsumptionDbContract.CONTENT_URI, "carId=?", args);
        cr.delete(ExpenseContract.ExpenseDbContract.CONTENT_URI, "carId=?", args);
        return cr.delete(CONTENT_URI, "_id=?", args) > 0;
    }
}
