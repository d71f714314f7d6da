/*
 * Checks the one-time copy that LorlaliaApplication.onCreate makes from the default shared
 * preferences into the key-value store. Deleting the init_from_sp flag makes the next onCreate
 * copy the old entries and clear them. A second onCreate, after a new old value is written, must
 * leave the store unchanged, and a key written straight to the store must survive both runs.
 */
package com.mx.keyvalue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.KeyValueUtils;
import unnamed.LorlaliaApplication;

/** The key-value store that the application opens and fills from the old preferences. */
@RunWith(RobolectricTestRunner.class)
@Config(application = KeyValueStoreTest.App.class)
public class KeyValueStoreTest {
    public static class App extends LorlaliaApplication {
    }

    @Test
    public void oldPreferencesAreCopiedOnceAndValuesSurviveARestart() {
        App app = (App) RuntimeEnvironment.getApplication();
        KeyValueUtils.INSTANCE.writeKeyValue("USER_TOKEN_KEY", "token-1");

        // The copy runs again only when its flag is gone, and then clears the old preferences.
        KeyValueUtils.keyValueStore.delete("init_from_sp");
        app.getSharedPreferences("com.calvomex.lorlalia_preferences", Context.MODE_PRIVATE)
                .edit().putString("city", "Hangzhou").commit();
        app.onCreate();
        assertEquals("Hangzhou", KeyValueUtils.INSTANCE.readKeyValue("city", null));
        assertNull(app.getSharedPreferences("com.calvomex.lorlalia_preferences", Context.MODE_PRIVATE)
                .getString("city", null));

        app.getSharedPreferences("com.calvomex.lorlalia_preferences", Context.MODE_PRIVATE)
                .edit().putString("city", "Ningbo").commit();
        app.onCreate();
        // Ningbo was written after the first copy set the flag again, so it is not copied and
        // Hangzhou stays.
        assertEquals("Hangzhou", KeyValueUtils.INSTANCE.readKeyValue("city", null));
        assertEquals("token-1", KeyValueUtils.INSTANCE.readKeyValue("USER_TOKEN_KEY", null));
    }
}
