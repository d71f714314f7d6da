/*
 * Supplies lazy values and a launch step for SplashActivity. Id 0 inflates the splash view
 * binding, id 1 builds a PrivacyDialog, and any other id marks launch as ready and resumes
 * launching.
 */
package unnamed;

import com.calvomex.lorlalia.app.splash.SplashActivity;
import com.calvomex.lorlalia.databinding.ActivitySplashBinding;

import kotlin.jvm.functions.Function0;

// Shared Function0 for SplashActivity; id selects which body runs.
public final class SplashInitFunction implements Function0 {
    public final byte id;
    public final SplashActivity context;

    public SplashInitFunction(SplashActivity splashActivity, byte b) {
        this.id = b;
        this.context = splashActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                int stableFlags = SplashActivity.STABLE_FLAGS;
                return ActivitySplashBinding.inflate(this.context.getLayoutInflater());
            }
            case 1: {
                int stableFlags = SplashActivity.STABLE_FLAGS;
                return new PrivacyDialog(this.context);
            }
            // The flag is set first so continueLaunch already sees ready as true when it runs.
            default:
                this.context.launchFlags.ready = true;
                this.context.continueLaunch();
                return UnitValue.INSTANCE;
        }
    }
}
