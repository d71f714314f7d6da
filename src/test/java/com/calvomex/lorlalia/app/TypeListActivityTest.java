/*
 * Adds an expense type through the form opened from the type list, then checks it both in storage
 * and on the list. The stored record is found by name among all types. It must carry the typed
 * description and the yearly kind picked by the button. The list, cycled back through its
 * lifecycle, must show a row with that name.
 */
package com.calvomex.lorlalia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.model.DataManager;
import com.calvomex.lorlalia.model.ExpenseType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Older type list: an expense type added from TypeListActivity is stored and listed. */
@RunWith(RobolectricTestRunner.class)
public class TypeListActivityTest {

    @Test
    public void addedExpenseTypeIsListed() {
        ActivityController<TypeListActivity> list = Robolectric.buildActivity(TypeListActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        list.get().findViewById(R.id.addBtn).performClick();
        Intent open = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(AddExpenseTypeActivity.class.getName(), open.getComponent().getClassName());

        AddExpenseTypeActivity add = Robolectric.buildActivity(AddExpenseTypeActivity.class, open).setup().get();
        ((EditText) add.findViewById(R.id.spendNameTxv)).setText("停车费");
        ((EditText) add.findViewById(R.id.descTxv)).setText("小区月租");
        // This button sets the yearly kind that the stored SPEND_TYPE is checked against below.
        add.findViewById(R.id.yearlyStatTypeBtn).performClick();
        add.findViewById(R.id.saveBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(add.isFinishing());

        ExpenseType stored = null;
        // The last type with that name wins; if none matches, stored stays null and the next line
        // throws.
        for (ExpenseType t : DataManager.INSTANCE.getIExpenseType().getAll()) {
            if ("停车费".equals(t.TYPE_NAME)) stored = t;
        }
        assertEquals("小区月租", stored.TYPE_DESC);
        assertEquals(ExpenseType.YEAR_TYPE, stored.SPEND_TYPE);

        // back on the list, the expense tab shows it
        list.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = list.get().findViewById(R.id.listView);
        boolean shown = false;
        // Each row is built from the adapter. The |= keeps the flag set once any row shows the
        // name, wherever that row sits in the list.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            TextView name = rows.getAdapter().getView(i, null, rows).findViewById(R.id.name);
            shown |= "停车费".contentEquals(name.getText());
        }
        assertTrue("listed", shown);
    }
}
