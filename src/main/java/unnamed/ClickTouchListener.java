/*
 * Touch listener whose target is cast to an InfoWindow in mode 0 and to a GestureDetector in any
 * other mode, on every touch.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

public final class ClickTouchListener implements View.OnTouchListener{
    public final byte mode;

    public final Object target;

    public ClickTouchListener(Object object, byte mode){
        this.mode = mode;
        this.target = object;
    }

    // Mode 0 closes the bubble on ACTION_UP; other modes pass touches to the
    // gesture detector only while the view is checked.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        byte b = this.mode;
        Object obj = this.target;
        switch (b) {
            case 0:
                // Action value 1 is ACTION_UP; in this mode every action is consumed, not just the
                // release.
                if (motionEvent.getAction() == 1) {
                    ((org.osmdroid.views.overlay.infowindow.InfoWindow) obj).close();
                }
                return true;
            default:
                // The view must implement Checkable; returning false for an unchecked view leaves
                // the touch to the view itself.
                if (((Checkable) view).isChecked()) {
                    return ((GestureDetector) obj).onTouchEvent(motionEvent);
                }
                return false;
        }
    }
}
