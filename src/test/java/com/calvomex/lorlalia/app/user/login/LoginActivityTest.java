/*
 * Signs users in by SMS code against the backend. The login screen starts the SMS screen for a
 * result. smsScreen fills that screen with the phone number, the slide puzzle solved from the gap
 * the server reports, and the code the server recorded, then returns its result intent.
 * signInBySms feeds that result back to the login screen and waits for the stored token. The tests
 * cover a new user sent to add a car, refusals without agreement or with a bad number or wrong
 * code, the account on the user tab until unregistering signs out, and two platform buttons.
 */
package com.calvomex.lorlalia.app.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.calvomex.lorlalia.app.cost.CostTestSupport.findText;
import static com.calvomex.lorlalia.app.cost.CostTestSupport.idleUntil;
import static com.calvomex.lorlalia.app.cost.CostTestSupport.openMain;
import static com.calvomex.lorlalia.app.cost.CostTestSupport.shownDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.car.car_add_edit.AddCarActivity;
import com.calvomex.lorlalia.app.home.MainActivity;
import com.calvomex.lorlalia.app.user.info.UnregisterActivity;
import com.calvomex.lorlalia.app.user.info.UserInfoActivity;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.BackendServer;
import unnamed.KeyValueUtils;
import unnamed.SmsPuzzleDialog;

/** Sign-in on the login screen by SMS code against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The backend is started before every test, since each one talks to it.
     */
    @Before
    public void server() {
        BackendServer.start();
    }

    @After
    public void closeActivities() {
        com.calvomex.lorlalia.app.cost.CostTestSupport.closeActivities();
    }

    /**
     * Each of up to 200 rounds advances the main looper's clock by 50 ms and sleeps 50 ms of real
     * time for background threads. The wait therefore ends after about 10 s even if done never
     * holds, and a last idle runs anything still due. It does not fail by itself; callers assert
     * afterwards.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first SmsPuzzleDialog still showing, or null, so callers can poll for it.
     */
    private static SmsPuzzleDialog puzzle() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof SmsPuzzleDialog && d.isShowing()) return (SmsPuzzleDialog) d;
        }
        return null;
    }

    /**
     * A down at the origin, a move to dx and an up at dx, 10 ms apart and sharing one down time,
     * make up one horizontal drag of the view.
     */
    private static void drag(View view, float dx) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, dx, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, dx, 0, 0));
    }

    /** Fills the SMS screen as a user would: number, puzzle, the code the server texted. */
    static Intent smsScreen(Intent open, String phone) throws InterruptedException {
        AuthBySmsActivity sms = Robolectric.buildActivity(AuthBySmsActivity.class, open).setup().get();
        sms.getBinding().phoneEdt.setText(phone);
        sms.getBinding().sendSmsBtn.performClick();
        // Both the dialog and a laid-out slider are needed, because the slider's width feeds the
        // drag distance below.
        waitFor(() -> puzzle() != null && puzzle().getBinding().seekImg.getWidth() > 0);
        SmsPuzzleDialog dialog = puzzle();
        assertNotNull("the slide puzzle shows", dialog);
        // The slider takes touches once the puzzle is laid out (100 ms after it is shown).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The server reports where the puzzle's gap lies, in the background image's pixels.
        int gap = BackendServer.puzzleGapX(dialog.puzzleInfo.getPuzzleId());
        View seek = dialog.getBinding().seekImg;
        // range is how far the slider can travel: its track's width less its own width.
        int range = ((View) seek.getParent()).getWidth() - seek.getWidth();
        // Scales the gap from image pixels to slider pixels, plus one. For example, a gap of 120
        // in a 300-wide background with a 60-wide block and a 480 px range gives 120 × 480 / 240 +
        // 1 = 241.
        drag(seek, (float) gap * range / (dialog.puzzleInfo.backgroundSize[0] - dialog.puzzleInfo.blockSize[0]) + 1);
        // A correct slide makes the server text a code, which it records per phone number.
        waitFor(() -> BackendServer.lastSmsCode(phone) != null);
        assertNotNull("the server texted a code", BackendServer.lastSmsCode(phone));
        sms.getBinding().smsEdt.setText(BackendServer.lastSmsCode(phone));
        sms.getBinding().loginBtn.performClick();
        // Logging in from the SMS screen finishes it with RESULT_OK; its result intent is what the
        // login screen later receives.
        assertTrue(sms.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());
        return shadowOf(sms).getResultIntent();
    }

    /** Signs in a new user by SMS code from the login screen; returns the login screen. */
    static LoginActivity signInBySms(String phone) throws InterruptedException {
        return signInBySms(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone);
    }

    /** Signs in a new user by SMS code from this login screen; returns it. */
    static LoginActivity signInBySms(LoginActivity login, String phone) throws InterruptedException {
        // Agreeing comes first: without it the phone button starts nothing and only shows a toast,
        // as the refusal test checks.
        login.getBinding().agreeLay.performClick();
        login.getBinding().phoneBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The SMS screen is started for a result; its request intent is kept so the result can be
        // delivered against it.
        Intent open = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(AuthBySmsActivity.class.getName(), open.getComponent().getClassName());
        // The same start is also recorded in the plain started list. Taking it off there lets the
        // wait below see only what the login screen starts after sign-in.
        shadowOf(login).getNextStartedActivity();
        // smsScreen drives the SMS screen, and its result is delivered to login as if that screen
        // had returned.
        shadowOf(login).receiveResult(open, Activity.RESULT_OK, smsScreen(open, phone));
        // Signed in means a token is stored and the login screen has started its next screen.
        waitFor(() -> KeyValueUtils.getString("USER_TOKEN_KEY", null) != null
                && shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    @Test
    public void aNewUserSignsInBySmsCodeAndIsAskedForACar() throws InterruptedException {
        // as the discount tab starts it (MXStarter), for a result
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class);
        shadowOf(controller.get()).setCallingActivity(new ComponentName(controller.get(), MainActivity.class));
        // The calling activity is set before setup, so the screen sees it from creation.
        LoginActivity login = signInBySms(controller.setup().get(), "13800138000");
        assertNotNull("the app's token is stored", KeyValueUtils.getString("USER_TOKEN_KEY", null));
        // A new account is sent on to add a car.
        assertEquals(AddCarActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nothingStartsWithoutTheAgreementOrAValidNumberOrTheRightCode() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No agreement was given, so the phone button must start nothing.
        login.getBinding().phoneBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("请同意《用户协议》和《隐私保护协议》！", ShadowToast.getTextOfLatestToast());

        AuthBySmsActivity sms = Robolectric.buildActivity(AuthBySmsActivity.class).setup().get();
        // A five-digit number is rejected before any puzzle appears.
        sms.getBinding().phoneEdt.setText("12345");
        sms.getBinding().sendSmsBtn.performClick();
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        assertNull(puzzle());

        // A wrong code is refused by the server: no token is stored.
        login.getBinding().agreeLay.performClick();
        login.getBinding().phoneBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(login).getNextStartedActivityForResult().intent;
        Intent result = smsScreen(open, "13900139000");
        // Whatever code the server sent, the replacement is whichever of 000000 and 111111 differs
        // from it, so the code sent is always wrong.
        String code = result.getStringExtra("CODE");
        result.putExtra("CODE", code.equals("000000") ? "111111" : "000000");
        // The altered result goes back to the login screen, which sends the code to the server.
        shadowOf(login).receiveResult(open, Activity.RESULT_OK, result);
        waitFor(() -> "登录失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("登录失败！", ShadowToast.getTextOfLatestToast());
        // After the refusal no token is stored.
        assertNull(KeyValueUtils.getString("USER_TOKEN_KEY", null));
    }

    @Test
    public void theAccountShowsInTheUserTabAndUnregisteringSignsOut() throws InterruptedException {
        signInBySms("13700137000");
        MainActivity main = openMain(KeyValueUtils.getString("USER_TOKEN_KEY", null));
        main.getBinding().userCenter.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The user id text turns visible once the account has loaded from the server.
        idleUntil(() -> ((TextView) main.findViewById(R.id.user_id_txv)).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) main.findViewById(R.id.user_id_txv)).getText().length() > 0);

        main.findViewById(R.id.setting_lay).performClick();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The info screen's phone field must show the number used to sign in.
        idleUntil(() -> "13700137000".contentEquals(info.getBinding().phoneTxv.getText()));

        info.getBinding().unregisterBtn.performClick();
        UnregisterActivity unregister = Robolectric.buildActivity(UnregisterActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        unregister.getBinding().unregisterBtn.performClick();
        // Unregistering asks for confirmation, then reports success in a second dialog; each
        // dialog is confirmed by its button text.
        idleUntil(() -> shownDialog() != null && findText(shownDialog().getWindow().getDecorView(), "确定") != null);
        findText(shownDialog().getWindow().getDecorView(), "确定").performClick();
        idleUntil(() -> shownDialog() != null && findText(shownDialog().getWindow().getDecorView(), "账号注销成功！") != null);
        findText(shownDialog().getWindow().getDecorView(), "确定").performClick();
        idleUntil(() -> shadowOf(unregister).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(unregister).getNextStartedActivity().getComponent().getClassName());
        // The empty default lets a removed token and an emptied one both pass.
        assertTrue(KeyValueUtils.getString("USER_TOKEN_KEY", "").isEmpty());
    }

    @Test
    public void thePlatformButtonsSignInThroughTheServer() {
        // Alipay answers with an auth code, the others with an account: both are exchanged for the app's token.
        for (int button : new int[] {R.id.aliPayLoginBtn, R.id.qqLoginBtn}) {
            // Clears the token so each round signs in from scratch.
            KeyValueUtils.writeKeyValue("USER_TOKEN_KEY", null);
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // A device of its own: the platform accounts, made from the device id, are new ones
            // (other tests sign in with the default device's and may back them up).
            Settings.Secure.putString(login.getContentResolver(), Settings.Secure.ANDROID_ID, "login-test-device");
            login.getBinding().agreeLay.performClick();
            login.findViewById(button).performClick();
            // Each new account is asked to create a car, which is the toast the wait looks for.
            idleUntil(() -> "创建一辆车吧！".equals(ShadowToast.getTextOfLatestToast()));
            assertNotNull(KeyValueUtils.getString("USER_TOKEN_KEY", null));
            // Resetting toasts keeps the next round's wait from matching this round's toast.
            ShadowToast.reset();
        }
    }
}
