/*
 * Adds one expense through the form opened from the expense list, then checks the list's single
 * row and its total. The default expense types are registered first so the form has a type to open
 * on. After saving, the list is cycled through its lifecycle so it reloads, and its rows are built
 * straight from the adapter.
 */
package com.calvomex.lorlalia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.model.AnalyticsTracker;
import com.calvomex.lorlalia.model.ExpenseType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppHolder;

/** Older expenses: an expense entered in AddSpendActivity shows in SpendListActivity with the total. */
@RunWith(RobolectricTestRunner.class)
public class SpendListActivityTest {

    @Test
    public void addedExpenseIsListed() throws InterruptedException {
        AppHolder.getCarBox().loadSelectedCar();
        // Registers the default type list, so the form has a first type to show.
        AnalyticsTracker.getInstance().addExpenseType(ExpenseType.getDefList(), false);
        ActivityController<SpendListActivity> list = Robolectric.buildActivity(SpendListActivity.class).setup();
        list.get().findViewById(R.id.addBtn).performClick();
        Intent open = shadowOf(list.get()).getNextStartedActivity();

        AddSpendActivity add = Robolectric.buildActivity(AddSpendActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the expense page opens on the first type
        assertEquals("行车费", ((TextView) add.findViewById(R.id.spendTypeTxv)).getText().toString());
        ((EditText) add.findViewById(R.id.spendSizeTxv)).setText("35.5");
        ((EditText) add.findViewById(R.id.descTxv)).setText("停车场");
        add.findViewById(R.id.saveBtn).performClick();
        // Up to 50 tries, 20 ms apart, about 1 s in all, idling the main looper each time so the
        // finish can be delivered.
        for (int i = 0; i < 50 && !add.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(add.isFinishing());

        list.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = list.get().findViewById(R.id.listView);
        assertEquals(1, rows.getAdapter().getCount());
        // getView with no recycled view builds the row directly, so no layout pass is needed.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("行车费", ((TextView) row.findViewById(R.id.typeTxv)).getText().toString());
        assertEquals("停车场", ((TextView) row.findViewById(R.id.descTxv)).getText().toString());
        // The total is shown with two decimals: the typed 35.5 becomes "35.50".
        assertEquals("35.50", ((TextView) list.get().findViewById(R.id.sumTxv)).getText().toString());
    }
}
