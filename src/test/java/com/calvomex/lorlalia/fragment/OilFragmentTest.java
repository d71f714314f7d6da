package com.calvomex.lorlalia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.DataManager;
import com.calvomex.lorlalia.model.OilRecord;
import com.calvomex.lorlalia.model.view_model.MainDataModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.BackendServer;

/**
 * Older main screen's fuel tab, hosted as the old MainActivity hosts it (the activity's
 * MainDataModel observing its lifecycle): two full fill-ups stored for the selected car show their
 * consumption and odometer, and the server's consumption rank shows its badge.
 */
@RunWith(RobolectricTestRunner.class)
public class OilFragmentTest {

    private final OilRecord first = new OilRecord();
    private final OilRecord second = new OilRecord();

    /** The store outlives the test: later tests start without these fill-ups. */
    @After
    public void deleteRecords() {
        DataManager.INSTANCE.getIOilRecord().delete(first);
        DataManager.INSTANCE.getIOilRecord().delete(second);
    }

    @Test
    public void storedFillUpsShowInTab() throws InterruptedException {
        BackendServer.start();
        BRCar car = DataManager.INSTANCE.getICar().getSelect();
        fillUp(first, car, 20 * 86400000L, 10000);
        fillUp(second, car, 10 * 86400000L, 10500);
        DataManager.INSTANCE.updateOilConsumption(); // as the fill-up form does after storing

        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = screen.get();
        MainDataModel model = new ViewModelProvider(host).get(MainDataModel.class);
        model.setLifecycle(host.getLifecycle());
        host.getLifecycle().addObserver(model);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OilFragment()).commitNow();

        // statistics on a worker thread, the rank from the server on the task's thread
        View badge = host.findViewById(R.id.oilLevelLay);
        for (int i = 0; i < 200 && badge.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("2.00", text(host, R.id.currentOilTxv)); // 10 L over 500 km: no model's reference rates it above level 4
        assertEquals("2.00", text(host, R.id.avgOilTxv));
        assertEquals("10500", text(host, R.id.showOdoTxv));
        assertEquals("500", text(host, R.id.calOdoTxv));
        assertEquals(View.VISIBLE, badge.getVisibility());
        badge.performClick(); // the rank report page the server names
        assertTrue(shadowOf(host).getNextStartedActivity().getStringExtra("URL").contains("/apps/fuel_level_report.html?cspt=2.0"));
        screen.pause().stop().destroy(); // the tab leaves the event bus: no later test's events reach it
    }

    private static void fillUp(OilRecord r, BRCar car, long ago, int odometer) {
        r.DATE = System.currentTimeMillis() - ago;
        r.ODOMETER = odometer;
        r.PRICE = 8f;
        r.YUAN = 80f;
        r.GASS_UP = true;
        r.CAR_ID = car.getCAR_UUID();
        DataManager.INSTANCE.getIOilRecord().add(r);
    }

    private static String text(FragmentActivity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }
}
