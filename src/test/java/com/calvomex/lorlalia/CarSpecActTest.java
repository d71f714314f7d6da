/*
 * Drives the car-editing activity under Robolectric and checks what it writes through CarContract.
 * The save helper builds the activity from a given intent, types a name, clicks the save menu item
 * and drains the main looper, so each test can read the stored car right after it returns. An "id"
 * extra makes the activity edit that car; without it a new car is added.
 */
package com.calvomex.lorlalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.calvomex.lorlalia.database.CarContract;
import com.calvomex.lorlalia.database.model.CarRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Older car screen: a car named in CarSpecAct is stored; opened again by id it is renamed;
 * its brand list comes from the bundled pinpai.json.
 */
@RunWith(RobolectricTestRunner.class)
public class CarSpecActTest {

    /**
     * setup() runs create, start and resume, so the views exist before the name is typed. The
     * intent passed in decides whether a car is added or edited.
     */
    private static void save(Intent intent, String name) {
        CarSpecAct act = Robolectric.buildActivity(CarSpecAct.class, intent).setup().get();
        ((EditText) act.findViewById(R.id.et_car_name)).setText(name);
        shadowOf(act).clickMenuItem(R.id.menu_save);
        // Idling the main looper runs any work the save posted, so callers can query the database
        // straight afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newCarIsStoredAndRenamedWhenOpenedById() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, CarSpecAct.class);
        save(intent, "Red Polo");
        // The last assertion shows that findCarIdByName returns -1 when no car has the name, so a
        // non-negative id proves the first save inserted a row.
        long id = CarContract.findCarIdByName(app, "Red Polo");
        assertTrue(id >= 0);

        // The first intent is copied and given the stored id, which reopens the same car. After
        // the rename the old name must no longer resolve, which shows that the existing row was
        // updated.
        save(new Intent(intent).putExtra("id", id), "Blue Polo");
        assertEquals("Blue Polo", CarContract.getCar(app, id).getName());
        assertEquals(-1, CarContract.findCarIdByName(app, "Red Polo"));
    }

    @Test
    public void brandSpinnerListsTheBundledBrands() {
        // Built with no extras, so the screen starts in its new-car state.
        CarSpecAct act = Robolectric.buildActivity(CarSpecAct.class).setup().get();
        Spinner brands = act.findViewById(R.id.sp_pinpai);
        assertEquals(15, brands.getAdapter().getCount()); // "no selection" and the 14 brands
        // Index 0 is the placeholder entry, so index 1 holds the first bundled brand.
        assertEquals("大众", brands.getAdapter().getItem(1));
        assertTrue(brands.isEnabled());
    }

    @Test
    public void renamingACarKeepsItsStoredModel() {
        Application app = RuntimeEnvironment.getApplication();
        // a car whose model was chosen earlier; its series list is not cached
        long id = CarContract.insertCar(app, new CarRecord(-1, "Red Polo", false, 100101L, -1));

        // Only the name is changed here, so the model read back must still be the 100101 that was
        // inserted.
        save(new Intent(app, CarSpecAct.class).putExtra("id", id), "Blue Polo");
        CarRecord car = CarContract.getCar(app, id);
        assertEquals("Blue Polo", car.getName());
        assertEquals(100101L, car.getModel());
    }
}
