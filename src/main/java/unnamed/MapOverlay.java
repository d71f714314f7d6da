package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import java.util.concurrent.atomic.AtomicInteger;

import org.osmdroid.views.MapView;

/**
 * Base overlay whose hooks do nothing. Both touch handlers return false, leaving the event
 * unconsumed.
 */
public abstract class MapOverlay {
    public static final AtomicInteger idCounter = new AtomicInteger();

    static {
        new Rect();
    }

    /**
     * Touches the tile system and loads OverlayDefaults before any subclass constructor code runs.
     */
    public MapOverlay() {
        MapView.getTileSystem().getClass();
        OverlayDefaults.load();
    }

    public void draw(Canvas canvas, MapProjection mapProjection) {
    }

    public void onDetach() {
    }

    public boolean onSingleTap(MotionEvent e, MapView mapView) {
        return false;
    }

    public boolean onLongPress(MotionEvent e, MapView mapView) {
        return false;
    }
}
