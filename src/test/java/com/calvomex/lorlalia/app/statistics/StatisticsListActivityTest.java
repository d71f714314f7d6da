/*
 * Runs the report path end to end. A new account is obtained from the backend's token exchange,
 * and expenses, an income and a fill-up are entered on the main screen. A forced sync uploads
 * them, and each report opened from the statistics list must show figures computed from those
 * records. openReport clicks a list row by its title, checks which activity it starts, and builds
 * that activity from the intent. The sync must finish before the list opens, because the reports
 * come from the server.
 */
package com.calvomex.lorlalia.app.statistics;

import static com.calvomex.lorlalia.app.cost.CostTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.home.MainActivity;
import com.calvomex.lorlalia.app.statistics.car_profit_monthly.CarProfitMonthlyActivity;
import com.calvomex.lorlalia.app.statistics.car_profit_yearly.CarProfitYearlyActivity;
import com.calvomex.lorlalia.app.statistics.cspt_price_save.CsptPriceSaveStatisticsActivity;
import com.calvomex.lorlalia.app.statistics.expense_type_proportion.ExpenseTypeProportionActivity;
import com.calvomex.lorlalia.app.statistics.station_compare.StationCompareStatisticsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.server.BackendServer;
import unnamed.CloudBackupManager;

/** The statistics reports, computed by the backend from the records the user entered and backed up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1500dp")
public class StatisticsListActivityTest {

    @After
    public void closeActivities() {
        com.calvomex.lorlalia.app.cost.CostTestSupport.closeActivities();
    }

    /** A new account's token from the backend's token exchange (one-key sign-in). */
    private static String signIn() throws Exception {
        // Posts a form to the backend's token exchange. The nanoTime suffix makes the number
        // differ on each call, so each call signs in a new account with no records.
        HttpURLConnection c = (HttpURLConnection) new URL("https://www.app-server.example/api/auth2.php").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("authType=6&src=app&phoneNumberGetToken=onekey-" + System.nanoTime()).getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Pulls the authToken string value out of the JSON body with a regex; if the body
            // holds no such field, replaceAll returns the body unchanged.
            return body.replaceAll(".*\"authToken\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        }
    }

    private static Activity openReport(StatisticsListActivity list, String title, Class<? extends Activity> screen) {
        // The row's title text is found first, then the loop climbs to the enclosing
        // ReportItemView, whose click starts the report screen.
        android.view.View item = findText(list.findViewById(R.id.listLay), title);
        while (!(item instanceof unnamed.ReportItemView)) item = (android.view.View) item.getParent();
        item.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Checks that the row opened the expected report before building it from the intent.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void theReportsShowTheEnteredExpensesAndIncomes() throws Exception {
        BackendServer.start();
        MainActivity main = openMain(signIn());
        // The asserted figures agree with a fill-up of 40 × 7.5 = 300: expenses are 100 + 50 + 300
        // = 450, income is 300, and the net is 300 − 450 = −150. The driving expense is 100 / 450
        // = 22.22% of spending.
        addExpense(main, "行车费", "100", monthTime(0));
        addExpense(main, "其他", "50", monthTime(1));
        addIncome(main, "载客收入", "300", monthTime(0));
        addFill(main, "1000", "40", "7.5");
        // Forces an upload and waits until nothing is left to upload, so the server holds the
        // records before any report asks for them.
        CloudBackupManager.INSTANCE.requestSync(true);
        idleUntil(() -> !CloudBackupManager.INSTANCE.getNeedSyncUpload());

        // The statistics row lives on the user tab, which is selected first.
        main.findViewById(R.id.userCenter).performClick();
        idle();
        main.findViewById(R.id.tj_lay).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(StatisticsListActivity.class.getName(), intent.getComponent().getClassName());
        StatisticsListActivity list = Robolectric.buildActivity(StatisticsListActivity.class, intent).setup().get();
        // The list rows come from the server; once the monthly title is found, they have arrived.
        idleUntil(() -> findText(list.findViewById(R.id.listLay), "每月净收支") != null);

        Activity monthly = openReport(list, "每月净收支", CarProfitMonthlyActivity.class);
        waitForText(monthly, R.id.info_1Txv, "450.00");
        waitForText(monthly, R.id.info_2Txv, "300.00");
        waitForText(monthly, R.id.info_3Txv, "-150.00");
        Activity yearly = openReport(list, "每年净收支", CarProfitYearlyActivity.class);
        waitForText(yearly, R.id.info_3Txv, "-150.00");
        Activity types = openReport(list, "花费类型占比", ExpenseTypeProportionActivity.class);
        idleUntil(() -> findText(types.findViewById(R.id.typeLay), "22.22%") != null);
        // the fill-up had no discount and no station
        Activity saving = openReport(list, "加油优惠统计", CsptPriceSaveStatisticsActivity.class);
        waitForText(saving, R.id.info1Txv, "300.00");
        waitForText(saving, R.id.info3Txv, "0.00");
        Activity stations = openReport(list, "加油站油耗对比", StationCompareStatisticsActivity.class);
        idleUntil(() -> stations.findViewById(R.id.empty).getVisibility() == android.view.View.VISIBLE);
    }
}
