package unnamed;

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
            case 1:
                CityListActivity cityListActivity = (CityListActivity) this.target;
                int action = motionEvent.getAction();
                // Down (0) and move (2) pick a letter. For example, y 130 with letterHeight 40
                // gives 3.25, which becomes index 3.
                if (action == 0 || action == 2) {
                    cityListActivity.scrollToLetter((int) (motionEvent.getY() / cityListActivity.letterHeight), true);
                }
                // Consumes every event so the rest of the gesture keeps coming to this listener.
                return true;
            case 2:
                return ((DragStartHelper) this.target).onTouch(v, motionEvent);
            // Kind 0 (a PressTracker reset on ACTION_DOWN) and the default (a GestureTracker's
            // double-tap timing) were dropped: no caller passes them and neither class exists.
            default:
                return false;
        }
    }
}
