/*
 * Covers two ways into message screens. The notice row on the main screen opens the message list,
 * whose rows are loaded from the backend. A push landing activity reads a JSON body extra and
 * starts the screen its link names, or the splash when there is no link. Each test checks only
 * which activity starts next, not that screen's contents.
 */
package com.calvomex.lorlalia.app.user;

import static com.calvomex.lorlalia.app.cost.CostTestSupport.clickRow;
import static com.calvomex.lorlalia.app.cost.CostTestSupport.idleUntil;
import static com.calvomex.lorlalia.app.cost.CostTestSupport.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.home.MainActivity;
import com.calvomex.lorlalia.app.splash.SplashActivity;
import com.calvomex.lorlalia.app.vip.VipActivity;
import com.calvomex.lorlalia.push.UMPushActivity;
import com.calvomex.lorlalia.app.statistics.car_profit_monthly.CarProfitMonthlyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;

/** Messages: opened from the fuel tab's notice row, listed from the server, a message opens its link. */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    @After
    public void closeActivities() {
        com.calvomex.lorlalia.app.cost.CostTestSupport.closeActivities();
    }

    @Test
    public void messagesAreListedAndOpenTheirScreen() {
        BackendServer.start();
        MainActivity main = openMain();
        // The notice row starts the list; the intent it started is reused to build the list, so
        // its extras carry over.
        main.findViewById(R.id.notifyTopLay).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), open.getComponent().getClassName());
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, open).setup().get();
        // Waits until the server's messages have filled the list with more than one row.
        idleUntil(() -> list.getAdapter().getItemCount() > 1);
        // Clicking the row with this title must start the monthly profit report, the screen its
        // link names.
        clickRow(list.getWindow().getDecorView(), "统计报告上线");
        assertEquals(CarProfitMonthlyActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPushOpensTheScreenItsLinkNamesOrElseTheApp() {
        // The push body is a JSON string whose extra.xxlink names the vip home screen.
        Intent push = new Intent().putExtra("body", "{\"extra\":{\"xxlink\":\"xxyh://app/vip/home\"}}");
        UMPushActivity landing = Robolectric.buildActivity(UMPushActivity.class, push).setup().get();
        assertEquals(VipActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
        // The landing activity finishes itself after handing off.
        assertTrue(landing.isFinishing());

        // An empty JSON object has no link, so the landing falls back to starting the splash.
        UMPushActivity plain = Robolectric.buildActivity(UMPushActivity.class, new Intent().putExtra("body", "{}")).setup().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(plain).getNextStartedActivity().getComponent().getClassName());
    }
}
