package com.calvomex.lorlalia.database;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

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

    /** A random 16-digit car uuid, 1000000000000000 to 8999999999999999. */
    public static long generateUuid() {
        return (new SecureRandom().nextLong() >>> 1) % 8000000000000000L + 1000000000000000L;
    }
}
