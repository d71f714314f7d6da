/*
 * Runs one of three actions for a SplashActivity, chosen by type: 0 inflates its view binding, 1
 * creates a PrivacyDialog, and any other type sends the user to the login or main screen and
 * closes the splash.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.calvomex.lorlalia.app.home.MainActivity;
import com.calvomex.lorlalia.app.splash.SplashActivity;
import com.calvomex.lorlalia.app.user.login.LoginActivity;
import com.calvomex.lorlalia.databinding.ActivitySplashBinding;

import kotlin.jvm.functions.Function0;

public final class SplashTask implements Function0 {
    public final int type;
    public final SplashActivity activity;

    public SplashTask(SplashActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                int i = SplashActivity.defaultCode;
                return ActivitySplashBinding.inflate(this.activity.getLayoutInflater());
            case 1:
                int i2 = SplashActivity.defaultCode;
                return new PrivacyDialog(this.activity);
            default:
                SplashActivity splashActivity = this.activity;
                // While the activity is not in front, nothing is started and the splash stays
                // open.
                if (!splashActivity.isFront()) {
                    return kotlin.Unit.INSTANCE;
                }
                String token = KeyValueUtils.getString("USER_TOKEN_KEY", (String) null);
                // A missing or empty saved token opens LoginActivity and a non-empty one opens
                // MainActivity; e.g. a token of "" turns into null and leads to login.
                if (TextUtils.isEmpty(!TextUtils.isEmpty(token) ? token : null)) {
                    splashActivity.startActivity(new Intent(splashActivity, LoginActivity.class));
                } else {
                    splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
                }
                // finish runs after either start, so the splash does not stay behind the new
                // screen.
                splashActivity.finish();
                return kotlin.Unit.INSTANCE;
        }
    }
}
