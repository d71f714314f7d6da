package com.calvomex.lorlalia.app.cost;

import static com.calvomex.lorlalia.app.cost.CostTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calvomex.chart.bar.BarChipItem;
import com.calvomex.chart.bar.BarDataByTime;
import com.calvomex.chart.pie.PieInfo;
import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.cost.expense.type.ExpenseTypeAddEditActivity;
import com.calvomex.lorlalia.app.cost.views.BRCostChart1;
import com.calvomex.lorlalia.app.cost.views.BRCostChart2;
import com.calvomex.lorlalia.app.cost.views.BRCostChart3;
import com.calvomex.lorlalia.app.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import unnamed.ViewUtils;

@RunWith(RobolectricTestRunner.class)
public class CostFragmentTest {

    @After
    public void closeActivities() {
        CostTestSupport.closeActivities();
    }

    @Test
    public void theCostTabTotalsAndChartsTheExpensesEntered() {
        MainActivity main = openMain();
        addExpense(main, "行车费", "100", monthTime(0));
        addExpense(main, "其他", "20", monthTime(1));
        addIncome(main, "载客收入", "300", monthTime(0));
        // a fill-up through the fuel form
        addFill(main, "1000", "40", "7.5");
        // the charts load for a car with a model
        com.calvomex.lorlalia.model.BRCar car = unnamed.CurrentCarRepository.instance.getCurrentCar();
        car.setCAR_MODEL_ID(100101L);
        unnamed.CurrentCarRepository.instance.update(car);
        main.findViewById(R.id.spend).performClick();
        waitForText(main, R.id.expExpenseTxv, "120");
        waitForText(main, R.id.sumOilSpendTxv, "300");
        waitForText(main, R.id.sumSpendTxv, "420");
        // the monthly bars and the type pie hold the amounts per month and per type
        BRCostChart1 monthly = main.findViewById(R.id.spend_chart1);
        idleUntil(() -> monthly.getBarChart().getVisibility() == View.VISIBLE);
        assertEquals(ViewUtils.format(monthTime(1), "yyyy-MM") + ":其他=20.0, " + ViewUtils.format(monthTime(0), "yyyy-MM") + ":油费=300.0,行车费=100.0, ",
                bars(monthly.getBarChart()));
        BRCostChart2 types = main.findViewById(R.id.spend_chart2);
        idleUntil(() -> types.getPieChart().getVisibility() == View.VISIBLE);
        StringBuilder pie = new StringBuilder();
        for (PieInfo slice : (List<PieInfo>) shown(types.getPieChart(), "dataList")) pie.append(slice.getData().getName()).append('=').append(slice.getData().getValue()).append(',');
        assertEquals(true, pie.toString().contains("油费=300.0,") && pie.toString().contains("行车费=100.0,") && pie.toString().contains("其他=20.0,"));
        // the income bars
        BRCostChart3 incomes = main.findViewById(R.id.spend_chart3);
        idleUntil(() -> incomes.getBarChart().getVisibility() == View.VISIBLE);
        assertEquals(ViewUtils.format(monthTime(0), "yyyy-MM") + ":载客收入=300.0, ", bars(incomes.getBarChart()));
    }

    /** West of UTC the whole range ("全部", by year) still ends with this year's amounts. */
    @Test
    public void theWholeRangeBarsIncludeThisYearWestOfUtc() {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        try {
            String all = ViewUtils.toJson(new com.calvomex.lorlalia.model.BRPickerRange("全部", 0L, System.currentTimeMillis(), false));
            unnamed.KeyValueUtils.INSTANCE.writeKeyValue("BRCostChart1", all); // the range chosen last time
            unnamed.KeyValueUtils.INSTANCE.writeKeyValue("BRCostChart3", all);
            MainActivity main = openMain();
            addExpense(main, "行车费", "100", monthTime(0));
            addIncome(main, "载客收入", "300", monthTime(0));
            com.calvomex.lorlalia.model.BRCar car = unnamed.CurrentCarRepository.instance.getCurrentCar();
            car.setCAR_MODEL_ID(100101L);
            unnamed.CurrentCarRepository.instance.update(car);
            main.findViewById(R.id.spend).performClick();
            waitForText(main, R.id.expExpenseTxv, "100");
            BRCostChart1 monthly = main.findViewById(R.id.spend_chart1);
            BRCostChart3 incomes = main.findViewById(R.id.spend_chart3);
            idleUntil(() -> monthly.getBarChart().getVisibility() == View.VISIBLE && incomes.getBarChart().getVisibility() == View.VISIBLE);
            String year = ViewUtils.format(monthTime(0), "yyyy");
            assertEquals(year + "-01:行车费=100.0, ", bars(monthly.getBarChart()));
            assertEquals(year + "-01:载客收入=300.0, ", bars(incomes.getBarChart()));
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aYearlyExpenseCountsDayByDayFromItsDate() {
        MainActivity main = openMain();
        ExpenseTypeAddEditActivity type = Robolectric.buildActivity(ExpenseTypeAddEditActivity.class,
                new Intent(main, ExpenseTypeAddEditActivity.class)).setup().get();
        ((EditText) type.findViewById(R.id.spendNameTxv)).setText("年检保险");
        type.findViewById(R.id.yearlyStatTypeBtn).performClick();
        type.findViewById(R.id.saveBtn).performClick();
        idleUntil(type::isFinishing);
        // 365 spread over the year from 100 days ago: 101 days of it (today included) fall in the range
        addExpense(main, "年检保险", "365", System.currentTimeMillis() - 100 * 86_400_000L);
        main.findViewById(R.id.spend).performClick();
        waitForText(main, R.id.expExpenseTxv, "101");
    }

    /** The cost per day runs from the earliest to the latest record: 200 over 47 days. */
    @Test
    public void theCostPerDaySpansTheRecords() {
        unnamed.FuelStatsDelegate.initialized.set(false); // a fresh process: no fuel costs of another test
        MainActivity main = openMain();
        addExpense(main, "行车费", "100", System.currentTimeMillis() - 46 * 86_400_000L);
        addExpense(main, "其他", "100", System.currentTimeMillis());
        main.findViewById(R.id.spend).performClick();
        waitForText(main, R.id.avgSpendPerDayTxv, "4.26");
    }

    @Test
    public void sharingTheCostTabHandsThePictureToWeChat() {
        forgetFileProviderRoots();
        MainActivity main = openMain();
        main.findViewById(R.id.spend).performClick();
        idle();
        main.findViewById(R.id.share_btn).performClick();
        // the picture of the tab is saved, offered through the app's file provider and sent
        idleUntil(() -> "分享成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * FileProvider caches each authority's roots in a static map, built from the data dir of the first
     * test in this JVM that shared (each Robolectric test has its own data dir): start from a clean map.
     */
    private static void forgetFileProviderRoots() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The bars a bar chart was given, as "yyyy-MM:type=value, ..." per period. */
    @SuppressWarnings("unchecked")
    private static String bars(View chart) {
        StringBuilder bars = new StringBuilder();
        for (BarDataByTime period : (List<BarDataByTime>) shown(chart, "dataList")) {
            bars.append(ViewUtils.format(period.getTime(), "yyyy-MM")).append(':');
            for (BarChipItem chip : period.getList()) bars.append(chip.getType().getName()).append('=').append(chip.getValue()).append(',');
            bars.append(' ');
        }
        return bars.toString();
    }

    /** What a chart view was given to draw (its private data list). */
    private static Object shown(View chart, String field) {
        try {
            java.lang.reflect.Field f = chart.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(chart);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
