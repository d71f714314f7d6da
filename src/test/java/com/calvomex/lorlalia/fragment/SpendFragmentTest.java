package com.calvomex.lorlalia.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.DataManager;
import com.calvomex.lorlalia.model.ExpenseRecord;
import com.calvomex.lorlalia.model.view_model.MainDataModel;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Older main screen's spend tab, hosted as the old MainActivity hosts it (the activity's
 * MainDataModel observing its lifecycle): an expense stored for the selected car shows in the totals.
 */
@RunWith(RobolectricTestRunner.class)
public class SpendFragmentTest {

    private final ExpenseRecord expense = new ExpenseRecord();

    /** The store outlives the test: later tests start without this expense. */
    @After
    public void deleteExpense() {
        DataManager.INSTANCE.getIExpenseRecord().delete(expense);
    }

    @Test
    public void storedExpenseShowsInTotals() throws InterruptedException {
        BRCar car = DataManager.INSTANCE.getICar().getSelect();
        expense.EXP_DATE = System.currentTimeMillis() - 10 * 86400000L;
        expense.EXP_EXPENSE = 150f;
        expense.EXP_CAR_ID = car.getCAR_UUID();
        DataManager.INSTANCE.getIExpenseRecord().add(expense);

        org.robolectric.android.controller.ActivityController<FragmentActivity> screen =
                Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = screen.get();
        MainDataModel model = new ViewModelProvider(host).get(MainDataModel.class);
        model.setLifecycle(host.getLifecycle());
        host.getLifecycle().addObserver(model);
        SpendFragment fragment = new SpendFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // the statistics are computed on a worker thread, then shown a second later
        for (int i = 0; i < 100 && (model.getSpendCal().getValue() == null || model.getOilCal().getValue() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("150", text(host, R.id.sumSpendTxv));
        assertEquals("10", text(host, R.id.sumDayTxv));
        assertEquals("15", text(host, R.id.avgSpendPerDayTxv));
        screen.pause().stop().destroy(); // the tab leaves the event bus: no later test's events reach it
    }

    private static String text(FragmentActivity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }
}
