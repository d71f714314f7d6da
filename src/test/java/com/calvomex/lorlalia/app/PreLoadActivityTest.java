/*
 * Runs the splash screen twice through its stages and checks where it sends the user: to sign-in
 * while no token is stored, and to the main screen once one is. nextScreen does one full pass: it
 * grants the permission, agrees in the consent dialog, waits for the next screen and tears the
 * splash down. It returns the class name of the screen that was opened.
 */
package com.calvomex.lorlalia.app;

import static com.calvomex.lorlalia.app.cost.CostTestSupport.findText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.calvomex.lorlalia.app.home.MainActivity;
import com.calvomex.lorlalia.app.user.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import unnamed.KeyValueUtils;
import unnamed.PrivacyDialog;

/** The older splash: consent, phone-state permission, web-cache cleanup and ad stage, then sign-in or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PreLoadActivityTest {

    private static String nextScreen() throws Exception {
        // Granting phone-state access up front lets the permission stage pass without a system
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        org.robolectric.android.controller.ActivityController<PreLoadActivity> screen =
                Robolectric.buildActivity(PreLoadActivity.class, new Intent()).setup();
        PreLoadActivity activity = screen.get();
        PrivacyDialog consent = null;
        // Scans every dialog shown so far and keeps the last consent dialog that is still showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof PrivacyDialog && dialog.isShowing()) consent = (PrivacyDialog) dialog;
        }
        assertNotNull("the consent dialog shows", consent);
        findText(consent.getWindow().getDecorView(), "同意并继续").performClick();
        // The cache cleanup runs on a background thread, then the ad stage on the main thread.
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("a next screen opens", next);
        screen.pause().stop().destroy(); // no later test sees this screen or its dialog
        return next.getComponent().getClassName();
    }

    @Test
    public void leadsToSignInWithoutTokenAndToTheMainScreenWithOne() throws Exception {
        assertEquals(LoginActivity.class.getName(), nextScreen());
        // The second pass sees this stored token and so goes to the main screen.
        KeyValueUtils.INSTANCE.writeKeyValue("USER_TOKEN_KEY", "token-1");
        assertEquals(MainActivity.class.getName(), nextScreen());
    }
}
