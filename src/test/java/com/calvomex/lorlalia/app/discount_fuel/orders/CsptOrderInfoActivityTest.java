/*
 * Follows one order from placement to a prefilled fill-up record, against BackendServer and a
 * Beijing location. The test opens the discount tab signed in with its own token and picks the
 * nearest 团油 station. It posts an order form to that station's pay page URL, then checks the tab's
 * tips, the order list, the order details and the fuel form started from them. Each screen is
 * built from the intent recorded on the one before, and the values shown are compared with the
 * station or with the posted form.
 */
package com.calvomex.lorlalia.app.discount_fuel.orders;

import static com.calvomex.lorlalia.app.cost.CostTestSupport.idle;
import static com.calvomex.lorlalia.app.cost.CostTestSupport.idleUntil;
import static com.calvomex.lorlalia.app.cost.CostTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.cost.CostTestSupport;
import com.calvomex.lorlalia.app.discount_fuel.CsptDiscountFragment;
import com.calvomex.lorlalia.app.discount_fuel.CsptDiscountFragmentTest;
import com.calvomex.lorlalia.app.discount_fuel.StationCsptBean;
import com.calvomex.lorlalia.app.discount_fuel.details.TuanyouPayActivity;
import com.calvomex.lorlalia.app.discount_fuel.fragments.ListFragment;
import com.calvomex.lorlalia.app.fuel.add_edit.fuel_add_edit.FuelAddEditActivity;
import com.calvomex.lorlalia.app.home.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import stubs.server.BackendServer;
import unnamed.HttpClientUtil;
import unnamed.LocationTracker;

/** An order placed on a station's pay page is listed, opened, and turned into a prefilled fill-up. */
@RunWith(RobolectricTestRunner.class)
public class CsptOrderInfoActivityTest {

    /** Location tracking is held in statics (once per process): stop it so no test keeps another's LocationManager. */
    @Before
    @After
    public void stopTracking() {
        // Stopped before and after, as in CsptDiscountFragmentTest, so the LocationManager
        // configured here is the one being tracked.
        LocationTracker.stopUpdates();
    }

    @After
    public void closeActivities() {
        CostTestSupport.closeActivities();
    }

    @Test
    public void anOrderPlacedOnThePayPageBecomesAPrefilledFuelRecord() throws Exception {
        BackendServer.start();
        Location here = CsptDiscountFragmentTest.locateInBeijing();
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Opens the main screen with the token token-orders, not the default one.
        MainActivity main = CostTestSupport.openMain("token-orders");
        main.getBinding().addFuel.performClick();
        idle();
        CsptDiscountFragment discount = (CsptDiscountFragment) main.currentFragment;
        // The Beijing fix from locateInBeijing is delivered directly, without going through
        // reportFix.
        shadowOf(lm).simulateLocation(here);
        idleUntil(() -> !discount.getVm().getStations().isEmpty() && Boolean.FALSE.equals(discount.getVm().getLoading().getValue()));
        // The nearest 团油 station (92#, the grade the tab starts with).
        int at = 0;
        while (!"tuanyou".equals(discount.getVm().getStations().get(at).getSourceType())) at++;
        // at is the index of the first tuanyou station; combined order puts the nearest station
        // first, so this is the nearest of that platform.
        StationCsptBean station = discount.getVm().getStations().get(at);
        ListFragment listFragment = (ListFragment) discount.getChildFragmentManager().findFragmentByTag("discount_list");
        // Clicking row at rather than row 0 opens this station even when stations of other
        // platforms are nearer; row and station indexes match because the adapter shows the view
        // model's list.
        row(listFragment.getBinding().recycleView, at).performClick();
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The pay page is built from the intent recorded on the main activity.
        TuanyouPayActivity pay = Robolectric.buildActivity(TuanyouPayActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        // The page's order form posts back to the page's link: 300 yuan at the pump, gun 3.
        HashMap<Object, Object> form = new HashMap<>();
        form.put("gan_no", "3");
        form.put("amount", "300");
        // The form is posted to the web view's current URL, the pay link, and the reply must
        // contain 待支付.
        assertTrue(HttpClientUtil.postForm(pay.getBinding().webView.getUrl(), form, null).contains("待支付"));
        // Back on the tab, the recent-order tips tell of it.
        discount.onStart();
        // The current view of the tip switcher must mention 下单.
        idleUntil(() -> ((TextView) discount.getBinding().tipSwitcher.getCurrentView()).getText().toString().contains("下单"));

        discount.getBinding().orderListBtn.performClick();
        CsptOrderListActivity orders = Robolectric.buildActivity(CsptOrderListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Exactly one order must be listed, the one just posted.
        idleUntil(() -> orders.getOrderAdapter().getList().size() == 1);
        // Payment is the billing stand-in: the order stays unpaid.
        View placed = row(orders.getBinding().recycleView, 0);
        assertEquals("未支付", ((TextView) placed.findViewById(R.id.statusTxv)).getText().toString());
        placed.performClick();
        Intent toInfo = shadowOf(orders).getNextStartedActivity();
        CsptOrderInfoActivity info = Robolectric.buildActivity(CsptOrderInfoActivity.class, toInfo).setup().get();
        // Details arrive after setup, so the test waits until cspt01 has text.
        idleUntil(() -> info.getBinding().cspt01.getText().length() > 0);
        // The grade is 92, the tab's starting grade, shown as 92号汽油, and the gun is 3 from gan_no.
        assertEquals("92号汽油", info.getBinding().cspt01.getText().toString());
        assertEquals("3号枪", info.getBinding().cspt02.getText().toString());
        assertEquals(station.getStoreName(), info.getBinding().dd03.getText().toString());
        // Stripping 升 leaves the litre figure, which is compared with the fuel form below.
        String litres = info.getBinding().cspt03.getText().toString().replace("升", "");

        info.getBinding().addCsptRecord.performClick();
        Intent toForm = shadowOf(info).getNextStartedActivity();
        assertEquals(FuelAddEditActivity.class.getName(), toForm.getComponent().getClassName());
        FuelAddEditActivity fill = Robolectric.buildActivity(FuelAddEditActivity.class, toForm).setup().get();
        // Waits for the linked inputs to be enabled before reading them, since the form prefills
        // them.
        idleUntil(() -> fill.getBinding().linkInputView.enabled);
        // The litres match the details page and the total matches the posted amount of 300.
        assertEquals(Float.parseFloat(litres), fill.getBinding().linkInputView.getLiterValue(), 0.001f);
        assertEquals(300f, fill.getBinding().linkInputView.getSumPriceValue(), 0.01f);
        // The pump price: the amount over the litres, the city price the list showed.
        assertEquals(station.getCityPrice() / 100f, fill.getBinding().linkInputView.getPriceValue(), 0.01f);
        assertEquals(station.getStoreName(), fill.getBinding().oilStationTxv.getText().toString());
        // Oil type code 92 matches the grade of the order.
        assertEquals(92, fill.getViewModel().getOilTypeLiveData().getValue().code);
    }
}
