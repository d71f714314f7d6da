/*
 * Tests the expense and income type editors. Types are added or renamed through
 * CostTypeManagerActivity, reached from the user centre. The tests then check that the "+" forms
 * offer these types and that records point at them by id, that a tapped colour swatch is both
 * shown and stored, and that deleting a type asks first. Each test begins with openMain, which
 * empties the object store. The counts in the delete test rely on four expense types and three
 * income types being present after that.
 */
package com.calvomex.lorlalia.app.cost;

import static com.calvomex.lorlalia.app.cost.CostTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PorterDuffColorFilter;
import android.widget.EditText;
import android.widget.ImageView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.cost.expense.type.ExpenseTypeAddEditActivity;
import com.calvomex.lorlalia.app.cost.income.type.IncomeTypeAddEditActivity;
import com.calvomex.lorlalia.app.home.MainActivity;
import com.calvomex.lorlalia.model.BRExpenseRecord;
import com.calvomex.lorlalia.model.BRExpenseType;
import com.calvomex.lorlalia.model.BRIncomeType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.AppHolder;
import unnamed.ExpenseTypeListHolder;
import unnamed.IncomeTypeRepo;

/**
 * The qualifier gives a 1500dp-tall screen, so the type lists lay out more rows at once for
 * findText and clickRow to reach.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1500dp")
public class CostTypeManagerActivityTest {

    @After
    public void closeActivities() {
        CostTestSupport.closeActivities();
    }

    @Test
    public void typesAddedAndRenamedInTheManagerAreUsedByTheForms() {
        MainActivity main = openMain();
        main.findViewById(R.id.userCenter).performClick();
        idle();
        main.findViewById(R.id.type_edit_lay).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CostTypeManagerActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is kept, not just the activity, so that its lifecycle can be driven again
        // after each edit.
        ActivityController<CostTypeManagerActivity> manager = Robolectric.buildActivity(CostTypeManagerActivity.class, intent).setup();
        idle();

        // add
        manager.get().findViewById(R.id.addBtn).performClick();
        // The manager starts the editor with the intent it built; with no type extra, the editor
        // adds a new type.
        ExpenseTypeAddEditActivity add = Robolectric.buildActivity(ExpenseTypeAddEditActivity.class,
                shadowOf(manager.get()).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.spendNameTxv)).setText("洗车");
        add.findViewById(R.id.saveBtn).performClick();
        // The editor finishes once its save has gone through, so the new type exists in the store
        // after this wait.
        idleUntil(add::isFinishing);
        // Takes the manager through being covered and shown again, as returning from the editor
        // does, so its list shows the stored types.
        manager.pause().stop().restart().start().resume();
        idle();

        // rename it from its row in the list
        clickRow(manager.get().expenseFragment.getView(), "洗车");
        // Tapping a type's row starts the editor for that type, so saving renames it instead of
        // adding another.
        ExpenseTypeAddEditActivity edit = Robolectric.buildActivity(ExpenseTypeAddEditActivity.class,
                shadowOf(manager.get()).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.spendNameTxv)).setText("洗车美容");
        edit.findViewById(R.id.saveBtn).performClick();
        idleUntil(edit::isFinishing);
        manager.pause().stop().restart().start().resume();
        idle();
        // findText matches the whole text exactly. So the old name is absent while the new one is
        // present, and this is no prefix match.
        assertNotNull(findText(manager.get().expenseFragment.getView(), "洗车美容"));
        assertNull(findText(manager.get().expenseFragment.getView(), "洗车"));

        // an income type added on the second tab
        ((androidx.viewpager2.widget.ViewPager2) manager.get().findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // Lets the page switch settle, so the add button below starts the editor for the income
        // page.
        idle();
        manager.get().findViewById(R.id.addBtn).performClick();
        Intent addIncome = shadowOf(manager.get()).getNextStartedActivity();
        assertEquals(IncomeTypeAddEditActivity.class.getName(), addIncome.getComponent().getClassName());
        IncomeTypeAddEditActivity income = Robolectric.buildActivity(IncomeTypeAddEditActivity.class, addIncome).setup().get();
        ((EditText) income.findViewById(R.id.spendNameTxv)).setText("代驾收入");
        income.findViewById(R.id.saveBtn).performClick();
        idleUntil(income::isFinishing);

        // the expense and income forms offer them
        addIncome(main, "代驾收入", "60", monthTime(0));
        // addExpense picks the type in the dialog by its text; a name missing from the list would
        // make clickRow fail on a null view.
        addExpense(main, "洗车美容", "40", monthTime(0));
        // openMain emptied the store, so the only expense record is the one just added.
        BRExpenseRecord stored = (BRExpenseRecord) AppHolder.getExpenseDao().box().getAll().get(0);
        // The record keeps its type as an id. Finding the new name under that id shows the rename
        // kept the same type.
        assertEquals("洗车美容", ExpenseTypeListHolder.loadExpenseTypes().stream()
                .filter(t -> t.get_ID() == stored.getEXP_TYPE()).findFirst().get().getTYPE_NAME());
    }

    @Test
    public void aTappedColourSwatchIsTheColourShownAndStored() {
        MainActivity main = openMain();
        IncomeTypeAddEditActivity income = Robolectric.buildActivity(IncomeTypeAddEditActivity.class,
                new Intent(main, IncomeTypeAddEditActivity.class)).setup().get();
        // Tapping a swatch tints the preview image with a PorterDuffColorFilter holding that
        // swatch's ARGB value.
        income.findViewById(R.id.defColor3).performClick();
        assertEquals(0xFF179DF1, ((PorterDuffColorFilter) ((ImageView) income.findViewById(R.id.selectColorImg)).getColorFilter()).getColor());
        ((EditText) income.findViewById(R.id.spendNameTxv)).setText("停车收入");
        income.findViewById(R.id.saveBtn).performClick();
        idleUntil(income::isFinishing);
        // The same int is stored as the saved type's TYPE_COLOR.
        assertEquals(0xFF179DF1, IncomeTypeRepo.loadIncomeTypes().stream()
                .filter(t -> "停车收入".equals(t.getTYPE_NAME())).findFirst().get().getTYPE_COLOR());

        // The expense editor uses the same swatch ids, and the same swatch gives the same colour.
        ExpenseTypeAddEditActivity expense = Robolectric.buildActivity(ExpenseTypeAddEditActivity.class,
                new Intent(main, ExpenseTypeAddEditActivity.class)).setup().get();
        expense.findViewById(R.id.defColor3).performClick();
        assertEquals(0xFF179DF1, ((PorterDuffColorFilter) ((ImageView) expense.findViewById(R.id.selectColorImg)).getColorFilter()).getColor());
    }

    @Test
    public void deletingATypeAsksFirst() {
        MainActivity main = openMain();
        // Passing a stored type as the extra opens the editor on that type, where delete applies.
        BRExpenseType expenseType = ExpenseTypeListHolder.loadExpenseTypes().get(0);
        ExpenseTypeAddEditActivity expense = Robolectric.buildActivity(ExpenseTypeAddEditActivity.class,
                new Intent(main, ExpenseTypeAddEditActivity.class).putExtra("ExpenseType", expenseType)).setup().get();
        expense.findViewById(R.id.deleteBtn).performClick();
        idle();
        // Cancelling the confirmation leaves all four types in place.
        findText(shownDialog().getWindow().getDecorView(), "取消").performClick();
        idle();
        assertEquals(4, ExpenseTypeListHolder.loadExpenseTypes().size());
        expense.findViewById(R.id.deleteBtn).performClick();
        idle();
        // Confirming deletes the type and finishes the editor, which the wait below relies on.
        findText(shownDialog().getWindow().getDecorView(), "删除").performClick();
        idleUntil(expense::isFinishing);
        assertEquals(3, ExpenseTypeListHolder.loadExpenseTypes().size());

        BRIncomeType incomeType = IncomeTypeRepo.loadIncomeTypes().get(0);
        // The income editor takes its type under the "IncomeType" extra and follows the same
        // ask-then-delete flow.
        IncomeTypeAddEditActivity income = Robolectric.buildActivity(IncomeTypeAddEditActivity.class,
                new Intent(main, IncomeTypeAddEditActivity.class).putExtra("IncomeType", incomeType)).setup().get();
        income.findViewById(R.id.deleteBtn).performClick();
        idle();
        findText(shownDialog().getWindow().getDecorView(), "取消").performClick();
        idle();
        // After cancelling, three income types remain; confirming below leaves two.
        assertEquals(3, IncomeTypeRepo.loadIncomeTypes().size());
        income.findViewById(R.id.deleteBtn).performClick();
        idle();
        findText(shownDialog().getWindow().getDecorView(), "删除").performClick();
        idleUntil(income::isFinishing);
        assertEquals(2, IncomeTypeRepo.loadIncomeTypes().size());
    }
}
