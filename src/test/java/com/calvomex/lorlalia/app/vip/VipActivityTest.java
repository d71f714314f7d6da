package com.calvomex.lorlalia.app.vip;

import static com.calvomex.lorlalia.app.cost.CostTestSupport.findText;
import static com.calvomex.lorlalia.app.cost.CostTestSupport.idle;
import static com.calvomex.lorlalia.app.cost.CostTestSupport.idleUntil;
import static com.calvomex.lorlalia.app.cost.CostTestSupport.openMain;
import static com.calvomex.lorlalia.app.cost.CostTestSupport.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.home.MainActivity;
import com.calvomex.lorlalia.app.user.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;
import unnamed.KeyValueUtils;

/** VIP: offered from the user tab with the server's plans; paying never succeeds here. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    @After
    public void closeActivities() {
        com.calvomex.lorlalia.app.cost.CostTestSupport.closeActivities();
    }

    @Test
    public void vipIsOfferedAndStaysUnpaid() {
        BackendServer.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getBinding().agreeLay.performClick();
        login.getBinding().wxLoginBtn.performClick();
        // Signed in: a new account is asked for a car, a known one with a backup is offered a restore.
        idleUntil(() -> KeyValueUtils.getString("USER_TOKEN_KEY", null) != null
                && java.util.Arrays.asList("创建一辆车吧！", "登录成功！").contains(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        MainActivity main = openMain(KeyValueUtils.getString("USER_TOKEN_KEY", null));
        main.getBinding().userCenter.performClick();
        idle();
        main.findViewById(R.id.vip_lay).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), open.getComponent().getClassName());
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, open).setup().get();
        idleUntil(() -> vip.getPayViews()[0].getPlanInfo() != null);

        vip.getBinding().vipPayBtn.performClick();
        idle();
        // Other dialogs may show at the same time (a known account is offered a restore): find the agreement's.
        shownText("同意").performClick();
        idleUntil(() -> shownText("发起微信支付失败，请确认是否已安装微信！") != null);
        // No membership time lies ahead: the user is no VIP.
        vip.getBinding().vipBuyListBtn.performClick();
        com.calvomex.lorlalia.app.vip.pay_list.VipPayListActivity orders = Robolectric.buildActivity(
                com.calvomex.lorlalia.app.vip.pay_list.VipPayListActivity.class, shadowOf(vip).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("no purchase is listed", 0, orders.getAdapter().getItemCount());
        assertNull("the list's header is no comment list", findText(orders.getWindow().getDecorView(), "还没有车友评论，来说两句吧"));
        assertTrue(Long.parseLong(KeyValueUtils.getString("NO_AD_DATE_KEY", "0")) <= System.currentTimeMillis());
    }
}
