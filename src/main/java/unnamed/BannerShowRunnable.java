package unnamed;

import android.app.Activity;

/** Shows a top banner on the main thread when MessageDispatcher.showBanner is called off it. */
public final class BannerShowRunnable implements Runnable {
    public final Activity activity;
    public final BannerConfig config;
    public final byte kind;

    public BannerShowRunnable(Activity activity, BannerConfig config, byte kind) {
        this.activity = activity;
        this.config = config;
        this.kind = kind;
    }

    @Override
    public void run() {
        MessageDispatcher.showBannerNow(activity, config);
    }
}
