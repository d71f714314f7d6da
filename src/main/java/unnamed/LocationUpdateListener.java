/*
 * Location listener that drops fixes lying within a few metres of the last accepted fix and
 * forwards the rest to the shared LocationTracker. Whenever the tracker is not ready, it stops
 * updates instead. Mode 0 forwards every kept fix. Other modes forward a fix only while the
 * tracker's GPS listener has no location yet. Batched updates go one by one through the single-fix
 * path.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.util.List;

public final class LocationUpdateListener implements LocationListener {

    public final byte mode;
    /**
     * The last fix that passed the distance filter; it is null until the first fix arrives, and
     * that first fix is never filtered.
     */
    public Location lastLocation;

    public LocationUpdateListener(byte b) {
        this.mode = b;
    }


    @Override
    public final void onLocationChanged(Location location) {
        int distance = -1;
        // Throws NullPointerException when the location is null.
        location.getClass();
        Location lastLoc = this.lastLocation;

        if (lastLoc != null) {
            float distanceMeters = location.distanceTo(lastLoc);
            distance = Math.round(distanceMeters);
        }

        // Ignore small movements of under 5 metres.
        if (distance > 0 && distance < 5) {
            return;
        }

        this.lastLocation = location;
        switch (mode) {
            case 0: {
                LocationTracker tracker = LocationTracker.instance;
                if (!tracker.isReady()) {
                    LocationTracker.stopUpdates();
                    return;
                }
                tracker.handleLocation(location);
                return;
            }
            default: {
                LocationTracker tracker = LocationTracker.instance;
                if (!tracker.isReady()) {
                    LocationTracker.stopUpdates();
                    return;
                }
                if (LocationTracker.gpsListener.lastLocation == null) {
                    tracker.handleLocation(location);
                }
            }
        }

    }

    @Override
    public final void onFlushComplete(int requestCode) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
        provider.getClass();
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
        provider.getClass();
    }

    @Override
    public final void onLocationChanged(List locations) {
        locations.getClass();

        for (Location location : (List<Location>) locations) {
            if (location != null) {
                this.onLocationChanged(location);
            }
        }
    }
}
