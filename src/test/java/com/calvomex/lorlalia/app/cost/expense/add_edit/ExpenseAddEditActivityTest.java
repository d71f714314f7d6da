/*
 * Exercises the expense form from end to end. An expense added through the "+" menu is stored.
 * Saving is refused until both a type and an amount are given. An expense opened from the cost
 * list is edited in place and then deleted. Stored state is checked directly through
 * AppHolder.getExpenseDao().box(), while the list's sumTxv confirms what the user sees, with the
 * list controller cycled from pause back to resume after each change.
 */
package com.calvomex.lorlalia.app.cost.expense.add_edit;

import static com.calvomex.lorlalia.app.cost.CostTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.cost.cost_list.CostListActivity;
import com.calvomex.lorlalia.app.home.MainActivity;
import com.calvomex.lorlalia.model.BRExpenseRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import unnamed.AppHolder;

@RunWith(RobolectricTestRunner.class)
public class ExpenseAddEditActivityTest {

    @After
    public void closeActivities() {
        // Qualified for the same reason as in the other tests: an unqualified call would resolve
        // to this method and recurse.
        com.calvomex.lorlalia.app.cost.CostTestSupport.closeActivities();
    }

    @Test
    public void anExpenseEnteredFromThePlusMenuIsStored() {
        addExpense(openMain(), "行车费", "123.5", monthTime(0));
        List<BRExpenseRecord> stored = AppHolder.getExpenseDao().box().getAll();
        assertEquals(1, stored.size());
        // The 0.001 tolerance absorbs float rounding of the 123.5 amount.
        assertEquals(123.5f, stored.get(0).getEXP_EXPENSE(), 0.001f);
    }

    @Test
    public void nothingIsSavedWithoutATypeOrAnAmount() {
        MainActivity main = openMain();
        ExpenseAddEditActivity screen = Robolectric.buildActivity(ExpenseAddEditActivity.class, fromPlusMenu(main, R.id.expenseBtn)).setup().get();
        ((EditText) screen.findViewById(R.id.priceTxv)).setText("10");
        screen.findViewById(R.id.saveBtn).performClick();
        idle();
        // With an amount but no type, the type check is the one that fires.
        assertEquals("请选择支出类型", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.typeLay).performClick();
        idle();
        clickRow(shownDialog().getWindow().getDecorView(), "其他");
        ((EditText) screen.findViewById(R.id.priceTxv)).setText("");
        screen.findViewById(R.id.saveBtn).performClick();
        idle();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        // Both failed saves leave the form open and the expense box empty.
        assertFalse(screen.isFinishing());
        assertEquals(0, AppHolder.getExpenseDao().box().count());
    }

    @Test
    public void anExpenseOpenedFromTheCostListIsEditedThenDeleted() {
        MainActivity main = openMain();
        addExpense(main, "行车费", "100", monthTime(0));
        ActivityController<CostListActivity> list = Robolectric.buildActivity(CostListActivity.class,
                new Intent(main, CostListActivity.class)).setup();
        waitForText(list.get(), R.id.sumTxv, "100.00");

        clickRow(list.get().findViewById(R.id.recycleView), "行车费");
        ExpenseAddEditActivity edit = Robolectric.buildActivity(ExpenseAddEditActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        // The form shows the stored 100 with two decimals, as 100.00.
        assertEquals("100.00", text(edit, R.id.priceTxv));
        ((EditText) edit.findViewById(R.id.priceTxv)).setText("80");
        edit.findViewById(R.id.saveBtn).performClick();
        idleUntil(edit::isFinishing);
        // Cycling the kept controller back to resumed makes the same list activity show the store
        // again after the edit.
        list.pause().stop().restart().start().resume();
        waitForText(list.get(), R.id.sumTxv, "80.00");
        // A count of one after editing 100 to 80 shows the save updated the existing entry instead
        // of adding a second one.
        assertEquals(1, AppHolder.getExpenseDao().box().count());

        clickRow(list.get().findViewById(R.id.recycleView), "行车费");
        ExpenseAddEditActivity delete = Robolectric.buildActivity(ExpenseAddEditActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        delete.findViewById(R.id.deleteBtn).performClick();
        idle();
        // The delete button only opens a confirmation dialog; the record is removed once its 删除
        // button is pressed.
        findText(shownDialog().getWindow().getDecorView(), "删除").performClick();
        idleUntil(delete::isFinishing);
        assertEquals(0, AppHolder.getExpenseDao().box().count());
        list.pause().stop().restart().start().resume();
        // With no expenses left, the total reads 0.00.
        waitForText(list.get(), R.id.sumTxv, "0.00");
    }
}
