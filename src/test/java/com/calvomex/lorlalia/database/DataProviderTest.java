package com.calvomex.lorlalia.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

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
        Robolectric.setupContentProvider(DataProvider.class, "com.calvomex.lorlalia.provider");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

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
        assertTrue(carNames().endsWith(",Golf"));

        values.put("name", "Golf GTI");
        assertEquals(1, resolver.update(car, values, null, null));
        try (Cursor c = resolver.query(car, new String[] {"name"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Golf GTI", c.getString(0));
        }

        assertEquals(1, resolver.delete(car, null, null));
        assertEquals(-1, carNames().indexOf("Golf"));
    }

    @Test
    public void restoreReplacesCarsWithThoseWrittenToTheTempTables() {
        ContentValues values = new ContentValues();
        values.put("name", "Old car");
        resolver.insert(CarContract.CONTENT_URI, values);

        resolver.insert(Uri.withAppendedPath(DataProvider.RESTORE_BEGIN_URI, "8"), null);
        values.put("name", "Restored car");
        resolver.insert(DataProvider.CAR_TMP_URI, values);
        resolver.insert(Uri.withAppendedPath(DataProvider.RESTORE_DONE_URI, "8"), null);

        assertEquals("Restored car", carNames());
    }
}
