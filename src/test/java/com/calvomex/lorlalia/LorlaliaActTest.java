/*
 * Exercises the main activity under Robolectric. Data is written first through CarContract,
 * ConsumptionDbContract and ExpenseDB, and the licence flag is preset in shared preferences so the
 * start is not held up by the agreement. The activity is then built and polled until its loaders
 * fill the views. The polling loops advance the main looper in small steps and also sleep, because
 * part of the loading runs on background threads that the looper cannot drive. One test signs in
 * through LoginActivity against the stub BackendServer, then checks AccessTokenStore and the
 * menu's user name.
 */
package com.calvomex.lorlalia;

import static com.calvomex.lorlalia.app.cost.CostTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calvomex.lorlalia.aaa.AccessTokenStore;
import com.calvomex.lorlalia.aaa.LoginActivity;
import com.calvomex.lorlalia.database.CarContract;
import com.calvomex.lorlalia.database.ConsumptionDbContract;
import com.calvomex.lorlalia.database.ExpenseDB;
import com.calvomex.lorlalia.database.model.CarRecord;
import com.calvomex.lorlalia.database.model.Record;
import com.calvomex.lorlalia.expense.ExpenseChartAct;
import com.calvomex.lorlalia.util.AppInfoUtil;
import com.calvomex.lorlalia.util.WhatsNewPrefs;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.BackendServer;

/**
 * Older main screen: its consumption tab shows the fill-ups stored by the old screens; its
 * expense chart tab follows the stored expenses; its sliding menu leads to the notification list
 * and draws its shortcut buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class LorlaliaActTest {

    @Test
    public void consumptionTabShowsTheStoredFillUps() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The main screen needs a selected car, and the fill-ups inserted below belong to this car
        // id.
        long carId = CarContract.insertCar(app, new CarRecord(-1, "Test car", false));
        CarContract.selectCar(app, carId);
        // two full tanks 500 km apart, the second 35 litres: 7.00 L/100 km
        Calendar day = Calendar.getInstance();
        // The two fill-ups are dated ten and five days back, so both lie in the past and in
        // odometer order.
        day.add(Calendar.DAY_OF_MONTH, -10);
        ConsumptionDbContract.insert(app, new Record(day, 1000, 7.5f, 0, 300f, true, "", carId, false, false, -1));
        day.add(Calendar.DAY_OF_MONTH, 5);
        // An amount of 262.5 at 7.5 per litre is 35 litres. Then 35 / 500 km × 100 = 7.00, the
        // text polled for below.
        ConsumptionDbContract.insert(app, new Record(day, 1500, 7.5f, 0, 262.5f, true, "", carId, false, false, -1));
        // the licence was accepted on an earlier start
        app.getSharedPreferences(app.getString(R.string.shared_preference_name), 0).edit()
                .putBoolean("license_agreement_passed", true).commit();

        // setup() runs the activity through resume, but its loaders have not finished yet, hence
        // the poll.
        LorlaliaAct act = Robolectric.buildActivity(LorlaliaAct.class).setup().get();
        TextView newest = act.findViewById(R.id.newest_consumption);
        // the tabs load on loaders and a background task
        for (int i = 0; i < 100 && !"7.00".equals(newest.getText().toString()); i++) {
            // At most 100 rounds of 20 ms of looper time plus a 50 ms sleep, about 7 s in all.
            // After that, the assertion reports whatever text is shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(50);
        }
        assertEquals("7.00", newest.getText().toString());
        // Four tabs are expected on the action bar, and the consumption tab is one of them.
        assertEquals(4, act.getActionBar().getTabCount());

        // the sliding menu's notification button opens the notification list
        act.findViewById(R.id.btn_notification).performClick();
        // Only the class name of the started component is compared, not the intent's extras.
        assertEquals(NotifyListActivity.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        // 10 s after the start it asks the maintenance predictor, a manifest receiver: from Android 8 that needs the package
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // findFirst().get() throws if no broadcast with this action was sent, so the check also
        // proves the broadcast went out within the 10 s.
        assertEquals(app.getPackageName(), shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.calvomex.lorlalia.broadcast.MAINT_PREDICT".equals(i.getAction())).findFirst().get().getPackage());
    }

    @Test
    public void expenseChartTabEmptiesWhenTheLastExpenseIsDeleted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long carId = CarContract.insertCar(app, new CarRecord(-1, "Test car", false));
        CarContract.selectCar(app, carId);
        // A single expense of 120 for the selected car. Its id is kept so the same row can be
        // deleted later.
        long expenseId = ExpenseDB.Data.addExpense(app, Calendar.getInstance(), 120f, 1, "car wash", carId);
        app.getSharedPreferences(app.getString(R.string.shared_preference_name), 0).edit()
                .putBoolean("license_agreement_passed", true).commit();

        LorlaliaAct act = Robolectric.buildActivity(LorlaliaAct.class).setup().get();
        // The chart is a fragment inside the main activity, found by its type among the added
        // fragments. get() fails the test if there is none.
        ExpenseChartAct chart = (ExpenseChartAct) act.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ExpenseChartAct).findFirst().get();
        TextView total = chart.getView().findViewById(R.id.tv_expense_total);
        // Polls until the total reads "120", the one expense, shown without decimals.
        for (int i = 0; i < 100 && !"120".equals(total.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(50);
        }
        assertEquals("120", total.getText().toString());

        // the one expense is deleted, as the expense history's delete does
        ExpenseDB.Data.deleteExpense(app, expenseId);
        // The test triggers no refresh, so the total reaches "0" only if the fragment reacts on
        // its own to the row leaving the database.
        for (int i = 0; i < 100 && !"0".equals(total.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(50);
        }
        assertEquals("0", total.getText().toString());
    }

    @Test
    public void slidingMenuOpensAndDraws() {
        Application app = RuntimeEnvironment.getApplication();
        CarContract.selectCar(app, CarContract.insertCar(app, new CarRecord(-1, "Test car", false)));
        app.getSharedPreferences(app.getString(R.string.shared_preference_name), 0).edit()
                .putBoolean("license_agreement_passed", true).commit();
        // this version's What's New was seen (at its first start it opens the menu behind it)
        WhatsNewPrefs.setLastVersionName(app, AppInfoUtil.getVersionName(app));

        LorlaliaAct act = Robolectric.buildActivity(LorlaliaAct.class).setup().get();
        // The switch toggles the sliding menu. Idling lets the open finish, so the reminder button
        // counts as shown, which needs it and every ancestor visible.
        act.findViewById(R.id.div_sliding_menu_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(act.findViewById(R.id.btn_reminder).isShown());
        // the notification and reminder buttons draw their dots at the edge of their images
        View screen = act.getWindow().getDecorView();
        // Drawing the whole window into an offscreen ARGB bitmap runs every view's drawing code.
        // With no assertion after it, the test passes as long as nothing throws.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void signingInFromTheMenuReachesTheOlderAccount() {
        // The stub server answers the sign-in and account requests made below.
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getString(R.string.shared_preference_name), 0).edit()
                .putBoolean("license_agreement_passed", true).commit();
        // The controller is kept so the activity can be paused, stopped and destroyed at the end.
        ActivityController<LorlaliaAct> main = Robolectric.buildActivity(LorlaliaAct.class).setup();
        LorlaliaAct act = main.get();
        while (shadowOf(act).getNextStartedActivityForResult() != null) continue; // prompts of the start

        // The profile image click asks for LoginActivity with a result. Its intent is captured so
        // the result can be delivered back under the same request.
        act.findViewById(R.id.civ_profile_image).performClick();
        Intent open = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());
        // The login screen is built from the very intent the main screen sent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open).setup().get();
        // The agreement is ticked before the sign-in button is pressed.
        login.getBinding().agreeLay.performClick();
        login.getBinding().qqLoginBtn.performClick();
        // idleUntil waits until the login screen finishes, which happens after the stub server's
        // answers are handled.
        idleUntil(login::isFinishing);
        // receiveResult calls the main activity's onActivityResult with the login's result code
        // and data.
        shadowOf(act).receiveResult(open, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        AccessTokenStore store = AccessTokenStore.getInstance(app);
        // Account info comes from a further sync after authorization, so the test waits for it
        // before checking.
        idleUntil(() -> store.getAccountInfo() != null);
        assertTrue(store.isLoggedIn() && store.isAuthorized() && store.getAccountInfo().accountId > 0);
        // The menu's user name must have changed from the login prompt to the signed-in account.
        assertNotEquals(act.getString(R.string.accountMgr_login_prompt),
                ((TextView) act.findViewById(R.id.tv_user_name)).getText().toString());
        main.pause().stop().destroy(); // leaves the event bus, as closing the screen does
    }
}
