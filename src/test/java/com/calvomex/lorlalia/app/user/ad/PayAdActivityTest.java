/*
 * Signs in through the login screen's wxLoginBtn against the backend, opens the ad-free pay screen
 * with an explicit intent, and waits for both packages from the server. It then clicks one
 * package; the server refuses to create the order, so a failure toast shows and no ad-free date is
 * granted.
 */
package com.calvomex.lorlalia.app.user.ad;

import static com.calvomex.lorlalia.app.cost.CostTestSupport.findText;
import static com.calvomex.lorlalia.app.cost.CostTestSupport.idleUntil;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.calvomex.lorlalia.app.user.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;
import unnamed.KeyValueUtils;

/** The ad-free pay screen (nothing in the app opens it): the server's packages, paying stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayAdActivityTest {

    @Test
    public void packagesAreOfferedAndPayingStaysUnpaid() {
        BackendServer.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getBinding().agreeLay.performClick();
        login.getBinding().wxLoginBtn.performClick();
        // Either toast counts as signed in: a new account is asked for a car, and a known one is
        // told the login succeeded.
        idleUntil(() -> KeyValueUtils.getString("USER_TOKEN_KEY", null) != null
                && java.util.Arrays.asList("创建一辆车吧！", "登录成功！").contains(ShadowToast.getTextOfLatestToast()));

        PayAdActivity pay = Robolectric.buildActivity(PayAdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayAdActivity.class)).setup().get();
        View root = pay.getWindow().getDecorView();
        idleUntil(() -> findText(root, "关闭+30天") != null && findText(root, "关闭+365天") != null);

        // A package row pays through the server, which refuses the order: nothing is paid.
        View row = findText(root, "关闭+30天");
        while (row.getParent() != pay.getBinding().recycleView) row = (View) row.getParent();
        // The loop above stops at the RecyclerView's direct child, the row view, so the click goes
        // to the row rather than to its text.
        row.performClick();
        idleUntil(() -> "发起微信支付失败，创建订单失败！".equals(ShadowToast.getTextOfLatestToast()));
        // With the key absent, the default "0" parses to 0. Either way, the stored end of the
        // ad-free period must not lie in the future.
        assertTrue(Long.parseLong(KeyValueUtils.getString("NO_AD_DATE_KEY", "0")) <= System.currentTimeMillis());
    }
}
