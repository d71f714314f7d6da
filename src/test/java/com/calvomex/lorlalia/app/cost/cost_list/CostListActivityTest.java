/*
 * Drives the cost list screen under Robolectric. Entries are first added through CostTestSupport
 * helpers on the main activity. The list is then built from an intent, and the test waits for its
 * total text. The three tests cover opening the list from the cost tab, filtering by type and by
 * search word, and a maintenance entry flagged as a cost appearing among the expenses. Each test
 * ends with CostTestSupport.closeActivities, so no activity is left open for the next test.
 */
package com.calvomex.lorlalia.app.cost.cost_list;

import static com.calvomex.lorlalia.app.cost.CostTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CostListActivityTest {

    @After
    public void closeActivities() {
        // Qualified because an unqualified closeActivities() here would resolve to this
        // no-argument method itself and recurse, since a class's own method hides a statically
        // imported one of the same name.
        com.calvomex.lorlalia.app.cost.CostTestSupport.closeActivities();
    }

    @Test
    public void theListFromTheCostTabShowsExpensesOrIncomesWithTheirTotal() {
        MainActivity main = openMain();
        addExpense(main, "行车费", "100", monthTime(0));
        // Both expenses count toward the list total although they use monthTime(0) and
        // monthTime(1): 100 + 50.5 is shown as 150.50.
        addExpense(main, "其他", "50.5", monthTime(1));
        addIncome(main, "载客收入", "300", monthTime(0));
        main.findViewById(R.id.spend).performClick();
        idle();
        main.findViewById(R.id.spend_list_btn).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CostListActivity.class.getName(), intent.getComponent().getClassName());
        // The intent captured from the main activity is replayed into a new controller, because
        // Robolectric only records started activities and does not launch them.
        CostListActivity list = Robolectric.buildActivity(CostListActivity.class, intent).setup().get();
        waitForText(list, R.id.sumTxv, "150.50");
        // Switching to the srRB radio button leaves out the two expenses and keeps the single 300
        // income, shown as 300.00.
        list.findViewById(R.id.srRB).performClick();
        waitForText(list, R.id.sumTxv, "300.00");
    }

    @Test
    public void theListFiltersByTypeAndBySearchWord() {
        MainActivity main = openMain();
        addExpense(main, "行车费", "100", monthTime(0));
        addExpense(main, "其他", "50.5", monthTime(0));
        CostListActivity list = Robolectric.buildActivity(CostListActivity.class, new Intent(main, CostListActivity.class)).setup().get();
        waitForText(list, R.id.sumTxv, "150.50");

        list.findViewById(R.id.filterLay).performClick();
        idle();
        // The filter dialog lists types by name; choosing 行车费 keeps only the 100 entry and puts
        // that name in typeTxv.
        clickRow(shownDialog().getWindow().getDecorView(), "行车费");
        waitForText(list, R.id.sumTxv, "100.00");
        assertEquals("行车费", text(list, R.id.typeTxv));

        list.findViewById(R.id.filterLay).performClick();
        idle();
        // Resetting the type to 全部 first lets the search run over the whole list, so searching 其
        // matches only 其他 and sums to 50.50.
        clickRow(shownDialog().getWindow().getDecorView(), "全部");
        android.widget.EditText search = list.findViewById(R.id.editTxv);
        search.setText("其");
        // Firing the IME search action runs the query on the text set just above.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitForText(list, R.id.sumTxv, "50.50");
    }

    @Test
    public void aMaintenanceEntryWithItsCostShowsAsAnExpense() {
        MainActivity main = openMain();
        com.calvomex.lorlalia.app.maintain.MaintainAddEditActivity maintain = Robolectric.buildActivity(
                com.calvomex.lorlalia.app.maintain.MaintainAddEditActivity.class,
                new Intent(main, com.calvomex.lorlalia.app.maintain.MaintainAddEditActivity.class)).setup().get();
        idle();
        ((android.widget.EditText) maintain.findViewById(R.id.lcTxv)).setText("12000");
        ((android.widget.EditText) maintain.findViewById(R.id.zcTxv)).setText("380");
        ((android.widget.EditText) maintain.findViewById(R.id.typesTxv)).setText("机油");
        ((android.widget.CheckBox) maintain.findViewById(R.id.isCostCB)).setChecked(true);
        maintain.findViewById(R.id.saveBtn).performClick();
        // idleUntil polls until the form finishes, so the list below is built only after the save
        // has completed.
        idleUntil(maintain::isFinishing);

        CostListActivity list = Robolectric.buildActivity(CostListActivity.class, new Intent(main, CostListActivity.class)).setup().get();
        waitForText(list, R.id.sumTxv, "380.00");
        // Waits until a row labelled 维修保养 appears in the recycler, which checks that the entry is
        // listed and not only summed.
        idleUntil(() -> findText(list.findViewById(R.id.recycleView), "维修保养") != null);
    }
}
