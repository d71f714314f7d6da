package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on a top banner (MessageDispatcher.showBannerNow). Kind 0 is the action text: it dims
 * while pressed. Kind 1 is the full-screen spacer behind the banner: a touch outside the banner
 * dismisses it and passes on to the screen below.
 */
public final class BannerTouchListener implements View.OnTouchListener {
    public final RouteSelector banner;
    public final byte kind;

    public BannerTouchListener(RouteSelector banner, byte kind) {
        this.banner = banner;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (kind == 0) {
            if (action == MotionEvent.ACTION_DOWN) {
                view.setAlpha(0.6f);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                view.setAlpha(1.0f);
            }
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            banner.dismiss(false);
        }
        return false;
    }
}
