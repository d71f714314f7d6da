/*
 * Zoom-button listener that steps the map one zoom level in or out while keeping the view's centre
 * fixed; visibility changes are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.ZoomButtonsController;

import org.osmdroid.views.MapView;

public final class MapZoomListener implements ZoomButtonsController.OnZoomListener {

    public final MapView mapView;

    public MapZoomListener(final MapView aMapView) {
        mapView = aMapView;
    }

    @Override
    public void onVisibilityChanged(final boolean z) {
    }

    @Override
    public void onZoom(final boolean z) {
        if (z) {
            final ZoomController controller0 = (ZoomController) mapView.getController();
            // zoomToFixing takes x, zoom, y in that order; integer halves of the size give the
            // centre, e.g. a 1080 x 1920 view at zoom 12.5 zooms to 13.5 about (540, 960).
            final double zoom0 = controller0.mapView.getZoomLevelDouble() + 1.0;
            final View view0 = controller0.mapView;
            controller0.zoomToFixing(view0.getWidth() / 2, zoom0, view0.getHeight() / 2);
        } else {
            final ZoomController controller1 = (ZoomController) mapView.getController();
            // Same step downward, e.g. 12.5 to 11.5 about the same centre.
            final double zoom1 = controller1.mapView.getZoomLevelDouble() - 1.0;
            final View view1 = controller1.mapView;
            controller1.zoomToFixing(view1.getWidth() / 2, zoom1, view1.getHeight() / 2);
        }
    }

}
