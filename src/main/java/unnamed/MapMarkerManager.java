/*
 * Places clickable markers for a list of points on an osmdroid map and removes them again.
 * addMarkers builds one marker per point, with an icon and size taken from the point. It stores
 * the marker in the markers map keyed by that point and adds it to the map overlays, then redraws
 * once. removeAllMarkers takes every stored marker off the overlays and empties the map. A click
 * passes its point to the optional onClick callback.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;

import com.calvomex.location.R;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public final class MapMarkerManager {

    public final MapView mapView;
    /**
     * Maps each point to its marker. A repeated point keeps only its latest marker here, while
     * every marker is still added to the overlays.
     */
    public final HashMap markers;
    /**
     * Set from outside; while it is null, clicks are still consumed but nothing is called.
     */
    public Function1 onClick;

    public MapMarkerManager(MapView mapView) {
        this.mapView = mapView;
        this.markers = new HashMap();
    }

    public final boolean onTap(Marker marker, MapView mapView) {
        return false;
    }

    public final void addMarkers(List markers) {
        Marker marker;
        for (Object pointObj : (Iterable)markers) {
            PairKey point = (PairKey)pointObj;

            marker = new Marker(this.mapView);
            // setPosition also reopens an info window that is already shown at the new position
            marker.setPosition(new GeoPoint(point.latitude, point.longitude, 0.0));
            // Anchors the icon's bottom centre on the coordinate, so the tip of a pin-shaped icon
            // sits on the point.
            marker.setAnchor(0.5F, 1.0F);
            marker.setTitle("123");

            int iconRes;

            Integer iconTag = point.icon;
            if (iconTag != null) {
                // A point with no icon falls back to the default mark drawable.
                iconRes = iconTag.intValue();
            } else {
                iconRes = R.drawable.icon_mark;
            }

            // count is used as the target icon width in pixels. A value of 0 or less, or one wider
            // than the bitmap, leaves the icon at its natural size, so icons are only ever shrunk.
            int iconSize = point.count;

            Context context = this.mapView.getContext();

            var iconBitmap = BitmapFactory.decodeResource(context.getResources(), iconRes);

            int w = iconBitmap.getWidth();
            int h = iconBitmap.getHeight();

            // Scale the icon down to the requested width
            if (iconSize > 0 && iconSize <= w) {
                // The same factor on both axes keeps the aspect ratio; e.g. count 48 with a 96 by
                // 64 icon gives 0.5 and a 48 by 32 result.
                float scaleFactor = iconSize / (float) w;
                Matrix scaleMatrix = new Matrix();
                scaleMatrix.postScale(scaleFactor, scaleFactor);

                boolean filter = true;

                Bitmap scaledBitmap = Bitmap.createBitmap(iconBitmap, 0, 0, w, h, scaleMatrix, filter);
                scaledBitmap.getClass();

                // createBitmap can return the source itself, so the original is recycled only when
                // a separate scaled copy was made.
                if (!iconBitmap.equals(scaledBitmap) && !iconBitmap.isRecycled()) {
                    iconBitmap.recycle();
                }
                iconBitmap = scaledBitmap;
            }

            var icon = new BitmapDrawable(iconBitmap);
            marker.setIcon(icon);

            final PairKey clicked = point;
            // Captures this loop's point, so each marker reports its own point; returning true
            // marks the click as handled.
            marker.setOnMarkerClickListener((m, mv) -> {
                if (onClick != null) {
                    onClick.invoke(clicked);
                }
                return true;
            });

            this.markers.put(point, marker);
            this.mapView.getOverlays().add(marker);
        }
        // One redraw after all markers are added, rather than one per marker.
        this.mapView.invalidate();
    }

    public final void removeAllMarkers() {
        for (Marker marker : (Iterable<Marker>) this.markers.values()) {
            this.mapView.getOverlays().remove(marker);
        }
        this.markers.clear();
        // Redraws so the removed markers disappear from the map.
        this.mapView.invalidate();
    }
}
