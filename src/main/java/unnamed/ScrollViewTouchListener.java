package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set by CommonUtils2.makeScrollViewFocusable: a touch moves focus to the scroll view itself, so a
 * focused input field inside it no longer pulls the content back; the touch is not consumed.
 */
public final class ScrollViewTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.requestFocusFromTouch();
        return false;
    }
}
