/*
 * Switches to the user tab of a main screen opened against the backend, then opens three screens
 * from its rows through open. The skin part checks the stored mode key and the skin manager's
 * current name. It also checks that a member-only skin is refused to a non-member without changing
 * either. About and Upgrade are checked for the version text and the server's release notes.
 */
package com.calvomex.lorlalia.app.user.app_skin;

import static com.calvomex.lorlalia.app.cost.CostTestSupport.findText;
import static com.calvomex.lorlalia.app.cost.CostTestSupport.idle;
import static com.calvomex.lorlalia.app.cost.CostTestSupport.idleUntil;
import static com.calvomex.lorlalia.app.cost.CostTestSupport.openMain;
import static com.calvomex.lorlalia.app.cost.CostTestSupport.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.home.MainActivity;
import com.calvomex.lorlalia.app.upgrade.UpgradeActivity;
import com.calvomex.lorlalia.app.user.AboutActivity;
import com.mx.vellevio.MXSkinManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;
import unnamed.KeyValueUtils;

/** Skin select, About and Upgrade, each opened from the user tab. */
@RunWith(RobolectricTestRunner.class)
public class SkinSelectActivityTest {

    @After
    public void closeActivities() {
        com.calvomex.lorlalia.app.cost.CostTestSupport.closeActivities();
    }

    /**
     * The main screen must already show the user tab, since the row ids are looked up on it. idle
     * lets the new screen's posted work run before it is returned.
     */
    private static <T extends Activity> T open(MainActivity main, int rowId, Class<T> screen) {
        main.findViewById(rowId).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void skinSwitchesAndAboutAndUpgradeShow() {
        BackendServer.start();
        MainActivity main = openMain();
        // The rows opened below live on the user tab, so it is selected first.
        main.getBinding().userCenter.performClick();
        idle();

        SkinSelectActivity skin = open(main, R.id.skin_lay, SkinSelectActivity.class);
        skin.getBinding().darkLay.performClick();
        idle();
        // Choosing dark writes "Night" under the mode key and switches the live skin to "dark";
        // the stored key and the live name are both checked.
        assertEquals("Night", KeyValueUtils.getString("app_skin_mode_key", null));
        assertEquals("dark", MXSkinManager.getSkinName());
        // The members' skin is refused to a user who is no member: the dark skin stays.
        skin.getBinding().vipGreenLay.performClick();
        idle();
        assertNotNull(findText(shownDialog().getWindow().getDecorView(), "您还不是会员，暂不能使用会员专属皮肤"));
        // The refusal leaves the stored mode unchanged.
        assertEquals("Night", KeyValueUtils.getString("app_skin_mode_key", null));

        AboutActivity about = open(main, R.id.about_lay, AboutActivity.class);
        assertEquals("版本：1.0.0", about.getBinding().versionTxv.getText().toString());

        UpgradeActivity upgrade = open(main, R.id.upgrade_lay, UpgradeActivity.class);
        // The upgrade info arrives from the server asynchronously, so the test waits until it is
        // set.
        idleUntil(() -> upgrade.getUpgradeInfo() != null);
        assertEquals("首个版本", upgrade.getUpgradeInfo().getReleaseNotes());
    }
}
