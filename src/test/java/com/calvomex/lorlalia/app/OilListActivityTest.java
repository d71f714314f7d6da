/*
 * Enters two fill-ups through the fuel form opened from the fuel list and checks how the list
 * shows them. openForm and save wrap the round trip from the list to the form and back, and row
 * binds one list row on demand. Between forms the list is cycled through its lifecycle so it
 * reloads. The second form is checked for values carried over from the first, and the final rows
 * are checked for their odometer and consumption text.
 */
package com.calvomex.lorlalia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.views.AmountEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Older fill-ups: two full fill-ups entered in AddOilRecordActivity, opened from
 * OilListActivity, are listed there newest first, the second with its consumption.
 */
@RunWith(RobolectricTestRunner.class)
public class OilListActivityTest {

    @Test
    public void twoFillUpsAreListedWithConsumption() throws InterruptedException {
        // the app's default car is the selected one
        ActivityController<OilListActivity> list = Robolectric.buildActivity(OilListActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.empty).getVisibility());

        // first fill-up: 300 yuan at 7.50, a full tank; the form starts at 200 yuan
        AddOilRecordActivity add = openForm(list);
        ((EditText) add.findViewById(R.id.lichengTxv)).setText("10000");
        ((AmountEditText) add.findViewById(R.id.priceTxv)).setText("7.5");
        ((AmountEditText) add.findViewById(R.id.sumPriceTxv)).setText("300");
        // Litres follow from total over price: 300 / 7.5 = 40.0, and the paid amount mirrors the
        // total.
        assertEquals("40.0", ((AmountEditText) add.findViewById(R.id.oilSumTxv)).getText().toString());
        assertEquals("300", ((AmountEditText) add.findViewById(R.id.realPayTxv)).getText().toString());
        add.findViewById(R.id.fullOnRB).performClick();
        save(add);

        // second fill-up 500 km later: the form offers the last price and total; 200 yuan now
        list.pause().stop().restart().start().resume();
        add = openForm(list);
        assertEquals("7.5", ((AmountEditText) add.findViewById(R.id.priceTxv)).getText().toString());
        ((EditText) add.findViewById(R.id.lichengTxv)).setText("10500");
        ((AmountEditText) add.findViewById(R.id.sumPriceTxv)).setText("200");
        // The full-tank choice from the first fill-up is expected to be preselected, so the second
        // save goes ahead without clicking it.
        assertTrue(((android.widget.RadioButton) add.findViewById(R.id.fullOnRB)).isChecked());
        save(add);

        list.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.get().findViewById(R.id.empty).getVisibility());
        RecyclerView rows = list.get().findViewById(R.id.recycleView);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row 0 is the 10500 km entry, so the list puts the newest first.
        View newest = row(rows, 0);
        assertEquals("10500公里", ((TextView) newest.findViewById(R.id.odometerTxv)).getText().toString());
        // 200 / 7.5 = 26.67 litres over 500 km
        assertEquals("5.33升/百公里", ((TextView) newest.findViewById(R.id.consumptionTxv)).getText().toString());
        // The older entry has no full fill-up before it in this test, and its consumption shows as
        // "--".
        assertEquals("--", ((TextView) row(rows, 1).findViewById(R.id.consumptionTxv)).getText().toString());
    }

    /**
     * Clicks add on the list and checks that the started intent targets the fuel form. It then
     * builds the form from that intent and idles, so the form's posted setup runs before any field
     * is read.
     */
    private static AddOilRecordActivity openForm(ActivityController<OilListActivity> list) {
        list.get().findViewById(R.id.addBtn).performClick();
        Intent open = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(AddOilRecordActivity.class.getName(), open.getComponent().getClassName());
        AddOilRecordActivity add = Robolectric.buildActivity(AddOilRecordActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return add;
    }

    private static void save(AddOilRecordActivity add) throws InterruptedException {
        add.findViewById(R.id.saveBtn).performClick();
        // Up to 100 tries, 20 ms apart, about 2 s in all. Each try idles the main looper so a
        // finish posted back from other threads can run; the assert fails if the finish never
        // came.
        for (int i = 0; i < 100 && !add.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(add.isFinishing());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View row(RecyclerView rows, int position) {
        RecyclerView.Adapter adapter = rows.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
