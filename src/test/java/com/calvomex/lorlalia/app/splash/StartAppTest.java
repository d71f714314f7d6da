package com.calvomex.lorlalia.app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvomex.lorlalia.app.home.MainActivity;
import com.calvomex.lorlalia.app.user.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.KeyValueUtils;
import unnamed.PrivacyDialog;

/** The start: privacy consent on the splash, then login without a stored token, else the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Intent startAndAgree() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        PrivacyDialog privacy = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof PrivacyDialog && dialog.isShowing()) privacy = (PrivacyDialog) dialog;
        }
        assertNotNull("the privacy dialog shows at the first start", privacy);
        findText(privacy.getWindow().getDecorView(), "同意并继续").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void withoutATokenConsentLeadsToLogin() {
        assertEquals(LoginActivity.class.getName(), startAndAgree().getComponent().getClassName());
    }

    @Test
    public void withATokenConsentLeadsToTheMainScreen() {
        KeyValueUtils.INSTANCE.writeKeyValue("USER_TOKEN_KEY", "token-1");
        Intent next = startAndAgree();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(MainActivity.class, next).setup().get());
    }
}
