/*
 * Draws a closed geographic outline on an osmdroid MapView with fill and stroke paints, and turns
 * taps on it into a listener call or an info bubble. setPoints loads coordinates into the
 * TileOverlayPath held in outline and recenters infoPosition on their bounding box. drawOverlay
 * rebuilds outlinePath from those points whenever it passes its visibility check. onTouchEvent
 * tests taps against that same Path, or against the stroked line when there is no Path, so hits
 * follow the last drawn shape. clearOverlay releases the points, path and bubble and leaves
 * outline null.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;
import android.view.View;

import com.calvomex.lorlalia.app.discount_fuel.fragments.MapFragment;

import java.util.ArrayList;
import java.util.Iterator;

import org.osmdroid.library.R$layout;
import org.osmdroid.views.MapView;

public final class CircleOverlay extends InfoWindowOverlay {
    public GeoCoordinate infoPosition;
    public MapMarkerClickListener listener;
    /**
     * Extra TileOverlayPaths that are appended to the same Path and cut out by even-odd filling.
     */
    public final ArrayList holes = new ArrayList();
    public final Paint strokePaint = new Paint();
    public final ArrayList labels = new ArrayList();
    public final ArrayList markers = new ArrayList();
    public float density;
    public boolean dirty;
    public final ScreenPoint boundsMin;
    public final ScreenPoint boundsMax;
    public final ScreenPoint projectedMin;
    public final ScreenPoint projectedMax;
    public final float hitScale;
    public final boolean visible;
    public final Path outlinePath;
    public TileOverlayPath outline;
    public final Paint fillPaint;

    public CircleOverlay(MapView mapView) {
        density = 1.0f;
        dirty = true;
        boundsMin = new ScreenPoint();
        boundsMax = new ScreenPoint();
        projectedMin = new ScreenPoint();
        projectedMax = new ScreenPoint();
        new Point();
        new Point();
        hitScale = 1.0f;
        visible = true;
        MapResources repo = mapView.getRepository();
        // The map repository lazily creates one default bubble that is shared on that map. It is
        // adopted here, and an existing window still linked to this overlay is unlinked first.
        if (repo.defaultBubble == null) {
            repo.defaultBubble = new BubbleInfoWindow2(R$layout.bonuspack_bubble, repo.mapView);
        }
        BubbleInfoWindow2 noBubble = repo.defaultBubble;
        BubbleInfoWindow2 old = infoWindow;
        if (old != null && old.relatedObject == this) {
            old.relatedObject = null;
        }
        infoWindow = noBubble;
        float d = mapView.getContext().getResources().getDisplayMetrics().density;
        density = d;

        TileOverlayPath old2 = outline;
        ArrayList prev = old2 == null ? null : old2.points;
        outlinePath = new Path();
        outline = new TileOverlayPath(outlinePath);
        if (prev != null) {
            setPoints(prev);
        }

        // Fill color 0 is transparent, so drawOverlay skips the fill until a color is set. The
        // stroke starts as opaque black (0xFF000000), 10 px wide and antialiased.
        Paint fill = new Paint();
        fillPaint = fill;
        fill.setColor(0);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(-16777216);
        strokePaint.setStrokeWidth(10.0f);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
    }

    // 60 points around the center, one every 6 degrees of bearing
    public static ArrayList makeCirclePoints(GeoCoordinate center, double radius) {
        ArrayList result = new ArrayList(60);
        // Dividing the radius in meters by the Earth's equatorial radius of 6378137 m gives the
        // angular distance in radians; 0.017453292519943295 is pi/180.
        double radiusRad = radius / 6378137.0;

        // Each pass applies the spherical destination-point formula: lat2 = asin(sin phi cos d +
        // cos phi sin d cos theta) and lon2 = lon + atan2(sin theta sin d cos phi, cos d - sin phi
        // sin lat2). Example: a radius of 1000 m gives d of about 1.568e-4 rad. At bearing 0, lat2
        // = phi + d, about 0.009 degrees north, and lon2 stays at the center value.
        for (int i = 0; i < 360; i += 6) {
            double bearingRad = i * 0.017453292519943295;
            double centerLatRad = center.longitude * 0.017453292519943295;
            double centerLonRad = center.latitude * 0.017453292519943295;
            double sinRadRad = Math.sin(radiusRad);
            double cosCenterLat = Math.cos(centerLatRad);
            double num = sinRadRad * cosCenterLat * Math.cos(bearingRad);

            double cosRadRad = Math.cos(radiusRad);
            double sinCenterLat = Math.sin(centerLatRad);
            double lat2 = Math.asin(num + cosRadRad * sinCenterLat);

            double sinBearing = Math.sin(bearingRad);
            double sinRadF = Math.sin(radiusRad);
            double cosCenterLat2 = Math.cos(centerLatRad);
            double denom = sinBearing * sinRadF * cosCenterLat2;

            double cosRadF = Math.cos(radiusRad);
            double sinCenterLat2 = Math.sin(centerLatRad);
            double lon2 = Math.atan2(denom, cosRadF - sinCenterLat2 * Math.sin(lat2)) + centerLonRad;

            result.add(new GeoCoordinate(lat2 / 0.017453292519943295, lon2 / 0.017453292519943295));
        }
        return result;
    }

    @Override
    public final void drawOverlay(Canvas canvas, MapProjection map) {
        TileOverlayPath outlineObj = outline;
        // Bounds are recomputed whenever the cached projection is marked stale, as setPoints does.
        if (!outlineObj.projectedReady) {
            outlineObj.computeBounds();
        }
        GeoBounds box = outlineObj.boundingBox;
        // The longitude midpoint is a plain average of east and west; for example, 8 and 10 give
        // 9.
        double centerLon = (box.lonEast + box.lonWest) / 2.0;
        double centerLat = box.centerLatitude();

        map.tileSystem.getClass();
        ScreenPoint tlPixel = boundsMin;
        if (tlPixel == null) {
            tlPixel = new ScreenPoint();
        }
        tlPixel.x = TileMath.projectLatitude(centerLat, 1.152921504606847E18, true);
        tlPixel.y = TileMath.projectLongitude(centerLon, 1.152921504606847E18, true);

        map.tileSystem.getClass();
        ScreenPoint brPixel = boundsMax;
        if (brPixel == null) {
            brPixel = new ScreenPoint();
        }
        brPixel.x = TileMath.projectLatitude(box.latNorth, 1.152921504606847E18, true);
        brPixel.y = TileMath.projectLongitude(box.lonEast, 1.152921504606847E18, true);

        double n = map.worldSize;
        ScreenPoint tlProjected = projectedMin;
        map.projectedToPixels(boundsMin, 1.152921504606847E18 / n, true, tlProjected);
        ScreenPoint brProjected = projectedMax;
        map.projectedToPixels(boundsMax, 1.152921504606847E18 / n, true, brProjected);

        Rect viewport = map.screenRect;
        int halfWidth = viewport.width() / 2;
        int halfHeight = viewport.height() / 2;

        double diagonal = Math.sqrt(GeometryMath.distanceSquared(
                tlProjected.x, tlProjected.y,
                brProjected.x, brProjected.y));
        // Culling test: the outline is drawn only if the projected anchor lies within half the
        // screen diagonal plus the outline's own pixel diagonal of the screen center. Example: a
        // 1080x1920 view has a half-diagonal of about 1101 px, so with a 200 px outline diagonal
        // the anchor must be within about 1301 px.
        if (Math.sqrt(GeometryMath.distanceSquared(tlProjected.x, tlProjected.y, halfWidth, halfHeight)) <=
                Math.sqrt(GeometryMath.distanceSquared(0.0, 0.0, halfWidth, halfHeight)) + diagonal) {

            Path path = outlinePath;
            path.getClass();
            // rewind empties the Path but keeps its allocated storage, which suits a Path that is
            // refilled on every draw.
            path.rewind();

            outlineObj.updateScreenBounds(map);
            // buildPath writes the outline into outlinePath and returns a reference point. Each
            // hole receives that point so its contour lines up with the outline.
            ScreenPoint rootPixel = outlineObj.buildPath(map, null, markers.size() > 0);

            Iterator markerIter = markers.iterator();
            while (markerIter.hasNext()) {
                throw ErrorMessages.iterationError(markerIter);
            }

            if (holes != null) {
                Iterator holeIter = holes.iterator();
                while (holeIter.hasNext()) {
                    TileOverlayPath hole = (TileOverlayPath) holeIter.next();
                    hole.updateScreenBounds(map);
                    hole.buildPath(map, rootPixel, markers.size() > 0);
                }
                Path.FillType fillType = Path.FillType.EVEN_ODD;
                // EVEN_ODD leaves areas covered by both the outline and a hole unfilled.
                path.setFillType(fillType);
            }

            Paint fill = fillPaint;
            // A paint whose color is 0 is skipped, so a transparent fill or stroke causes no
            // drawing.
            if (fill != null && fill.getColor() != 0) {
                canvas.drawPath(path, fill);
            }
            Paint stroke = strokePaint;
            if (stroke != null && stroke.getColor() != 0) {
                canvas.drawPath(path, stroke);
            }

            Iterator labelIter = markers.iterator();
            while (labelIter.hasNext()) {
                throw ErrorMessages.iterationError(labelIter);
            }

            BubbleInfoWindow2 win = infoWindow;
            if (win == null) return;
            // The shared bubble is drawn only while it is open and attached to this overlay,
            // because other overlays on the map can hold it.
            if (win.isOpen) {
                if (win.relatedObject != this) return;
                win.draw();
            }
        }
    }

    @Override
    public final void clearOverlay() {
        // The points, Path and line buffer are emptied before the outline reference is dropped.
        TileOverlayPath old = outline;
        if (old != null) {
            ArrayList pts = old.points;
            pts.clear();

            Path path = old.path;
            if (path != null) {
                path.reset();
            }

            old.lineBuilder.size = 0;
            outline = null;
        }
        holes.clear();
        markers.clear();

        BubbleInfoWindow2 win = infoWindow;
        if (win != null) {
            win.close();
            // The bubble's view tag and its view and map references are cleared, so the window no
            // longer points at this map.
            BubbleInfoWindow2 current = infoWindow;
            current.close();
            View view = current.view;
            if (view != null) {
                view.setTag(null);
            }
            current.view = null;
            current.mapView = null;
            MapConfig.getInstance();
            infoWindow = null;
        }
        listener = null;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event, MapView pMapView) {
        MapProjection map = pMapView.getProjection();
        int px = (int) event.getX();
        int py = (int) event.getY();
        // The tap is converted to a geographic point first, and the fill branch reports this point
        // itself as the hit.
        GeoCoordinate tapPoint = map.fromPixels(px, py, null, false);
        GeoCoordinate hitPoint;

        Path fillPath = outlinePath;
        // With no fill Path, the tap is matched against the stroked line within a radius of stroke
        // width times density times hitScale. For example, 10 x 2.0 x 1.0 gives 20 px, which is
        // compared squared as 400.
        if (fillPath == null) {
            double hitRadius = strokePaint.getStrokeWidth() * density * hitScale;
            TileOverlayPath line = outline;

            MapProjection proj = pMapView.getProjection();
            line.computeBounds();
            Point tapPixel = proj.toPixels(tapPoint, null);
            Rect viewport = proj.screenRect;
            double zoomN = proj.worldSize;

            ScreenPoint center = new ScreenPoint();
            ScreenPoint centerPixel = proj.projectedToPixels(line.centerPoint,
                    1.152921504606847E18 / zoomN, false, null);

            double vpCenterX = (viewport.left + viewport.right) / 2.0;
            double vpCenterY = (viewport.top + viewport.bottom) / 2.0;

            double originX = centerPixel.x;
            double originY = centerPixel.y;
            // span is worldSize rounded, and the wrap offsets below are whole multiples of it, so
            // the line shifts by complete map copies.
            long span = Math.round(zoomN);

            int wrapY = 0;
            if (line.wrapY) {
                int posY = TileOverlayPath.findWrapOffset(
                        originX, originY, vpCenterX, vpCenterY, 0L, span);
                int negY = TileOverlayPath.findWrapOffset(
                        originX, originY, vpCenterX, vpCenterY, 0L, -span);
                // findWrapOffset is tried in both directions and the larger count wins, negated
                // when the negative direction wins. The chosen count times span becomes the
                // projection offset stored in center.
                wrapY = posY > negY ? posY : -negY;
            }
            center.y = wrapY * span;

            int wrapX = 0;
            if (line.wrapX) {
                int posX = TileOverlayPath.findWrapOffset(
                        originX, originY, vpCenterX, vpCenterY, span, 0L);
                int negX = TileOverlayPath.findWrapOffset(
                        originX, originY, vpCenterX, vpCenterY, -span, 0L);
                wrapX = posX > negX ? posX : -negX;
            }
            center.x = wrapX * span;

            line.projectPoints(proj, center, visible, true, null);

            int vpWidth = viewport.width();
            int vpHeight = viewport.height();

            double tx = tapPixel.x;
            // The tap pixel is reduced modulo worldSize to its first copy, and the nested loops
            // then step it across each copy of the map that fits in the viewport.
            while (tx - zoomN >= 0.0) {
                tx -= zoomN;
            }
            double ty = tapPixel.y;
            while (ty - zoomN >= 0.0) {
                ty -= zoomN;
            }

            TilePathBuffer buf = line.lineBuilder;
            int segIndex = 0;
            long prevX = 0, prevY = 0;
            int segIdx = 0;
            boolean first = true;
            double maxDistSq = hitRadius * hitRadius;

            hitPoint = null;
            outer:
            while (segIdx < buf.size) {
                ScreenPoint segment = (ScreenPoint) buf.points.get(segIdx);
                segIdx++;

                long segX = segment.x;
                long segY = segment.y;
                // The first buffered point only seeds prev, and each later point closes a segment
                // from prev to itself.
                if (first) {
                    first = false;
                } else {
                    for (double x = tx; x < vpWidth; x += zoomN) {
                        for (double y = ty; y < vpHeight; y += zoomN) {
                            // The tap is projected onto the segment at fraction along it, and the
                            // squared distance to that projection is compared with the squared
                            // radius.
                            double fraction = GeometryMath.projectionFactor(
                                    x, y, prevX, prevY, segX, segY);
                            double projX = Interpolation.interpolate(segX, prevX, fraction, prevX);
                            double projY = Interpolation.interpolate(segY, prevY, fraction, prevY);
                            if (maxDistSq > GeometryMath.distanceSquared(x, y, projX, projY)) {
                                // segIndex counts buffered points including the first, so at the
                                // second point segIndex is 1 and the segment runs from
                                // projectedPoints pair 0 to pair 1. The same fraction is applied
                                // there, and the result is converted back to a geographic hit
                                // point.
                                long startX = line.projectedPoints[(segIndex - 1) * 2];
                                long startY = line.projectedPoints[(segIndex - 1) * 2 + 1];
                                long endX = line.projectedPoints[segIndex * 2];
                                long endY = line.projectedPoints[segIndex * 2 + 1];

                                TileMath ts = MapView.getTileSystem();
                                hitPoint = ts.fromMercatorPixels(
                                        (long) (startX + (endX - startX) * fraction),
                                        (long) (startY + (endY - startY) * fraction),
                                        1.152921504606847E18, null, false, false);
                                break outer;
                            }
                        }
                    }
                }
                segIndex++;
                prevX = segX;
                prevY = segY;
            }
        } else {
            boolean insideFill = false;
            // An empty Path never registers a hit. Otherwise a Region is built from the Path
            // clipped to its bounds, and the integer tap position is tested against it.
            if (!fillPath.isEmpty()) {
                RectF bounds = new RectF();
                fillPath.computeBounds(bounds, true);
                Region region = new Region();
                region.setPath(fillPath,
                        new Region((int) bounds.left, (int) bounds.top,
                                (int) bounds.right, (int) bounds.bottom));
                insideFill = region.contains((int) event.getX(), (int) event.getY());
            }
            hitPoint = insideFill ? tapPoint : null;
        }

        // Returning false leaves the event unconsumed.
        if (hitPoint == null) {
            return false;
        }

        MapMarkerClickListener touch = listener;
        // A listener takes over completely. Its fragment decides the tap through
        // MapFragment.onSearchCircleTap and that result is returned, without moving or opening the
        // bubble.
        if (touch != null) {
            return MapFragment.onSearchCircleTap(
                    touch.fragment, this, pMapView, hitPoint);
        }

        // Without a listener, the bubble opens at the hit point with zero offsets and the tap is
        // consumed.
        infoPosition = hitPoint;
        BubbleInfoWindow2 win = infoWindow;
        if (win != null) {
            win.open(this, hitPoint, 0, 0);
        }
        return true;
    }

    /**
     * Requires a non-null outline, and clearOverlay sets outline to null.
     */
    public final void setPoints(ArrayList newPoints) {
        TileOverlayPath line = outline;
        ArrayList pts = line.points;
        pts.clear();
        // The cached projection, distances and renderer state are reset so the next draw rebuilds
        // from the new points.
        line.projectedPoints = null;
        line.segmentDistances = null;
        line.projectedReady = false;
        line.distancesReady = false;
        line.renderer.init();

        Iterator iter = newPoints.iterator();
        while (iter.hasNext()) {
            GeoCoordinate gc = (GeoCoordinate) iter.next();
            pts.add(gc);
            line.projectedReady = false;
            line.distancesReady = false;
        }

        if (outline.points.size() == 0) {
            infoPosition = new GeoCoordinate(0.0, 0.0);
            return;
        }

        // An existing infoPosition object is updated in place rather than replaced, and an empty
        // point list puts it at 0,0 instead.
        GeoCoordinate center = infoPosition;
        if (center == null) {
            center = new GeoCoordinate(0.0, 0.0);
            infoPosition = center;
        }

        TileOverlayPath pathLine = outline;
        if (!pathLine.projectedReady) {
            pathLine.computeBounds();
        }
        GeoBounds box = pathLine.boundingBox;
        center.longitude = (box.lonEast + box.lonWest) / 2.0;
        center.latitude = box.centerLatitude();
    }
}
