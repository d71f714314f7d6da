/*
 * Tests the discount fuel tab against BackendServer, with the device placed in Beijing. openTab
 * starts the server, sets the location, opens the main activity and switches to the tab. reportFix
 * then delivers the fix, and the tests wait for the view model's stations. The list test narrows
 * stations with popup filters, each applied by choose, and reads the ordered ids back through ids.
 * It also opens the pay, Didi and order pages from intents recorded on the main activity. The map
 * test checks that the map fragment reports the stations once no more pages remain.
 */
package com.calvomex.lorlalia.app.discount_fuel;

import static com.calvomex.lorlalia.app.cost.CostTestSupport.findText;

import static com.calvomex.lorlalia.app.cost.CostTestSupport.row;
import static com.calvomex.lorlalia.app.cost.CostTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvomex.lorlalia.app.discount_fuel.details.DidiDetailActivity;
import com.calvomex.lorlalia.app.discount_fuel.details.TuanyouPayActivity;
import com.calvomex.lorlalia.app.discount_fuel.fragments.ListFragment;
import com.calvomex.lorlalia.app.discount_fuel.orders.CsptOrderListActivity;
import com.calvomex.lorlalia.app.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import stubs.server.BackendServer;
import unnamed.KeyValueUtils;

/** The discount tab lists the server's stations as filtered and sorted, and opens a station's pay page. */
@RunWith(RobolectricTestRunner.class)
public class CsptDiscountFragmentTest {

    @After
    public void closeActivities() {
        // Qualified so the call reaches CostTestSupport instead of recursing into this method.
        com.calvomex.lorlalia.app.cost.CostTestSupport.closeActivities();
    }

    /** Location tracking is held in statics (once per process): stop it so no test keeps another's LocationManager. */
    @org.junit.Before
    @org.junit.After
    public void stopTracking() {
        // Runs both before and after each test, so it also stops tracking left running by any
        // earlier test.
        unnamed.LocationTracker.stopUpdates();
    }

    /** The user stands in Beijing, with location on and allowed. */
    public static Location locateInBeijing() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants both the fine and the coarse permission on the shadow application.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The network provider is enabled and given this fix as its last known location, which is
        // what reportFix later reads back.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(39.9087);
        here.setLongitude(116.3975);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        return here;
    }

    /** A signed-in user in Beijing opens the discount tab from the main screen. */
    static CsptDiscountFragment openTab() {
        BackendServer.start();
        locateInBeijing();
        MainActivity main = com.calvomex.lorlalia.app.cost.CostTestSupport.openMain();
        // The addFuel button switches the main activity to the discount tab, which is then read
        // from currentFragment.
        main.getBinding().addFuel.performClick();
        // Idling the main looper lets the fragment switch run before the cast.
        shadowOf(Looper.getMainLooper()).idle();
        return (CsptDiscountFragment) main.currentFragment;
    }

    /** The device reports its fix while the tab tracks the location. */
    static void reportFix() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Replays the stored Beijing fix to the location listeners; the tests call this after
        // openTab and then wait for stations.
        shadowOf(lm).simulateLocation(lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
    }

    static void choose(View filter, String option, CsptDiscountFragment discount) throws InterruptedException {
        filter.performClick();
        // The option is looked up by its text in the most recently shown popup window, which is
        // the one the filter click opened.
        findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), option).performClick();
        // Returns once the view model reports loading as false, so callers then read the filtered
        // stations.
        idleUntil(() -> Boolean.FALSE.equals(discount.getVm().getLoading().getValue()));
    }

    static java.util.List<Integer> ids(CsptDiscountFragment discount) {
        java.util.List<Integer> ids = new java.util.ArrayList<>();
        // Ids follow the view model's order, so comparing the lists checks sort order as well as
        // which stations are present.
        for (StationCsptBean s : discount.getVm().getStations()) ids.add(s.getId());
        return ids;
    }

    @Test
    public void stationsFromTheServerFilteredAndOpened() throws Exception {
        CsptDiscountFragment discount = openTab();
        MainActivity main = (MainActivity) discount.requireActivity();
        reportFix();
        // Waits for both conditions, stations present and loading finished, so the list is
        // complete before it is compared with the adapter.
        idleUntil(() -> !discount.getVm().getStations().isEmpty() && Boolean.FALSE.equals(discount.getVm().getLoading().getValue()));
        ListFragment listFragment = (ListFragment) discount.getChildFragmentManager().findFragmentByTag("discount_list");
        RecyclerView list = listFragment.getBinding().recycleView;
        // The adapter holds one row per station in the view model.
        assertEquals(discount.getVm().getStations().size(), list.getAdapter().getItemCount());
        // "综合排序" (the default) sends order_by=combined: nearest first.
        for (int i = 1; i < discount.getVm().getStations().size(); i++) {
            // Equal distances pass this check, so ties are allowed in combined order.
            assertTrue(discount.getVm().getStations().get(i - 1).getDistance() <= discount.getVm().getStations().get(i).getDistance());
        }

        // Platform filter "团油": only that platform's stations stay.
        discount.getBinding().platformFilterLay.performClick();
        // The platform popup is the latest one shown on the shadow application.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        findText(popup.getContentView(), "团油").performClick();
        idleUntil(() -> Boolean.FALSE.equals(discount.getVm().getLoading().getValue()));
        assertTrue(discount.getVm().getStations().size() > 0);
        // Every station that remains has the source type tuanyou.
        for (StationCsptBean s : discount.getVm().getStations()) assertEquals("tuanyou", s.getSourceType());

        // Filters and sort as chosen: 20 km takes in both Beijing 团油 92# stations, nearest first;
        // "价格优先" puts the cheaper first; "95#" swaps in that grade's stations; each choice is kept.
        choose(discount.getBinding().distanceFilterLay, "20公里", discount);
        // Station 5 lies nearer than station 1, so distance order gives 5 then 1.
        assertEquals(java.util.Arrays.asList(5, 1), ids(discount));
        choose(discount.getBinding().sortFilterLay, "价格优先", discount);
        // Price order reverses them, which puts station 1 first as the cheaper one.
        assertEquals(java.util.Arrays.asList(1, 5), ids(discount));
        choose(discount.getBinding().csptFilterLay, "95#", discount);
        // Switching grade keeps the price sort, now with 2 before 6.
        assertEquals(java.util.Arrays.asList(2, 6), ids(discount));
        // The sort and grade choices are written to the key-value store under these keys, so they
        // are kept after the tab closes.
        assertEquals("价格优先", KeyValueUtils.INSTANCE.readKeyValue("cspt_kv_sort_v2", null));
        assertEquals("95#", KeyValueUtils.INSTANCE.readKeyValue("cspt_kv_cspt_type", null));

        // A station opens its pay page with the link the server gives.
        row(list, 0).performClick();
        // peek leaves the intent in place while polling; the next line then takes it.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent toPay = shadowOf(main).getNextStartedActivity();
        assertEquals(TuanyouPayActivity.class.getName(), toPay.getComponent().getClassName());
        // The pay URL carries the id of the first station, which is 2 after the 95# choice.
        assertTrue(toPay.getStringExtra(TuanyouPayActivity.URL).contains("/jiayou/pay.html?id=" + discount.getVm().getStations().get(0).getId()));
        // Building the pay activity from the intent checks that it sets up with that URL.
        Robolectric.buildActivity(TuanyouPayActivity.class, toPay).setup();

        // A 滴滴加油 station opens the Didi page.
        choose(discount.getBinding().csptFilterLay, "92#", discount);
        // The grade returns to 92# before the platform changes, and price order still applies:
        // Didi station 7 comes before 3.
        choose(discount.getBinding().platformFilterLay, "滴滴加油", discount);
        assertEquals(java.util.Arrays.asList(7, 3), ids(discount));
        row(list, 0).performClick();
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent toDidi = shadowOf(main).getNextStartedActivity();
        assertEquals(DidiDetailActivity.class.getName(), toDidi.getComponent().getClassName());
        // Row 0 is station 7, hence id=7 in the Didi URL.
        assertTrue(toDidi.getStringExtra(DidiDetailActivity.URL).contains("/jiayou/pay.html?id=7"));
        Robolectric.buildActivity(DidiDetailActivity.class, toDidi).setup();

        discount.getBinding().orderListBtn.performClick();
        // Read without polling; the test expects the order-list intent to be recorded during the
        // click.
        Intent toOrders = shadowOf(main).getNextStartedActivity();
        assertEquals(CsptOrderListActivity.class.getName(), toOrders.getComponent().getClassName());
        Robolectric.buildActivity(CsptOrderListActivity.class, toOrders).setup();
    }

    /** In map mode the stations found are marked on the map once their page has loaded. */
    @Test
    public void theMapModeShowsTheStations() throws Exception {
        CsptDiscountFragment discount = openTab();
        // modSwitch shows the map fragment, which is found next under the tag discount_map.
        discount.getBinding().modSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.calvomex.lorlalia.app.discount_fuel.fragments.MapFragment map =
                (com.calvomex.lorlalia.app.discount_fuel.fragments.MapFragment) discount.getChildFragmentManager().findFragmentByTag("discount_map");
        reportFix();
        // Waits for canLoadMore to become false, so no further pages remain before the status text
        // is read.
        idleUntil(() -> !discount.getVm().getStations().isEmpty() && Boolean.FALSE.equals(discount.getVm().getCanLoadMore().getValue()));
        assertTrue(map.getBinding().statusTxv.getText().toString().startsWith("已显示"));
    }
}
