// Stand-in for the Baidu map SDK's BaiduMap (not served): keeps the overlays, centre and listeners
// of the plain map area MapView shows; nothing is drawn and no map tiles exist.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    /** Called with a picture of the map area. */
    public interface SnapshotReadyCallback {
        void onSnapshotReady(android.graphics.Bitmap snapshot);
    }

    private final List<Overlay> overlays = new ArrayList<>();
    android.view.View view;
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MapStatus status = new MapStatus(new LatLng(0, 0), 12);
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMapStatusChangeListener mapStatusChangeListener;
    private InfoWindow infoWindow;

    public Overlay addOverlay(OverlayOptions options) {
        Overlay o = options.build();
        o.map = this;
        overlays.add(o);
        return o;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    public void clear() {
        overlays.clear();
    }

    /**
     * The status switches at once, with no animation and no status-change callback, whereas the
     * SDK animates the change and reports it to the listener.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMapStatus(MapStatusUpdate update) {
        LatLng target = update.target != null ? update.target : status.target;
        float zoom = update.zoom >= 0 ? update.zoom : status.zoom;
        status = new MapStatus(target, zoom);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    /**
     * Listeners are only stored here and this stub never calls them; the SDK calls them on taps
     * and map gestures.
     */
    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mapStatusChangeListener = listener;
    }

    /** Shows [infoWindow]'s view over the map area (one at a time). */
    public void showInfoWindow(InfoWindow infoWindow) {
        hideInfoWindow();
        this.infoWindow = infoWindow;
        if (view instanceof android.view.ViewGroup && infoWindow.view != null) {
            ((android.view.ViewGroup) view).addView(infoWindow.view);
        }
    }

    public void hideInfoWindow() {
        if (infoWindow != null && view instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view).removeView(infoWindow.view);
        }
        infoWindow = null;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public MyLocationConfiguration getLocationConfiguration() {
        return myLocationConfiguration;
    }

    /** Draws the plain map area into a bitmap (1x1 when it has no size yet). */
    public void snapshot(SnapshotReadyCallback callback) {
        // The callback runs at once with only the plain view drawn, and no map tiles, unlike the
        // SDK's map snapshot.
        int w = view == null ? 0 : view.getWidth(), h = view == null ? 0 : view.getHeight();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), android.graphics.Bitmap.Config.ARGB_8888);
        if (view != null && w > 0 && h > 0) view.draw(new android.graphics.Canvas(bitmap));
        callback.onSnapshotReady(bitmap);
    }
}
