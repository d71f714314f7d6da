/*
 * Handles the c and d touch callbacks on an osmdroid MapView. Each converts the touch position
 * through the map's projection and always returns false; d also calls hideDetail on the
 * MapFragment held in detailHolder.source.
 */
package unnamed;

import android.view.MotionEvent;

import com.calvomex.lorlalia.app.discount_fuel.fragments.MapFragment;

import org.osmdroid.views.MapView;

public final class MapTouchListener extends ui1 {
    public GenericAdapterHolder detailHolder;

    @Override
    public final boolean c(MotionEvent e, MapView mapView) {
        float x = e.getX();
        float y = e.getY();
        mapView.getProjection().d((int) x, (int) y, null, false);
        this.detailHolder.getClass();
        return false;
    }

    @Override
    public final boolean d(MotionEvent e, MapView mapView) {
        float x = e.getX();
        float y = e.getY();
        mapView.getProjection().d((int) x, (int) y, null, false);
        ((MapFragment) this.detailHolder.source).hideDetail();
        return false;
    }
}
