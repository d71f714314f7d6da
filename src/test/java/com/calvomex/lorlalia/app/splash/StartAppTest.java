/*
 * Drives the splash screen's first start under Robolectric. It finds the privacy dialog among the
 * shown dialogs, clicks a button by its text, then polls the main looper until the splash starts
 * its next activity. startAndAgree is the shared path: it saves the consent screen, agrees, and
 * returns the intent of the screen that follows. The token-less and token-holding tests each check
 * that intent and render the screen it names. save draws a view, plus any dialog windows centred
 * over it, into a PNG.
 */
package com.calvomex.lorlalia.app.splash;

import static com.calvomex.lorlalia.app.cost.CostTestSupport.findText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvomex.lorlalia.app.home.MainActivity;
import com.calvomex.lorlalia.app.user.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.KeyValueUtils;
import unnamed.PrivacyDialog;

/**
 * The start: privacy consent on the splash, then login without a stored token, else the main screen.
 * README's start command runs this class; it saves the screens it passes as PNGs under target/screens
 * (drawn natively: surefire sets robolectric.graphicsMode=NATIVE for every test, so all share one sandbox).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartAppTest {

    @After
    public void closeActivities() {
        com.calvomex.lorlalia.app.cost.CostTestSupport.closeActivities();
    }

    /** Draws the view, and each dialog window given centred over it, into target/screens/name. */
    private static void save(View view, String name, View... dialogs) throws IOException {
        // The bitmap takes the view's laid-out size, so the view must already be measured and laid
        // out, which setup does; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        for (View dialog : dialogs) {
            canvas.save();
            // Centres each dialog. With a 1233 px wide screen (411dp at xxhdpi's 3x) and a 1000 px
            // dialog, the x offset is (1233 − 1000) / 2 = 116.5. save and restore undo the shift
            // before the next dialog is drawn.
            canvas.translate((view.getWidth() - dialog.getWidth()) / 2f, (view.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screens");
        // The result of mkdirs is ignored: an existing folder gives false, and a folder that could
        // not be made shows up as an IOException from the stream below.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Scans every dialog Robolectric has recorded as shown and keeps the last PrivacyDialog still
     * showing. The isShowing check passes over dialogs from earlier starts that are no longer up,
     * and the assertion fails the test when none is showing.
     */
    private static PrivacyDialog privacyDialog() {
        PrivacyDialog privacy = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof PrivacyDialog && dialog.isShowing()) privacy = (PrivacyDialog) dialog;
        }
        assertNotNull("the privacy dialog shows at the first start", privacy);
        return privacy;
    }

    private static Intent startAndAgree() throws Exception {
        // setup runs create, start and resume, after which the consent dialog must already be
        // showing.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        PrivacyDialog privacy = privacyDialog();
        save(controller.get().getWindow().getDecorView(), "1-splash-consent.png", privacy.getWindow().getDecorView());
        findText(privacy.getWindow().getDecorView(), "同意并继续").performClick();
        // The splash stage starts the SDKs on an IO thread first, then goes on on the main thread.
        for (int i = 0; i < 100 && shadowOf(controller.get()).peekNextStartedActivity() == null; i++) {
            // Each pass sleeps so the IO-thread work can go on, then runs what it posted to the
            // main looper. The loop stops after 100 passes, about 5 s, or once a start is seen;
            // the start is only peeked, so it stays queued for the line below.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns null if no start was seen within the budget.
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void refusingConsentClosesTheSplashAndAsksAgainAtTheNextStart() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Clicks the refuse button in the consent dialog, then idles so the resulting finish runs
        // before the checks.
        findText(privacyDialog().getWindow().getDecorView(), "不同意").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The splash must finish without starting any screen.
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // A second splash in the same test: privacyDialog asserting the dialog again shows the
        // refusal was not stored as consent.
        Robolectric.buildActivity(SplashActivity.class).setup();
        privacyDialog();
    }

    @Test
    public void withoutATokenConsentLeadsToLogin() throws Exception {
        // No token was written, so the splash routes to login.
        Intent next = startAndAgree();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is built from the very intent the splash produced, then saved as the
        // second screenshot.
        save(Robolectric.buildActivity(LoginActivity.class, next).setup().get().getWindow().getDecorView(), "2-login.png");
    }

    @Test
    public void withATokenConsentLeadsToTheMainScreen() throws Exception {
        // Writing the token before the splash starts makes it route to the main screen.
        KeyValueUtils.INSTANCE.writeKeyValue("USER_TOKEN_KEY", "token-1");
        Intent next = startAndAgree();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling runs the main screen's posted work before the screenshot is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        save(main.getWindow().getDecorView(), "3-main.png");
    }
}
