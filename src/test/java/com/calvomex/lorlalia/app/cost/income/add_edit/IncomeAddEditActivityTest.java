/*
 * Mirrors the expense tests for incomes. One income entered through the "+" menu is checked in
 * AppHolder.getIncomeDao().box(), and one opened from the cost list is edited and then deleted.
 * The list starts on expenses, so srRB is selected before any income total or row is read.
 */
package com.calvomex.lorlalia.app.cost.income.add_edit;

import static com.calvomex.lorlalia.app.cost.CostTestSupport.*;
import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.cost.cost_list.CostListActivity;
import com.calvomex.lorlalia.app.home.MainActivity;
import com.calvomex.lorlalia.model.BRIncomeRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import unnamed.AppHolder;

@RunWith(RobolectricTestRunner.class)
public class IncomeAddEditActivityTest {

    @After
    public void closeActivities() {
        // Qualified so the call reaches CostTestSupport and not this method itself.
        com.calvomex.lorlalia.app.cost.CostTestSupport.closeActivities();
    }

    @Test
    public void anIncomeEnteredFromThePlusMenuIsStored() {
        addIncome(openMain(), "运货收入", "88.8", monthTime(0));
        List<BRIncomeRecord> stored = AppHolder.getIncomeDao().box().getAll();
        assertEquals(1, stored.size());
        // 88.8 has no exact float form, hence the 0.001 tolerance.
        assertEquals(88.8f, stored.get(0).getINC_INCOME(), 0.001f);
    }

    @Test
    public void anIncomeOpenedFromTheCostListIsEditedThenDeleted() {
        MainActivity main = openMain();
        addIncome(main, "载客收入", "200", monthTime(0));
        ActivityController<CostListActivity> list = Robolectric.buildActivity(CostListActivity.class,
                new Intent(main, CostListActivity.class)).setup();
        // Without selecting srRB the list stays on expenses and would never show 200.00.
        list.get().findViewById(R.id.srRB).performClick();
        waitForText(list.get(), R.id.sumTxv, "200.00");

        clickRow(list.get().findViewById(R.id.recycleView), "载客收入");
        IncomeAddEditActivity edit = Robolectric.buildActivity(IncomeAddEditActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        // The edit form is prefilled from the stored income and formatted as 200.00.
        assertEquals("200.00", text(edit, R.id.priceTxv));
        ((EditText) edit.findViewById(R.id.priceTxv)).setText("250");
        edit.findViewById(R.id.saveBtn).performClick();
        idleUntil(edit::isFinishing);
        // The test relies on srRB staying selected through the lifecycle cycle, so the total reads
        // the edited income, 250.00.
        list.pause().stop().restart().start().resume();
        waitForText(list.get(), R.id.sumTxv, "250.00");

        clickRow(list.get().findViewById(R.id.recycleView), "载客收入");
        IncomeAddEditActivity delete = Robolectric.buildActivity(IncomeAddEditActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        delete.findViewById(R.id.deleteBtn).performClick();
        idle();
        // Deletion happens only once it is confirmed in the dialog; after that the form finishes
        // and the income box empties.
        findText(shownDialog().getWindow().getDecorView(), "删除").performClick();
        idleUntil(delete::isFinishing);
        assertEquals(0, AppHolder.getIncomeDao().box().count());
    }
}
