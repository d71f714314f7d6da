/*
 * Tests city picking against the stub BackendServer. The first test follows the fuel tab's
 * location row to CityListActivity, taps a city and checks that the choice reaches AccountStore,
 * the result intent and the tab's label. The second touches the letter index strip and checks
 * which letter the list scrolls to. After each test, CostTestSupport destroys the activities left
 * open.
 */
package com.calvomex.lorlalia.app.city_list;

import static com.calvomex.lorlalia.app.cost.CostTestSupport.row;
import static com.calvomex.lorlalia.app.cost.CostTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvomex.lorlalia.app.fuel.fuel_home.FuelFragment;
import com.calvomex.lorlalia.app.home.MainActivity;
import com.calvomex.lorlalia.model.BRCityItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;


import stubs.server.BackendServer;
import unnamed.AccountStore;
import unnamed.KeyValueUtils;

/** From the fuel tab's city, pick a city from the server's list; it is stored, handed back and shown on the tab. */
@RunWith(RobolectricTestRunner.class)
public class CityListActivityTest {

    @After
    public void closeActivities() {
        com.calvomex.lorlalia.app.cost.CostTestSupport.closeActivities();
    }

    @Test
    public void pickACityFromTheFuelTab() throws Exception {
        // The stub server answers the city list request that the list screen makes on open.
        BackendServer.start();
        KeyValueUtils.INSTANCE.writeKeyValue("USER_TOKEN_KEY", "token-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast holds only while the main screen opens on the fuel tab.
        FuelFragment fuel = (FuelFragment) main.currentFragment;
        fuel.getBinding().locationLay.performClick();
        ShadowActivity.IntentForResult toCities = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CityListActivity.class.getName(), toCities.intent.getComponent().getClassName());

        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, toCities.intent).setup().get();
        // The list loads in the background; idleUntil gives up with an AssertionError after 10 s.
        idleUntil(() -> cities.cityAdapter.getList().size() > 0);
        // The adapter list mixes letter headers and cities, so the row after the "C" header is the
        // first C city, expected to be 成都市. If "C" were absent, indexOf gives -1 and row 0 would
        // be tapped.
        int chengdu = cities.cityAdapter.getList().indexOf("C") + 1;
        // row() lays the list out at 1080 by 8000 pixels, so that the row's view holder exists to
        // be clicked.
        row(cities.getBinding().recycleView, chengdu).performClick();
        // Picking a city finishes the screen, and its result is set by then.
        idleUntil(cities::isFinishing);

        assertEquals("成都市", AccountStore.getUserSetCity().getCity_name());
        Intent result = shadowOf(cities).getResultIntent();
        assertEquals("成都市", ((BRCityItem) result.getSerializableExtra("BRCityItem")).getCity_name());
        // Hands the result back as RESULT_OK by hand, since the two activities were built apart.
        shadowOf(main).receiveResult(toCities.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("成都市", fuel.getBinding().cityTxv.getText().toString()); // the fuel tab shows it
    }

    /** A finger on the lower half of B's row in the letter index scrolls the list to B, not C. */
    @Test
    public void touchOnTheLowerHalfOfALetterGoesToThatLetter() throws Exception {
        BackendServer.start();
        KeyValueUtils.INSTANCE.writeKeyValue("USER_TOKEN_KEY", "token-1");
        // Built directly with SELECT set to true, not from the fuel tab.
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, new Intent().putExtra("SELECT", true)).setup().get();
        idleUntil(() -> cities.cityAdapter.getList().size() > 0);
        RecyclerView list = cities.getBinding().recycleView;
        // Starting at the last row makes a jump to B a visible change of the first visible row.
        list.scrollToPosition(cities.cityAdapter.getList().size() - 1); // start away from B
        shadowOf(Looper.getMainLooper()).idle();

        // A y of 1.6 letter heights falls 60% of the way into the second index row (B's row,
        // spanning 1.0 to 2.0 heights). A lookup that rounded 1.6 up to 2 would land on C instead.
        cities.getBinding().moveTouchLay.dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 1.6f * cities.letterHeight, 0)); // lower half of B's row
        shadowOf(Looper.getMainLooper()).idle();
        // A scroll to a position puts that item first among the visible rows.
        int top = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals("B", cities.cityAdapter.getList().get(top));
    }
}
