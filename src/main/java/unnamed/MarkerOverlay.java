/*
 * Map overlay that draws one icon at a geographic position and handles taps on it. draw projects
 * the position to pixels and places the icon by its anchor fractions. It also computes the
 * axis-aligned box around the icon rotated by the negated map orientation, which decides
 * visibility against the canvas clip. hitTest and onSingleTap reuse that box and the visible flag
 * from the last draw, so taps only register on markers that have been drawn. A bubble info window
 * shared through MapResources is opened by updatePosition, followed during draw, and closed on
 * detach or move.
 */
package unnamed;


import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import org.osmdroid.library.R;
import org.osmdroid.views.MapView;

public final class MarkerOverlay extends Overlay {
    /**
     * Supplies the default icon and the shared bubble. It is nulled in onDetach, after which
     * loadDefaultIcon would fail.
     */
    public MapResources repository;
    public final float alpha;
    public GeoCoordinate position;
    public float anchorU;
    public float anchorV;
    /**
     * Used only by updatePosition to offset the bubble horizontally from the anchor.
     */
    public final float defaultAnchorU;

    public Drawable icon;
    public final Point screenPoint;
    public final Rect iconBounds = new Rect();
    /**
     * The rotated icon's bounding box in screen pixels, rebuilt on every draw.
     */
    public final Rect rotatedBounds = new Rect();
    /**
     * Holds the clip-intersection result of the most recent draw.
     */
    public boolean visible;
    public final boolean clickable;
    public OverlayTapListener clickListener;

    public MarkerOverlay(MapView mapView) {
        super();
        mapView.getContext();
        repository = mapView.getRepository();
        mapView.getContext().getResources();
        alpha = 1.0f;
        position = new GeoCoordinate(0.0, 0.0);
        anchorU = 0.5f;
        anchorV = 0.5f;
        defaultAnchorU = 0.5f;
        screenPoint = new Point();
        clickable = true;
        clickListener = null;
        // This must run after repository is set. It replaces the 0.5/0.5 anchors with 0.5/1.0,
        // putting the icon's bottom center on the position.
        loadDefaultIcon();
        MapResources resources = repository;
        // One bubble is created per MapResources and shared by its markers. isInfoWindowOpen tells
        // them apart through the bubble's owner.
        BubbleInfoWindow marker = resources.infoWindow;
        if (marker == null) {
            marker = new BubbleInfoWindow(R.layout.bonuspack_bubble, resources.view);
            resources.infoWindow = marker;
        }
        infoWindow = marker;
    }

    @Override
    public final void draw(Canvas canvas, MapProjection projection) {
        if (icon != null) {
            projection.toPixels(position, screenPoint);
            float orientation = -projection.mapOrientation - 0.0f;
            int x = screenPoint.x;
            int y = screenPoint.y;
            int w = icon.getIntrinsicWidth();
            int h = icon.getIntrinsicHeight();
            // Example: a 40×60 icon with anchors 0.5/1.0 at point (200, 300) gives bounds (180,
            // 240, 220, 300).
            int left = x - Math.round(((float) w) * anchorU);
            int top = y - Math.round(((float) h) * anchorV);
            iconBounds.set(left, top, w + left, h + top);
            double d = orientation;
            // Converts degrees to radians for the sine and cosine.
            double radians = d * 3.141592653589793d / 180.0d;
            double sin = Math.sin(radians);
            double cos = Math.cos(radians);
            if (d == 0.0d) {
                rotatedBounds.top = iconBounds.top;
                rotatedBounds.left = iconBounds.left;
                rotatedBounds.bottom = iconBounds.bottom;
                rotatedBounds.right = iconBounds.right;
            } else {
                // Each of the four corners is rotated about the anchor point. The first corner
                // sets both edges of rotatedBounds, and the other three widen them through
                // min/max.
                int x2 = x;
                int y2 = y;
                int left2 = iconBounds.left;
                int top2 = iconBounds.top;
                int temp = (int) GeometryUtils.rotateX((long) left2, (long) top2, (long) x2, (long) y2, cos, sin);
                int locBottom = (int) GeometryUtils.rotateY((long) left2, (long) top2, (long) x2, (long) y2, cos, sin);
                rotatedBounds.top = locBottom;
                rotatedBounds.bottom = locBottom;
                rotatedBounds.right = temp;
                rotatedBounds.left = temp;
                int left3 = iconBounds.right;
                int top3 = iconBounds.top;
                int temp2 = (int) GeometryUtils.rotateX((long) left3, (long) top3, (long) x2, (long) y2, cos, sin);
                int locTop = (int) GeometryUtils.rotateY((long) left3, (long) top3, (long) x2, (long) y2, cos, sin);
                if (rotatedBounds.top > locTop) {
                    rotatedBounds.top = locTop;
                }
                if (rotatedBounds.bottom < locTop) {
                    rotatedBounds.bottom = locTop;
                }
                if (rotatedBounds.left > temp2) {
                    rotatedBounds.left = temp2;
                }
                if (rotatedBounds.right < temp2) {
                    rotatedBounds.right = temp2;
                }
                int left4 = iconBounds.right;
                int top4 = iconBounds.bottom;
                int temp3 = (int) GeometryUtils.rotateX((long) left4, (long) top4, (long) x2, (long) y2, cos, sin);
                int locRight = (int) GeometryUtils.rotateY((long) left4, (long) top4, (long) x2, (long) y2, cos, sin);
                if (rotatedBounds.top > locRight) {
                    rotatedBounds.top = locRight;
                }
                if (rotatedBounds.bottom < locRight) {
                    rotatedBounds.bottom = locRight;
                }
                if (rotatedBounds.left > temp3) {
                    rotatedBounds.left = temp3;
                }
                if (rotatedBounds.right < temp3) {
                    rotatedBounds.right = temp3;
                }
                int left5 = iconBounds.left;
                int top5 = iconBounds.bottom;
                int temp4 = (int) GeometryUtils.rotateX((long) left5, (long) top5, (long) x2, (long) y2, cos, sin);
                int locLeft = (int) GeometryUtils.rotateY((long) left5, (long) top5, (long) x2, (long) y2, cos, sin);
                if (rotatedBounds.top > locLeft) {
                    rotatedBounds.top = locLeft;
                }
                if (rotatedBounds.bottom < locLeft) {
                    rotatedBounds.bottom = locLeft;
                }
                if (rotatedBounds.left > temp4) {
                    rotatedBounds.left = temp4;
                }
                if (rotatedBounds.right < temp4) {
                    rotatedBounds.right = temp4;
                }
            }
            Rect iconRotatedBounds = rotatedBounds;
            Rect canvasBounds = canvas.getClipBounds();
            // A marker outside the clip is not drawn and cannot be hit until a later draw finds it
            // visible.
            visible = Rect.intersects(iconRotatedBounds, canvasBounds);
            // An alpha of 0 skips painting but leaves visible as computed, so the marker still
            // takes taps.
            if (visible && alpha != 0.0f) {
                if (orientation != 0.0f) {
                    canvas.save();
                    // The canvas turns about the anchor point; save and restore keep the rotation
                    // from leaking into later drawing.
                    canvas.rotate(orientation, (float) x, (float) y);
                }
                // Alpha is scaled to the 0–255 range, so 1.0 becomes 255.
                icon.setAlpha((int) (alpha * 255.0f));
                icon.setBounds(iconBounds);
                icon.draw(canvas);
                if (orientation != 0.0f) {
                    canvas.restore();
                }
            }
            // The open bubble is refreshed every frame so it follows the marker.
            if (isInfoWindowOpen()) {
                infoWindow.refresh();
            }
        }
    }

    @Override
    public final void onDetach() {
        DrawableCache.instance.recycle(icon);
        icon = null;
        clickListener = null;
        if (isInfoWindowOpen()) {
            BubbleInfoWindow2 window = infoWindow;
            if (window != null) {
                window.close();
            }
        }
        // Clearing these references ends this marker's link to the shared resources and window.
        repository = null;
        infoWindow = null;
    }

    @Override
    public final boolean hitTest(MotionEvent event, MapView mapView) {
        return icon != null && visible && rotatedBounds.contains((int) event.getX(), (int) event.getY());
    }

    public final boolean isInfoWindowOpen() {
        BubbleInfoWindow2 infoWindow2 = infoWindow;
        // An open shared bubble counts only if this marker owns it; any other window type counts
        // if it is open.
        if (infoWindow2 instanceof BubbleInfoWindow) {
            BubbleInfoWindow marker = (BubbleInfoWindow) infoWindow2;
            return marker.isOpen && marker.owner == this;
        }
        return infoWindow2 != null && infoWindow2.isOpen;
    }

    public final void loadDefaultIcon() {
        MapResources resources = repository;
        // The default drawable is loaded once per MapResources. With no view or context it stays
        // null, leaving icon null, and draw then does nothing.
        if (resources.defaultIcon == null) {
            View view = resources.view;
            if (view != null) {
                Context context = view.getContext();
                if (context != null) {
                    resources.defaultIcon = context.getResources().getDrawable(R.drawable.marker_default);
                }
            }
        }
        icon = resources.defaultIcon;
        anchorU = 0.5f;
        anchorV = 1.0f;
    }

    public final void setPosition(GeoCoordinate geoPoint) {
        // Copying the coordinates means later changes to the caller's point do not move the
        // marker.
        GeoCoordinate copy = new GeoCoordinate();
        copy.latitude = geoPoint.latitude;
        copy.longitude = geoPoint.longitude;
        copy.altitude = geoPoint.altitude;
        position = copy;
        // An open bubble is closed and reopened at the new position.
        if (isInfoWindowOpen()) {
            BubbleInfoWindow2 infoWindow2 = infoWindow;
            if (infoWindow2 != null) {
                infoWindow2.close();
            }
            updatePosition();
        }
        CloseHelper.update();
    }

    @Override
    public final boolean onSingleTap(MotionEvent motionEvent, MapView mapView) {
        // This is the same hit test as hitTest. Without a listener, the bubble opens and the map
        // animates to the marker, since clickable is always true. With a listener, its return
        // value decides whether the tap is consumed.
        boolean hit = icon != null && visible && rotatedBounds.contains((int) motionEvent.getX(), (int) motionEvent.getY());
        if (hit) {
            OverlayTapListener extendedOverlayItem = clickListener;
            if (extendedOverlayItem == null) {
                updatePosition();
                if (clickable) {
                    ((MapController) mapView.getController()).animateTo(position, null, null);
                }
            } else {
                hit = extendedOverlayItem.onMarkerTap(this, mapView);
            }
        }
        return hit;
    }

    public final void updatePosition() {
        if (infoWindow == null) {
            return;
        }
        // Needs a non-null icon. Offsets are (defaultAnchorU − anchorU) × width and −anchorV ×
        // height. Example: a 40×60 icon with anchors 0.5/1.0 gives offsets (0, −60).
        int markerWidth = icon.getIntrinsicWidth();
        int markerHeight = icon.getIntrinsicHeight();
        int bubbleSubtitle = (int) (((defaultAnchorU - anchorU) * ((float) markerWidth)));
        infoWindow.open(this, position, bubbleSubtitle, (int) ((0.0f - anchorV) * ((float) markerHeight)));
    }


}
