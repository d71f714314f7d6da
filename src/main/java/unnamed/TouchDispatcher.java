package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.DragStartHelper;

import com.calvomex.lorlalia.app.city_list.CityListActivity;

public final class TouchDispatcher implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                PressTracker tracker = (PressTracker) this.target;
                // Only ACTION_DOWN (0) resets the tracker. Returning false lets the view handle
                // the event too.
                if (motionEvent.getActionMasked() != 0) {
                    return false;
                }
                tracker.update(false);
                return false;
            case 1:
                CityListActivity cityListActivity = (CityListActivity) this.target;
                int i = CityListActivity.INIT_FLAG;
                int action = motionEvent.getAction();
                // Down (0) and move (2) pick a letter. For example, y 130 with letterHeight 40
                // gives 3.25, which becomes index 3.
                if (action == 0 || action == 2) {
                    cityListActivity.scrollToLetter(Math.round(motionEvent.getY() / cityListActivity.letterHeight), true);
                }
                // Consumes every event so the rest of the gesture keeps coming to this listener.
                return true;
            case 2:
                return ((DragStartHelper) this.target).onTouch(v, motionEvent);
            default:
                GestureTracker gestureTracker = (GestureTracker) this.target;
                if (motionEvent.getAction() != 1) {
                    return false;
                }
                long elapsed = SystemClock.uptimeMillis() - gestureTracker.lastUpTime;
                // quickRepeat stays set during onTouchUp only when this up follows the previous
                // one within 300 ms.
                if (elapsed < 0 || elapsed > 300) {
                    gestureTracker.quickRepeat = false;
                }
                gestureTracker.onTouchUp();
                gestureTracker.quickRepeat = true;
                gestureTracker.lastUpTime = SystemClock.uptimeMillis();
                return false;
        }
    }
}
