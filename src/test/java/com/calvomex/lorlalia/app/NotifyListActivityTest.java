/*
 * Drives the reminder list and its add form under Robolectric. The add button in the list's empty
 * state yields the intent that builds the form. The form saves a reminder and finishes. The list
 * is then cycled back through its lifecycle and must show one row with the typed name, with the
 * selected car's name as its title. The main looper is idled after each step so posted work lands
 * before the assertions.
 */
package com.calvomex.lorlalia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.model.BRCar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppHolder;

/** Older reminders: a mileage reminder added in NotifyAddActivity shows in NotifyListActivity. */
@RunWith(RobolectricTestRunner.class)
public class NotifyListActivityTest {

    @Test
    public void addedReminderIsListed() {
        // Read before the screens open, so the title can be compared with this car's name at the
        // end.
        BRCar car = AppHolder.getCarBox().loadSelectedCar();
        ActivityController<NotifyListActivity> list = Robolectric.buildActivity(NotifyListActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        list.get().findViewById(R.id.emptyAdd).performClick();
        // Taking the started intent lets the form be built with whatever extras the list put on
        // it.
        Intent open = shadowOf(list.get()).getNextStartedActivity();

        NotifyAddActivity add = Robolectric.buildActivity(NotifyAddActivity.class, open).setup().get();
        add.findViewById(R.id.lcModTxv).performClick();
        ((EditText) add.findViewById(R.id.xmTxv)).setText("换机油");
        ((EditText) add.findViewById(R.id.lcTxv)).setText("20000");
        add.findViewById(R.id.saveBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(add.isFinishing());

        // Going from pause through to resume mimics coming back from the form, which gives the
        // list its chance to reload.
        list.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.get().findViewById(R.id.recycleView);
        // Measure and layout make the RecyclerView create its child views; without them
        // getChildAt(0) has nothing to return.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals(1, rows.getAdapter().getItemCount());
        TextView name = rows.getChildAt(0).findViewById(R.id.nameTxv);
        assertEquals("换机油", name.getText().toString());
        assertEquals(car.getCAR_NAME(), ((TextView) list.get().findViewById(R.id.titleTxv)).getText().toString());
    }
}
