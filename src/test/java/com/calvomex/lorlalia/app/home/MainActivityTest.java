/*
 * Robolectric tests of MainActivity, each starting from a stored user token so the activity comes
 * up signed in. Tab taps, deep links and back presses are followed by idle(), which runs posted
 * work before the asserts. Deep links go through CommonUtils2.handleInternalScheme, and the intent
 * it starts is fed back into the same activity through the kept controller. Dialogs are found by
 * searching the view tree of each shown dialog for a piece of text, using findText and dialogWith.
 */
package com.calvomex.lorlalia.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.cost.CostFragment;
import com.calvomex.lorlalia.app.cost.income.add_edit.IncomeAddEditActivity;
import com.calvomex.lorlalia.app.discount_fuel.CsptDiscountFragment;
import com.calvomex.lorlalia.app.fuel.fuel_home.FuelFragment;
import com.calvomex.lorlalia.app.user.user_home.UserFragment;
import com.calvomex.lorlalia.app.vip.VipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CloudBackupManager;
import unnamed.CommonUtils2;
import unnamed.KeyValueUtils;

/** The main screen: tabs, the "+" menu, deep links and the back-press backup offer. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept beside the activity so tests can deliver a new intent, or pause and resume this same
     * instance, instead of building another one.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * Clicks and lifecycle calls post work to the main looper, so each step drains it before the
     * test checks the views.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth first: the view itself is checked before its children, and the first TextView
     * whose text contains the given piece wins. Because this is a substring match, searching for
     * "备份" would also match a longer message that contains it. Returns null when no view in the
     * tree matches.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Only dialogs that are still showing count, so a dismissed dialog with the same text returns
     * null, which the thirty-day test relies on. Returns the first match in the order the dialogs
     * were shown.
     */
    static Dialog dialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null) return dialog;
        }
        return null;
    }

    @Before
    public void signedIn() {
        // The token is written before the activity is built, so the first setup already sees a
        // signed-in user.
        KeyValueUtils.INSTANCE.writeKeyValue("USER_TOKEN_KEY", "token-1");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
    }

    @After
    public void closeActivities() {
        com.calvomex.lorlalia.app.cost.CostTestSupport.closeActivities();
    }

    @Test
    public void tabsSwitchAndThePlusMenuOpensTheForms() {
        // The fuel tab is the one selected at start.
        assertTrue(main.currentFragment instanceof FuelFragment);
        main.getBinding().spend.performClick();
        idle();
        assertTrue(main.currentFragment instanceof CostFragment);
        main.getBinding().userCenter.performClick();
        idle();
        assertTrue(main.currentFragment instanceof UserFragment);

        // The "+" button shows this floating menu; choosing the income entry both hides it and
        // starts the income form.
        HomeFloatView menu = main.getBinding().addFloatView;
        main.getBinding().addBtn.performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        menu.findViewById(R.id.incomeBtn).performClick();
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(IncomeAddEditActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deepLinksOpenTheirScreensAndTabs() {
        // A known path returns true; the VIP link starts its screen directly.
        assertTrue(CommonUtils2.handleInternalScheme(main, "xxyh://app/vip/home/"));
        assertEquals(VipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The refuelling link does not switch tabs in place. It starts an intent aimed at the main
        // screen, and handing that intent to controller.newIntent is what selects the discount
        // tab.
        assertTrue(CommonUtils2.handleInternalScheme(main, "xxyh://app/jiayou/home"));
        Intent tab = shadowOf(main).getNextStartedActivity();
        controller.newIntent(tab);
        idle();
        assertTrue(main.currentFragment instanceof CsptDiscountFragment);
        // A path the handler does not know returns false.
        assertTrue(!CommonUtils2.handleInternalScheme(main, "xxyh://app/unknown"));
    }

    @Test
    public void theVipRowHidesWhenSignedOutAndComesBackWhenSignedInAgain() {
        main.getBinding().userCenter.performClick();
        idle();
        View vip = ((UserFragment) main.currentFragment).getBinding().vipLay;
        // The sign-in state is only re-read when the activity resumes, so each token change is
        // followed by pause and resume before the row's visibility is checked.
        KeyValueUtils.INSTANCE.writeKeyValue("USER_TOKEN_KEY", "");
        controller.pause().resume();
        idle();
        assertEquals(View.GONE, vip.getVisibility());
        KeyValueUtils.INSTANCE.writeKeyValue("USER_TOKEN_KEY", "token-1");
        controller.pause().resume();
        idle();
        assertEquals(View.VISIBLE, vip.getVisibility());
    }

    @Test
    public void backOffersABackupOfUnsyncedChangesOnly() {
        // With changes not yet backed up, back shows the backup offer and the activity stays open;
        // once synced, the same press finishes it.
        CloudBackupManager.INSTANCE.setSynced(false);
        main.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertNotNull("backup offered", dialogWith("还没有备份到服务器"));
        assertTrue(!main.isFinishing());

        CloudBackupManager.INSTANCE.setSynced(true);
        main.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void withNotificationsOffTheUserIsAskedOnceInThirtyDays() {
        android.app.NotificationManager nm = main.getSystemService(android.app.NotificationManager.class);
        // Notifications are reported as disabled, which is what makes the main screen show its
        // prompt.
        shadowOf(nm).setNotificationsEnabled(false);
        // The push SDK starts once the user agrees to the privacy terms on the splash.
        Robolectric.buildActivity(com.calvomex.lorlalia.app.splash.SplashActivity.class).setup();
        // The privacy dialog from the splash screen is accepted, and the test then waits until the
        // push agent exists before opening the main screen.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof unnamed.PrivacyDialog && d.isShowing()) com.calvomex.lorlalia.app.cost.CostTestSupport.findText(d.getWindow().getDecorView(), "同意并继续").performClick();
        }
        com.calvomex.lorlalia.app.cost.CostTestSupport.idleUntil(() -> unnamed.PushSetup.INSTANCE.getPushAgent() != null);
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        Dialog ask = dialogWith("打开小熊油耗的“允许通知”选项");
        assertNotNull("notification prompt", ask);
        ask.dismiss();

        // A second main screen built within the same run finds the earlier prompt and does not ask
        // again.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertNull("no second prompt within 30 days", dialogWith("打开小熊油耗的“允许通知”选项"));
    }
}
