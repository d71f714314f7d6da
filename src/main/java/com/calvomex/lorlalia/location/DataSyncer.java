/*
 * Answers a location request synchronously from the fixes the system already holds, without asking
 * for a new one. start scans the enabled providers, keeps the newest fix and hands it to the
 * listener as a BDLocation carrying latitude, longitude and accuracy radius. When there is no fix,
 * start calls onLocationFailed instead. setListener must come before start, or the result is
 * dropped.
 */
package com.calvomex.lorlalia.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.baidu.location.BDLocation;

/**
 * One location request for the station search: the newest last-known fix of the device's location
 * providers, handed to the listener as a BDLocation, or a failure when there is none (or no
 * permission).
 */
public class DataSyncer {
    private static final String TAG = "DataSyncer";

    private final Context context;
    private LocationListener listener;
    private boolean started;

    public DataSyncer(Context context) {
        this.context = context;
    }

    public void setListener(LocationListener listener) {
        this.listener = listener;
    }

    public void start() {
        started = true;
        Location best = null;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (lm != null) {
                // Newest wins, regardless of accuracy. For example, a gps fix taken five minutes
                // before a network fix loses to the network fix.
                for (String provider : lm.getProviders(true)) {
                    Location l = lm.getLastKnownLocation(provider);
                    if (l != null && (best == null || l.getTime() > best.getTime())) {
                        best = l;
                    }
                }
            }
        } catch (SecurityException e) {
            // A SecurityException ends the scan but keeps any fix found before it. The listener
            // may therefore still receive that fix, or a failure.
            Log.w(TAG, "No permission to read the location", e);
        }
        if (listener == null || !started) {
            return;
        }
        if (best == null) {
            listener.onLocationFailed();
        } else {
            BDLocation loc = new BDLocation();
            loc.setLatitude(best.getLatitude());
            loc.setLongitude(best.getLongitude());
            loc.setRadius(best.getAccuracy());
            listener.onLocationReceived(loc);
        }
    }

    public void stop() {
        started = false;
    }
}
