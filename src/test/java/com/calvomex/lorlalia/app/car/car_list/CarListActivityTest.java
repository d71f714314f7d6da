/*
 * Drives the car screens, starting from the car list. One test adds a car whose model is picked
 * from the catalogue served by BackendServer, one switches and then deletes the current car, and
 * one opens the default car in its editor. waitFor is the shared wait: it advances the main
 * looper's clock while real time passes for background loads. pickModel steps through the picker's
 * brand, series and model lists. Each started activity is built from its intent, results are fed
 * back with receiveResult, and membership is set by writing a future or past time under
 * NO_AD_DATE_KEY.
 */
package com.calvomex.lorlalia.app.car.car_list;

import static com.calvomex.lorlalia.app.cost.CostTestSupport.findText;

import static com.calvomex.lorlalia.app.cost.CostTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.calvomex.lorlalia.app.car.car_add_edit.AddCarActivity;
import com.calvomex.lorlalia.app.car.car_type_select.CarTypeSelectActivity;
import com.calvomex.lorlalia.app.home.MainActivity;
import com.calvomex.lorlalia.app.user.user_home.UserFragment;
import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.BRCarFuelType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.BackendServer;
import unnamed.CurrentCarRepository;
import unnamed.KeyValueUtils;

/** From the user tab to the car list, add an electric car with its model picked from the server's catalogue. */
@RunWith(RobolectricTestRunner.class)
public class CarListActivityTest {

    @After
    public void closeActivities() {
        // Activities started by the test are closed after it through the shared support helper.
        com.calvomex.lorlalia.app.cost.CostTestSupport.closeActivities();
    }

    /**
     * Polls done up to 500 times. Each pass moves the main looper's clock on by 50 ms so delayed
     * posts run, then sleeps 20 ms so other threads get real time: at most about 10 s of real time
     * and 25 s of looper time. A last idle flushes anything still queued before the final check,
     * which fails with "timed out".
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); // delays on the main thread pass too
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Picks the first brand, the first series and the model at modelRow; returns the screen's result. */
    static Intent pickModel(Intent typeIntent, int brandRow, int seriesRow, int modelRow) throws InterruptedException {
        // Builds the picker from the intent the editor started. Each list is waited on because its
        // items arrive from the server, and clicking a row loads the next list. The picker must
        // finish, and its result intent is returned for the caller to deliver.
        CarTypeSelectActivity select = Robolectric.buildActivity(CarTypeSelectActivity.class, typeIntent).setup().get();
        waitFor(() -> select.getBrandAdapter().getItemCount() > 0);
        row(select.getBinding().pingpaiList, brandRow).performClick();
        waitFor(() -> select.getSeriesAdapter().getItemCount() > 0);
        row(select.getBinding().chexiList, seriesRow).performClick();
        waitFor(() -> select.getModelAdapter().getItemCount() > 0);
        row(select.getBinding().chexingList, modelRow).performClick();
        assertTrue(select.isFinishing());
        return shadowOf(select).getResultIntent();
    }

    @Test
    public void addACarWithAModelFromTheCatalogue() throws Exception {
        // The server has to be up before the picker asks it for brands.
        BackendServer.start();
        KeyValueUtils.INSTANCE.writeKeyValue("USER_TOKEN_KEY", "token-1");
        // 86,400,000 ms is one day, so the membership runs until this time tomorrow.
        KeyValueUtils.INSTANCE.writeKeyValue("NO_AD_DATE_KEY", String.valueOf(System.currentTimeMillis() + 86_400_000L)); // a member
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBinding().userCenter.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the user tab makes UserFragment the main screen's current fragment.
        UserFragment user = (UserFragment) main.currentFragment;
        user.getBinding().carManagerLay.performClick();
        Intent toList = shadowOf(main).getNextStartedActivity();
        assertEquals(CarListActivity.class.getName(), toList.getComponent().getClassName());

        CarListActivity list = Robolectric.buildActivity(CarListActivity.class, toList).setup().get();
        waitFor(() -> list.getCarAdapter().getItemCount() > 0);
        // The count before adding, so the list can be checked for exactly one more car.
        int before = list.getCarAdapter().getItemCount();
        list.getBinding().addBtn.performClick();
        ShadowActivity.IntentForResult toAdd = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(AddCarActivity.class.getName(), toAdd.intent.getComponent().getClassName());

        AddCarActivity add = Robolectric.buildActivity(AddCarActivity.class, toAdd.intent).setup().get();
        add.getBinding().carNameTxv.setText("小蓝");
        add.getBinding().cTypeLay.performClick();
        ShadowActivity.IntentForResult toType = shadowOf(add).getNextStartedActivityForResult();
        // Rows 0, 3 and 0 pick the first brand, the fourth series and the first model.
        Intent picked = pickModel(toType.intent, 0, 3, 0); // 大众 / ID.4 CROZZ / its electric model
        // Handing the picker's result to the editor fills in the model text checked next.
        shadowOf(add).receiveResult(toType.intent, Activity.RESULT_OK, picked);
        assertEquals("大众 ID.4 CROZZ 2023款 Pure+", add.getBinding().cTypeTxv.getText().toString());
        add.getBinding().saveBtn.performClick();
        waitFor(add::isFinishing);

        BRCar stored = null;
        for (BRCar car : CurrentCarRepository.Companion.listCars()) if ("小蓝".equals(car.getCAR_NAME())) stored = car;
        // The chosen model's id is stored with the car.
        assertEquals(100401L, stored.getCAR_MODEL_ID());
        assertEquals("the model's fuel type makes it an electric car", BRCarFuelType.ELECTRIC, stored.getFuelType());
        // Delivering the result and calling onStart is what lets the list reload.
        shadowOf(list).receiveResult(toAdd.intent, Activity.RESULT_OK, null);
        list.onStart(); // the list reloads when shown again
        waitFor(() -> list.getCarAdapter().getItemCount() == before + 1);

        // Once the membership has run out, two cars are the most: a third is refused with a prompt.
        KeyValueUtils.INSTANCE.writeKeyValue("NO_AD_DATE_KEY", String.valueOf(System.currentTimeMillis() - 86_400_000L));
        // With the stored time a day in the past, the add button now shows a prompt dialog with
        // the two-car limit.
        list.getBinding().addBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(findText(prompt.getWindow().getDecorView(), "您的会员已过期，目前只能最多同时设置两辆车") != null);
    }


    /** Switching the current car, then deleting it: the first remaining car becomes the current one. */
    @Test
    public void switchTheCurrentCarThenDeleteIt() throws Exception {
        KeyValueUtils.INSTANCE.writeKeyValue("USER_TOKEN_KEY", "token-1");
        KeyValueUtils.INSTANCE.writeKeyValue("NO_AD_DATE_KEY", String.valueOf(System.currentTimeMillis() + 86_400_000L)); // a member
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fuel tab is found among the main screen's fragments; its car name view is kept so
        // the test can watch it follow the current car.
        com.calvomex.lorlalia.app.fuel.fuel_home.FuelFragment fuel = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.calvomex.lorlalia.app.fuel.fuel_home.FuelFragment) fuel = (com.calvomex.lorlalia.app.fuel.fuel_home.FuelFragment) f;
        }
        android.widget.TextView fuelTabCar = fuel.getBinding().carNameTxv;
        CarListActivity list = Robolectric.buildActivity(CarListActivity.class).setup().get();
        waitFor(() -> list.getCarAdapter().getItemCount() > 0);
        int before = list.getCarAdapter().getItemCount();
        // The current car's UUID before the switch, used to tell when the switch has happened.
        long first = CurrentCarRepository.Companion.getCurrentCar().getCAR_UUID();
        list.getBinding().addBtn.performClick();
        ShadowActivity.IntentForResult toAdd = shadowOf(list).getNextStartedActivityForResult();
        AddCarActivity add = Robolectric.buildActivity(AddCarActivity.class, toAdd.intent).setup().get();
        // Saving with an empty name must leave the editor open.
        add.getBinding().saveBtn.performClick();
        assertTrue("a car needs a name", !add.isFinishing());
        add.getBinding().carNameTxv.setText("电车");
        add.getBinding().saveBtn.performClick();
        waitFor(add::isFinishing);
        list.onStart();
        waitFor(() -> list.getCarAdapter().getItemCount() == before + 1);

        int second = -1;
        // Finds the new car's position in the list's data; picked holds it for the click.
        for (int i = 0; i < list.getCarList().size(); i++) if ("电车".equals(list.getCarList().get(i).getCAR_NAME())) second = i;
        final int picked = second;
        row(list.getBinding().recycleView, picked).performClick();
        // Clicking a row makes that car current; the wait ends once the current UUID differs from
        // the first car's.
        waitFor(() -> CurrentCarRepository.Companion.getCurrentCar().getCAR_UUID() != first);
        assertEquals("电车", CurrentCarRepository.Companion.getCurrentCar().getCAR_NAME());
        waitFor(() -> "电车".contentEquals(fuelTabCar.getText())); // the fuel tab follows

        int edited = -1;
        // The position is looked up again from the list's current data before the long press.
        for (int i = 0; i < list.getCarList().size(); i++) if ("电车".equals(list.getCarList().get(i).getCAR_NAME())) edited = i;
        row(list.getBinding().recycleView, edited).performLongClick();
        // A long press opens the editor on that car, started for a result.
        ShadowActivity.IntentForResult toEdit = shadowOf(list).getNextStartedActivityForResult();
        AddCarActivity edit = Robolectric.buildActivity(AddCarActivity.class, toEdit.intent).setup().get();
        assertEquals("电车", edit.getBinding().carNameTxv.getText().toString());
        // Delete asks for confirmation, and the dialog's delete button is found by its text.
        edit.getBinding().deleteBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        findText(confirm.getWindow().getDecorView(), "删除").performClick();
        waitFor(edit::isFinishing);
        // Deleting the current car brings the count back to where it was. The first remaining car
        // becomes current and is marked with CAR_SELECTED 1, and the fuel tab shows its name.
        assertEquals(before, CurrentCarRepository.Companion.listCars().size());
        assertEquals(CurrentCarRepository.Companion.listCars().get(0).getCAR_UUID(), CurrentCarRepository.Companion.getCurrentCar().getCAR_UUID());
        assertEquals(1, CurrentCarRepository.Companion.getCurrentCar().getCAR_SELECTED());
        waitFor(() -> CurrentCarRepository.Companion.getCurrentCar().getCAR_NAME().contentEquals(fuelTabCar.getText()));
    }

    /** The car made at the first start opens in its editor with its name. */
    @Test
    public void theDefaultCarOpensInItsEditor() throws Exception {
        KeyValueUtils.INSTANCE.writeKeyValue("USER_TOKEN_KEY", "token-1");
        // With only the token set, the list still holds the car made at the first start.
        CarListActivity list = Robolectric.buildActivity(CarListActivity.class).setup().get();
        waitFor(() -> list.getCarAdapter().getItemCount() > 0);
        // Row 0 is long-pressed, which opens the editor on that car.
        row(list.getBinding().recycleView, 0).performLongClick();
        ShadowActivity.IntentForResult toEdit = shadowOf(list).getNextStartedActivityForResult();
        AddCarActivity edit = Robolectric.buildActivity(AddCarActivity.class, toEdit.intent).setup().get();
        assertEquals("默认车辆", edit.getBinding().carNameTxv.getText().toString());
    }
}
