/*
 * Robolectric test that walks from the user tab to the maintenance list, then adds, edits and
 * deletes one entry. Each form is started for a result; the test builds that screen from the
 * captured intent and hands its result back to the list through receiveResult. After each step,
 * expensesOf reads the expense records in the store to check the one expense linked to the entry.
 */
package com.calvomex.lorlalia.app.maintain;

import static com.calvomex.lorlalia.app.cost.CostTestSupport.row;
import static com.calvomex.lorlalia.app.cost.CostTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.calvomex.lorlalia.app.home.MainActivity;
import com.calvomex.lorlalia.app.user.user_home.UserFragment;
import com.calvomex.lorlalia.model.BRExpenseRecord;
import com.calvomex.lorlalia.model.BRMaintain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import unnamed.BoxStoreProvider;
import unnamed.KeyValueUtils;

/** From the user tab, add a maintenance entry that also books an expense, then edit it. */
@RunWith(RobolectricTestRunner.class)
public class MaintainListActivityTest {

    @After
    public void closeActivities() {
        com.calvomex.lorlalia.app.cost.CostTestSupport.closeActivities();
    }

    @Test
    public void addAnEntryWithItsExpenseThenEditIt() throws Exception {
        KeyValueUtils.INSTANCE.writeKeyValue("USER_TOKEN_KEY", "token-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBinding().userCenter.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UserFragment user = (UserFragment) main.currentFragment;
        // This row of the user tab starts the maintenance list.
        user.getBinding().byjlLay.performClick();
        Intent toList = shadowOf(main).getNextStartedActivity();
        MaintainListActivity list = Robolectric.buildActivity(MaintainListActivity.class, toList).setup().get();
        // No entries exist yet, so the empty view is shown.
        assertEquals(View.VISIBLE, list.getBinding().empty.getVisibility());

        list.getBinding().addBtn.performClick();
        // The captured request is kept so its intent can be paired with the form's result below.
        ShadowActivity.IntentForResult toAdd = shadowOf(list).getNextStartedActivityForResult();
        MaintainAddEditActivity add = Robolectric.buildActivity(MaintainAddEditActivity.class, toAdd.intent).setup().get();
        add.getBinding().saveBtn.performClick();
        // Saving with no mileage leaves the form open.
        assertTrue("no mileage: nothing saved", !add.isFinishing());
        add.getBinding().lcTxv.setText("12000");
        add.getBinding().zcTxv.setText("350");
        // Items typed with two spaces between them are stored as a comma list, "机油,机滤", as the
        // assert below shows.
        add.getBinding().typesTxv.setText("机油  机滤");
        // Turns on booking an expense, so the 350 entered above becomes one expense record linked
        // to this entry.
        add.getBinding().isCostLay.performClick();
        add.getBinding().saveBtn.performClick();
        // Saving completes asynchronously, so the test waits until the form finishes before
        // passing its result code to the list.
        idleUntil(add::isFinishing);
        shadowOf(list).receiveResult(toAdd.intent, shadowOf(add).getResultCode(), null);

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, list.getBinding().empty.getVisibility());
        BRMaintain saved = (BRMaintain) list.getAdapter().getList().get(0);
        assertEquals("机油,机滤", saved.getMAINTAINS());
        List<BRExpenseRecord> expenses = expensesOf(saved);
        assertEquals(1, expenses.size());
        assertEquals(350f, expenses.get(0).getEXP_EXPENSE(), 0.001f);

        // Tapping a row reopens the same form filled with the entry's values.
        row(list.getBinding().recycleView, 0).performClick();
        ShadowActivity.IntentForResult toEdit = shadowOf(list).getNextStartedActivityForResult();
        MaintainAddEditActivity edit = Robolectric.buildActivity(MaintainAddEditActivity.class, toEdit.intent).setup().get();
        assertEquals("12000", edit.getBinding().lcTxv.getText().toString());
        edit.getBinding().lcTxv.setText("12500");
        edit.getBinding().saveBtn.performClick();
        idleUntil(edit::isFinishing);
        shadowOf(list).receiveResult(toEdit.intent, Activity.RESULT_OK, null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(12500, ((BRMaintain) list.getAdapter().getList().get(0)).getCURRENT_MILEAGE());
        // The edit changes only the mileage and leaves the linked expense count at one.
        assertEquals("editing books no second expense", 1, expensesOf(saved).size());

        // Deleting the entry takes its expense with it.
        row(list.getBinding().recycleView, 0).performClick();
        ShadowActivity.IntentForResult toDelete = shadowOf(list).getNextStartedActivityForResult();
        MaintainAddEditActivity delete = Robolectric.buildActivity(MaintainAddEditActivity.class, toDelete.intent).setup().get();
        // Deleting the entry also removes its expense, as the count of zero below shows.
        delete.getBinding().deleteBtn.performClick();
        idleUntil(delete::isFinishing);
        shadowOf(list).receiveResult(toDelete.intent, Activity.RESULT_OK, null);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, expensesOf(saved).size());
    }

    /**
     * Scans every expense record in the store and keeps those whose maintenance id equals this
     * entry's id. Because the comparison calls equals on the boxed id, a record with a null
     * maintenance id never matches. With no linked records the list is empty.
     */
    static List<BRExpenseRecord> expensesOf(BRMaintain maintain) {
        List<BRExpenseRecord> found = new java.util.ArrayList<>();
        for (BRExpenseRecord e : BoxStoreProvider.getStore().boxFor(BRExpenseRecord.class).getAll()) {
            if (Long.valueOf(maintain.get_ID()).equals(e.getMaintain_id())) found.add(e);
        }
        return found;
    }
}
