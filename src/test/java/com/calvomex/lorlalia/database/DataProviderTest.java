/*
 * Runs the SQLite content provider through a ContentResolver. A car row is inserted, read, renamed
 * and deleted by its own URI. A restore is bracketed by begin and done URIs, with rows written to
 * a temp car URI in between. A hand-built version 5 database is opened and then takes rows with a
 * station id. Cars are read back through a helper that joins their names.
 */
package com.calvomex.lorlalia.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The older version's SQLite provider: cars by URI, and a restore through its temp URIs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataProviderTest {
    private ContentResolver resolver;

    @Before
    public void setUp() {
        // Registers the provider under the authority that the contracts' URIs use, so each
        // resolver call in these tests reaches it; this runs before every test.
        Robolectric.setupContentProvider(DataProvider.class, "com.calvomex.lorlalia.provider");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * Lists all car names in _id order, joined by commas with no leading separator, e.g. "A,Golf";
     * an empty table gives the empty string.
     */
    private String carNames() {
        StringBuilder names = new StringBuilder();
        try (Cursor c = resolver.query(CarContract.CONTENT_URI, new String[] {"name"}, null, null, "_id")) {
            while (c.moveToNext()) {
                names.append(names.length() == 0 ? "" : ",").append(c.getString(0));
            }
        }
        return names.toString();
    }

    @Test
    public void carIsInsertedFoundUpdatedAndDeletedByUri() {
        ContentValues values = new ContentValues();
        values.put("name", "Golf");
        Uri car = resolver.insert(CarContract.CONTENT_URI, values);
        // The leading comma means Golf is last and at least one car is listed before it, so the
        // table is expected to hold a row already before this insert.
        assertTrue(carNames().endsWith(",Golf"));

        values.put("name", "Golf GTI");
        // The update on the row's URI reports exactly one affected row, as does the delete below.
        assertEquals(1, resolver.update(car, values, null, null));
        try (Cursor c = resolver.query(car, new String[] {"name"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Golf GTI", c.getString(0));
        }

        assertEquals(1, resolver.delete(car, null, null));
        // indexOf finds neither Golf nor Golf GTI among the names, so the row is gone.
        assertEquals(-1, carNames().indexOf("Golf"));
    }

    @Test
    public void restoreReplacesCarsWithThoseWrittenToTheTempTables() {
        ContentValues values = new ContentValues();
        values.put("name", "Old car");
        resolver.insert(CarContract.CONTENT_URI, values);

        // The same suffix goes on the begin and the done URI. After the done insert, the live
        // table holds only the car written through CAR_TMP_URI, so Old car and any earlier car are
        // gone.
        resolver.insert(Uri.withAppendedPath(DataProvider.RESTORE_BEGIN_URI, "8"), null);
        values.put("name", "Restored car");
        resolver.insert(DataProvider.CAR_TMP_URI, values);
        resolver.insert(Uri.withAppendedPath(DataProvider.RESTORE_DONE_URI, "8"), null);

        assertEquals("Restored car", carNames());
    }

    /** A version-5 database (records without a station column) still opens, and records then carry a station id. */
    @Test
    public void aVersion5DatabaseUpgradesAndTakesRecordsWithAStation() {
        // Builds the version 5 schema directly in the provider's database file before this test
        // first reads or writes through the provider, so the provider's helper finds version 5 and
        // upgrades it.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("oil_db");
        file.getParentFile().mkdirs();
        try (SQLiteDatabase v5 = SQLiteDatabase.openOrCreateDatabase(file, null)) {
            v5.execSQL("CREATE TABLE records_tbl (_id INTEGER PRIMARY KEY AUTOINCREMENT, date INTEGER NOT NULL, odometer INTEGER NOT NULL, price REAL NOT NULL, yuan REAL NOT NULL, type INTEGER DEFAULT 92, gassup INTEGER NOT NULL, remark STRING, carId INTEGER NOT NULL, forget INTEGER NOT NULL DEFAULT 0, lightOn INTEGER NOT NULL DEFAULT 0)");
            v5.execSQL("CREATE TABLE cars_tbl (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, selected INTEGER DEFAULT 0)");
            v5.execSQL("CREATE TABLE expense_types_tbl (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, description STRING, color INTEGER NOT NULL DEFAULT 0)");
            v5.execSQL("CREATE TABLE expense_tbl (_id INTEGER PRIMARY KEY AUTOINCREMENT, date INTEGER NOT NULL, expense REAL NOT NULL, type INTEGER NOT NULL, description TEXT, carId INTEGER NOT NULL)");
            v5.execSQL("INSERT INTO cars_tbl (name, selected) VALUES ('My car', 1)");
            v5.execSQL("INSERT INTO records_tbl (date, odometer, price, yuan, gassup, carId) VALUES (1000, 500, 7.5, 225, 1, 1)");
            v5.setVersion(5);
        }

        ContentValues values = new ContentValues();
        values.put("date", 2000L);
        values.put("odometer", 900);
        values.put("price", 7.5f);
        values.put("yuan", 150f);
        values.put("gassup", 1);
        values.put("carId", 1);
        values.put("stationId", 42L);
        resolver.insert(ConsumptionDbContract.CONTENT_URI, values);
        try (Cursor c = resolver.query(ConsumptionDbContract.CONTENT_URI, new String[] {"stationId"}, null, null, "odometer")) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            // Sorted by odometer, the row from before the upgrade (500) reads -1 for stationId,
            // and the new row (900) keeps 42.
            assertEquals(-1, c.getLong(0));
            c.moveToNext();
            assertEquals(42, c.getLong(0));
        }
    }
}
