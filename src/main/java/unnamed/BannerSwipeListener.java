package unnamed;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Ref;

/**
 * Swipe on a top banner's card (MessageDispatcher.showBannerNow): the card follows an upward drag;
 * let go past a third of its height it is dismissed, otherwise it slides back. startY holds the
 * raw y of the press, dragging is set once the finger moved more than the touch slop.
 */
public final class BannerSwipeListener implements View.OnTouchListener {
    public final Ref.FloatRef startY;
    public final Ref.BooleanRef dragging;
    public final RouteSelector banner;
    public final int touchSlop;

    public BannerSwipeListener(Ref.FloatRef startY, Ref.BooleanRef dragging, RouteSelector banner, int touchSlop) {
        this.startY = startY;
        this.dragging = dragging;
        this.banner = banner;
        this.touchSlop = touchSlop;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float dy = event.getRawY() - startY.element;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY.element = event.getRawY();
                dragging.element = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging.element && Math.abs(dy) > touchSlop) {
                    dragging.element = true;
                }
                if (dragging.element) {
                    view.setTranslationY(Math.min(0.0f, dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging.element && -dy > view.getHeight() / 3.0f) {
                    banner.dismiss(true);
                } else {
                    view.animate().translationY(0.0f).setDuration(150L).start();
                    if (!dragging.element && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        view.performClick();
                    }
                }
                dragging.element = false;
                return true;
            default:
                return false;
        }
    }
}
